package com.teltatec.shaded.pingidforcustomers.common.adptlogger;

/**
 * Shared logger configuration (singleton). Product code should always be set.
 * Obfuscator hash salt parameter is optional. If set all sensitive parameters 
 * within an event will be obfuscated within the logged message. 
 */
public class LoggerConfiguration {
	/**
	 * One shared instance; every builder call reconfigures this same object, which all loggers
	 * read.
	 */
	private static LoggerConfiguration INSTANCE;
	
	private String productCode;
	private String obfuscatorSalt;
	
	/**
	 * Constructor
	 */
	private LoggerConfiguration() {
		
	}
	
	/**
	 * Multi-thread safe getter for the singleton
	 * 
	 * @return Singleton instance
	 */
	public static LoggerConfiguration getInstance() {
		if(LoggerConfiguration.INSTANCE == null) {
			synchronized (LoggerConfiguration.class) {
				if(LoggerConfiguration.INSTANCE == null) {
					LoggerConfiguration.INSTANCE = new LoggerConfiguration();
				}
			}
		}
		
		return LoggerConfiguration.INSTANCE;
	}
	
	/**
	 * Checks whether the product code has been set
	 * 
	 * @return Is initialized
	 */
	public Boolean isInitialized() {
		// Only the product code is checked; a missing salt still counts as initialized.
		return this.productCode != null;
	}
	
	/**
	 * Gets product code
	 * 
	 * @return Product code
	 */
	public String getProductCode() {
		return this.productCode;
	}
	
	/**
	 * Gets obfuscator hash salt
	 * 
     * @return Obfuscator hash salt
     */
	public String getObfuscatorSalt() {
		return this.obfuscatorSalt;
	}
	
	/**
	 * Sets obfuscator hash salt
	 * 
	 * @param obfuscatorSalt Obfuscator hash salt
	 */
    public void setObfuscatorSalt(String obfuscatorSalt) {
    	// Only loggers that have not logged yet pick this up; a formatter built earlier keeps the
    	// old salt.
    	this.obfuscatorSalt = obfuscatorSalt;
    }
    
    /**
     * Builder function to construct the LoggerConfiguration singleton
     * 
     * @param builder Logger configuration builder
     */
    private void build(final LoggerConfigurationBuilder builder) {
    	this.productCode = builder.productCode;
    	// A builder without a salt leaves any earlier salt in place, while the product code is
    	// always overwritten, even with null.
    	if (builder.obfuscatorSalt != null) {
    		this.obfuscatorSalt = builder.obfuscatorSalt;
    	}
    }
	
    /**
     * Configuration builder for the Logger
     */
	public static class LoggerConfigurationBuilder {
		private final String productCode;
	    private String obfuscatorSalt = null;
	    
	    /**
		 * Constructor
		 * 
		 * @param productCode Product code for all log messages
		 */
		public LoggerConfigurationBuilder(String productCode) {
			this.productCode = productCode;
		}
		
		/**
		 * Constructor
		 * 
		 * @param productCode Product code for all log messages
		 * @param obfuscatorSalt Obfuscator hash salt
		 */
		public LoggerConfigurationBuilder(String productCode, String obfuscatorSalt) {
			this.productCode = productCode;
			this.obfuscatorSalt = obfuscatorSalt;
		}
		
		/**
		 * Build logger configuration singleton
		 * 
		 * @return Logger configuration singleton
		 */
		public LoggerConfiguration build() {
			// Returns the shared singleton, not a new object, so builders with different product
			// codes overwrite each other.
			LoggerConfiguration.getInstance().build(this);
			return LoggerConfiguration.getInstance();
		}
	}
}
