package com.teltatec.shaded.pingidforcustomers.common.adptlogger;

import org.slf4j.LoggerFactory;

/**
 * Simple logger implementation based on slf4j
 */
public class AdptLogger implements Logger {
	private EventMessageFormatter eventMessageFormatter;
	private LoggerConfiguration loggerConfiguration;
    private transient org.slf4j.Logger logger;

    /**
     * Constructor
     * 
     * @param loggerName Name of logger
     * @param loggerConfiguration Shared logger configuration
     */
    public AdptLogger(String loggerName, LoggerConfiguration loggerConfiguration) {
    	// The formatter is built on the first logging call, not here, so the shared configuration
    	// may still be completed after this logger is created.
    	this.logger = LoggerFactory.getLogger(loggerName);
    	this.loggerConfiguration = loggerConfiguration;
    }
    
    @Override
	public void error(Event event) throws  IllegalArgumentException
    {
    	this.checkConfiguration();
    	String message = this.eventMessageFormatter.format(event);
        logger.error(message, event.getException());
    }
    
    @Override
    public void warn(Event event) throws  IllegalArgumentException 
    {
    	this.checkConfiguration();
    	String message = this.eventMessageFormatter.obfuscateParameters(event);
        logger.warn(message, event.getException());
    }
    
    @Override
    public void info(Event event) throws  IllegalArgumentException 
    {
    	this.checkConfiguration();
    	String message = this.eventMessageFormatter.format(event);
        logger.info(message, event.getException());
    }
    
    @Override
    public void debug(Event event) throws  IllegalArgumentException 
    {
    	this.checkConfiguration();
    	String message = this.eventMessageFormatter.obfuscateParameters(event);
        logger.debug(message, event.getException());
    }
    
    @Override
    public void debug(String message) throws  IllegalArgumentException 
    {
    	this.checkConfiguration();
        logger.debug(message);
    }

    @Override
    public void debug(String message, Throwable throwable) throws  IllegalArgumentException 
    {
    	this.checkConfiguration();
        logger.debug(message, throwable);
    }

    @Override
    public void debug(String message, Object[] parameters) throws  IllegalArgumentException 
    {
    	this.checkConfiguration();
        logger.debug(message, parameters);
    }

    @Override
    public void trace(Event event) throws  IllegalArgumentException 
    {
    	this.checkConfiguration();
    	String message = this.eventMessageFormatter.obfuscateParameters(event);
        logger.trace(message, event.getException());
    }
    
    /**
     * Logs the debug message if debug level is enabled, otherwise logs the event at info level
     * 
     * @param _infoEvent Event that should be logged if log level is not debug
     * @param _debugMessage Message that should be logged if log level is debug
     */
    public void logInfoOrDebug(Event _infoEvent, String _debugMessage) {
        // At debug level only the debug message is written; the info event is skipped, not logged
        // as well.
        if (this.logger.isDebugEnabled()) {
            this.logger.debug(_debugMessage);
        } else {
            this.info(_infoEvent);
        }
    }
    
    /**
     * Logs the debug message if debug level is enabled, and always logs the event at error level
     * 
     * @param _errorEvent Event that should be logged
     * @param _debugMessage Message that should be logged if log level is debug
     */
    public void logErrorAndDebug(Event _errorEvent, String _debugMessage) {
        if (this.logger.isDebugEnabled()) {
        	this.logger.debug(_debugMessage);
        }
        
        // Unlike logInfoOrDebug, the error event is logged at every level.
        this.error(_errorEvent);
    }
    
    @Override
    public org.slf4j.Logger getLogger() {
        return logger;
    }

    /**
     * Set logger
     * 
     * @param logger Logger to set
     */
    public void setLogger(org.slf4j.Logger logger) {
        this.logger = logger;
    }
    
    @Override
    public Boolean isDebugEnabled() {
    	return this.logger.isDebugEnabled();
    }
    
    /**
     * Built once and then kept, so salt or product-code changes made to the configuration after
     * the first logging call do not reach this logger.
     */
    private void checkConfiguration() {
    	if(this.eventMessageFormatter == null) {
    		// With a salt, sensitive parameters are hashed; without one, they are logged in plain
    		// text.
    		if(this.loggerConfiguration.getObfuscatorSalt() != null) {
    			Obfuscator obfuscator = new Obfuscator(this.loggerConfiguration.getObfuscatorSalt());
    			this.eventMessageFormatter = new EventMessageFormatter(obfuscator, this.loggerConfiguration.getProductCode());
    		} else {
    			this.eventMessageFormatter = new EventMessageFormatter(this.loggerConfiguration.getProductCode());
    		}
    	}
    }
}
