/*
 * Holds the nickname, phone number and automatic-pairing flag of an SMS device as strings. The
 * two-argument constructor always sets the flag to "true"; the empty constructor leaves every
 * field null for the setters to fill.
 */
package com.teltatec.saas.wrapper.pingidforcustomers;

import com.teltatec.saas.wrapper.pingidforcustomers.http_service.serialization.SerializationConstants;

public class SMSDevice implements SerializationConstants {

	private String phoneNumber;
	private String automaticPairing;
	private String deviceNickname;

	public SMSDevice () { }
	
	public SMSDevice (String deviceNickname, String phoneNumber) {
		setPhoneNumber(phoneNumber);
		setDeviceNickname(deviceNickname);
		// The flag is stored as the string "true", not a boolean, so it is kept as text exactly as
		// given.
		setAutomaticPairing("true");
	}

	public String getPhoneNumber () {
		return phoneNumber;
	}

	public void setPhoneNumber (String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getAutomaticPairing () {
		return automaticPairing;
	}

	public String getDeviceNickname () {
		return deviceNickname;
	}
	
	public void setDeviceNickname (String deviceNickname) {
		this.deviceNickname = deviceNickname;
	}

	public void setAutomaticPairing (String automaticPairing) {
		this.automaticPairing = automaticPairing;
	}
}
