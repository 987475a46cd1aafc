package com.teltatec.shaded.pingidforcustomers.common.adptlogger;

/**
 * Wrapper for slf4j logger implementation
 */
public interface Logger {
	/**
	 * Log error
	 * 
	 * @param message Event
	 */
	public void error(Event message) throws  IllegalArgumentException;

	/**
	 * Log warning
	 * 
	 * @param message Event
	 */
	public void warn(Event message) throws  IllegalArgumentException;
	
	/**
	 * Log info
	 * 
	 * @param message Event
	 */
	public void info(Event message) throws  IllegalArgumentException;

	/**
	 * Log debug
	 * 
	 * @param message Event
	 */
	public void debug(Event message) throws  IllegalArgumentException;
	
	/**
	 * Log debug string message. Considers SLF4J log level (DEBUG in particular).
	 * 
	 * @param message String message
	 */
	public void debug(String message) throws  IllegalArgumentException;

	/**
	 * Log debug string message. Considers SLF4J log level (DEBUG in particular).
	 * 
	 * @param message String message
	 * @param throwable Throwable to log
	 */
	public void debug(String message, Throwable throwable) throws  IllegalArgumentException;
	
	/**
	 * Log debug message with parameters. Considers SLF4J log level (DEBUG in particular).
	 * 
	 * @param message String message
	 * @param parameters Array of objects
	 */
	public void debug(String message, Object[] parameters) throws  IllegalArgumentException;
	
	
	/**
	 * Log trace
	 * 
	 * @param message Event
	 */
	public void trace(Event message) throws  IllegalArgumentException;
	
	/**
	 * Gets the wrapped slf4j logger
	 * 
	 * @return  The wrapped slf4j logger
	 */
	public org.slf4j.Logger getLogger();
	
	/**
	 * Checks if the slf4j log level is set to debug
	 * 
	 * @return Is debug enabled or not
	 */
	public Boolean isDebugEnabled();
}
