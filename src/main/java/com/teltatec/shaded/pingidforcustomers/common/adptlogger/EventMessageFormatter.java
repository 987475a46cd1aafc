package com.teltatec.shaded.pingidforcustomers.common.adptlogger;

import java.util.List;

/**
 * Formatter to obfuscate event parameters and build log messages out of an Event
 */
public class EventMessageFormatter {
	private String productCode;
	private Obfuscator obfuscator;
	
	
	/**
	 * Constructor for logger which obfuscates sensitive parameters 
	 * 
	 * @param obfuscator Obfuscator
	 * @param productCode Product code
	 */
	public EventMessageFormatter(Obfuscator obfuscator, String productCode) {
		this.obfuscator = obfuscator;
		this.productCode = productCode;
	}
	
	/**
	 * Constructor for logger which does not obfuscate parameters
	 * 
	 * @param productCode Product code
	 */
	public EventMessageFormatter(String productCode) {
		this.obfuscator = null;
		this.productCode = productCode;
	}
	
	/**
	 * Obfuscates all parameters (which are set to sensitive)<br>
	 * Note: If no obfuscator is set all parameters will be logged
	 * 
	 * @param event Event
	 * @return Log message
	 */
	public String obfuscateParameters(Event event) {
		List<EventParameter> parameters = event.getParameters();
		
		// Without parameters the message is returned untouched, so a '%' needs no escaping; with
		// parameters the message is a format string and a literal percent must be '%%'.
		if(parameters == null || parameters.size() == 0 ) {
			return event.getMessage();
		}
		
		if(this.obfuscator == null) {
			String[] params = new String[parameters.size()];
			
			for(int i = 0; i < parameters.size(); i++) {
				params[i] = parameters.get(i).getValue();
			}
			
			// Fewer values than placeholders makes String.format throw an IllegalArgumentException
			// subtype; surplus values are ignored.
			return String.format(event.getMessage(), (Object[])params);
		}
		else {
			Object[] obfuscatedParameters = new Object[parameters.size()];

			for (int index = 0; index < parameters.size(); index++) {
				EventParameter parameter = parameters.get(index);								
				obfuscatedParameters[index] = parameter.isSensitive() ? parameter
						.getValue(this.obfuscator) : parameter.getValue();
			}

			String eventMessage = String.format(event.getMessage(), obfuscatedParameters);
			return eventMessage;
		}
	}
	
	/**
	 * Format event object with obfuscated parameters to a Java String format
	 * 
	 * @param event Event
	 * @return Formatted string
	 */
	public String format(Event event) {
		String message = this.obfuscateParameters(event);
		Boolean gotEventCode = event.getCode() != null && event.getCode().length() > 0;
		
		if(gotEventCode) {
			// Example: product code "PID", code "102", message "x" gives "[PID-102] x"; a null or
			// empty code gives "[PID] x".
			message = String.format("[%s-%s] %s", this.productCode, event.getCode(), message);
		}
		else {
			message = String.format("[%s] %s", this.productCode, message);
		}
		
		return message;
	}
}
