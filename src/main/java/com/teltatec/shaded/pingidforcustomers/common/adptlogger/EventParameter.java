package com.teltatec.shaded.pingidforcustomers.common.adptlogger;

/**
 * Event parameter describes the value of a parameter within a log message
 */
public class EventParameter {
	/**
	 * Stays null until setSensitive is called; the Event add methods always set it.
	 */
	private Boolean sensitive;
	private String value;
	
	/**
	 * Constructor with value assignment
	 * 
	 * @param value Parameter value
	 */
	EventParameter(String value) {
		this.value = value;
	}
	
	
	/**
	 * Is parameter sensitive
	 * 
	 * @return Is sensitive
	 */
	public Boolean isSensitive() {
		return this.sensitive;
	}
	
	/**
	 * Set whether parameter is sensitive
	 * 
	 * @param sensitive Sensitivity
	 * @return Reference to this parameter
	 */
	public EventParameter setSensitive(Boolean sensitive) {
		this.sensitive = sensitive;
		return this;
	}
	
	/**
	 * Get value of parameter, obfuscate if sensitive
	 * 
	 * @param obfuscator Obfuscator
	 * @return Parameter value (obfuscated if sensitive)
	 */
	public String getValue(Obfuscator obfuscator) {
		String value = this.value;
		
		if(this.isSensitive()) {
			value = obfuscator.obfuscate(value);
		}
		
		return value;
	}
	
	/**
	 * Get value of parameter (may be sensitive)
	 * 
	 * @return Parameter value
	 */
	public String getValue() {
		return this.value;
	}
}
