package com.teltatec.shaded.pingidforcustomers.common.adptlogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Event to describe a log message
 */
public class Event {
	private String message;
	private String code;
	private Throwable exception;
	/**
	 * Parameters fill the message's format placeholders in list order.
	 */
	private List<EventParameter> parameters;
	
	
	
	/**
	 * Get message
	 * 
	 * @return Message
	 */
	public String getMessage() {
		return this.message;
	}
	
	/**
	 * Set message
	 * 
	 * @param message Message
	 * @return Reference to the switched out message
	 */
	public Event setMessage(String message) {
		this.message = message;
		return this;
	}

	/**
	 * Get exception
	 * 
	 * @return Exception
	 */
	public Throwable getException() {
		return this.exception;
	}
	
	/**
	 * Set exception
	 * 
	 * @param exception Exception
	 * @return Reference to the switched out message
	 */
	public Event setException(Throwable exception) {
		this.exception = exception;
		return this;
	}

	/**
	 * Getter for code
	 * 
	 * @return Code
	 */
	public String getCode() {
		return this.code;
	}
	
	/**
	 * Setter for code
	 * 
	 * @param code Code
	 * @return Reference to the switched out code
	 */
	public Event setCode(String code) {
		this.code = code;
		return this;
	}
	
	/**
	 * Getter for parameters
	 * 
	 * @return List of parameters
	 */
	public List<EventParameter> getParameters() {	
		return this.parameters;
	}

	/**
	 * Setter for parameters
	 * 
	 * @param parameters List of parameters
	 * @return Reference to the switched out parameters
	 */
	public Event setParameters(List<EventParameter> parameters) {	
		// The caller's list is kept, not copied, so later add calls modify that same list.
		this.parameters = parameters;
		return this;
	}
	
	/**
	 * Setter for parameters
	 * 
	 * @param parameters Parameters
	 * @return Reference to the switched out parameters
	 */
	public Event setParameters(EventParameter... parameters ) {
		// Copied into a fresh ArrayList, so the add methods can always append to it.
		List<EventParameter> parametersList =  new ArrayList<>();
		for(EventParameter parameter : parameters){
			parametersList.add(parameter);
		}
		
		this.parameters = parametersList;
		return this;
	}
	
	/**
	 * Add sensitive parameter
	 * 
	 * @param parameter Parameter value
	 * @return Reference to the switched out parameters
	 */
	public Event addSensitiveParameter(String parameter) {
		// Created lazily, so an event with no parameters keeps a null list, which the formatter
		// treats like an empty one.
		if(this.parameters == null) {
			this.parameters = new ArrayList<>();
		}
		EventParameter param = new EventParameter(parameter);
		// A sensitive value is hashed when the configuration has a salt and written raw otherwise.
		param.setSensitive(true);
		this.parameters.add(param);
		return this;
	}
	
	/**
	 * Add non-sensitive parameter
	 * 
	 * @param parameter Parameter value
	 * @return Reference to the switched out parameter
	 */
	public Event addParameter(String parameter) {
		if(this.parameters == null) {
			this.parameters = new ArrayList<>();
		}
		EventParameter param = new EventParameter(parameter);
		param.setSensitive(false);
		this.parameters.add(param);
		return this;
	}
}
