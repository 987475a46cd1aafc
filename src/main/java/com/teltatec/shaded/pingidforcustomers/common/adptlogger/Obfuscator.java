package com.teltatec.shaded.pingidforcustomers.common.adptlogger;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Obfuscator to irreversible hash values and check obfuscated values against raw data
 */
public class Obfuscator {
	private String salt;
	
	
	/**
	 * Constructor
	 * 
	 * @param salt Hash salt
	 */
	public Obfuscator(String salt) {
		this.salt = salt;
	}
	
	/**
	 * Obfuscate (hash) value
	 * 
	 * @param value Value
	 * @return Obfuscated (hashed) value
	 */
	public String obfuscate(String value) {
		// Hashes the value followed by the salt: "abc" with salt "s" hashes "abcs", giving 64
		// lowercase hex characters.
		String obfuscated = DigestUtils.sha256Hex(value + this.salt);
		return obfuscated;
	}
	
	/**
	 * Hash raw value and compare with second obfuscated value
	 * 
	 * @param value Raw value
	 * @param obfuscatedValue Second (obfuscated) value
	 * @return True if raw value matches the second value, otherwise false
	 */
	public boolean checkValues(String value, String obfuscatedValue) {
		boolean equal = obfuscatedValue.equals(this.obfuscate(value));
		return equal;
	}
}
