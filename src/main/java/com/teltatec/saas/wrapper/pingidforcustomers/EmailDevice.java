/*
 * Holds an email device's recipient address, nickname and automatic-pairing flag as plain string
 * properties.
 */
package com.teltatec.saas.wrapper.pingidforcustomers;

import com.teltatec.saas.wrapper.pingidforcustomers.http_service.serialization.SerializationConstants;

public class EmailDevice implements SerializationConstants{

	private String recipient;
	/**
	 * Stored as text rather than a boolean, so callers compare it against the string "true".
	 */
	private String automaticPairing;
	private String deviceNickname;
	
	/**
	 * Leaves all three fields null until the setters are called.
	 */
	public EmailDevice(){	
	}

	/**
	 * Takes the nickname first and the address second, the reverse of the field order, and turns
	 * automatic pairing on.
	 */
	public EmailDevice(String deviceNickName, String emailAddress){
		setRecipient(emailAddress);
		setDeviceNickname(deviceNickName);
		setAutomaticPairing("true");
	}
	
	public String getRecipient() {
		return recipient;
	}
	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public String getAutomaticPairing() {
		return automaticPairing;
	}

	public String getDeviceNickname() {
		return deviceNickname;
	}

	public void setDeviceNickname(String deviceNickname) {
		this.deviceNickname = deviceNickname;
	}
	
	public void setAutomaticPairing(String automaticPairing) {
		this.automaticPairing = automaticPairing;
	}
	
}
