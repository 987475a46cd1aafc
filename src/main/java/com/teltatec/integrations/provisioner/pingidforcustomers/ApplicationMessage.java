package com.teltatec.integrations.provisioner.pingidforcustomers;

/**
 * Message Codes.
 */
public enum ApplicationMessage {
	WARN("000"),
	ERR_RESOURCE_NOT_FOUND("001"),
	ERR_SERVER_ERROR("002"),
	ERR_RATE_LIMITED("003"),
	ERR_BAD_REQUEST("004"),
	ERR_CONFLICT("005"),
	ERR_UNKNOWN_STATE("006"),
	ERR_FORBIDDEN("007");
	
	private String messageNumber;
    public static final String APP_MESSAGE_CODE = "SPID";

	/**
	 * Constructor for the message code.
	 */
	private ApplicationMessage( String code ) {
		this.messageNumber = code;
	}

	/**
	 * For example, ERR_CONFLICT gives "[SPID005]". The %1s and %2s widths are minimums, so neither
	 * part is ever padded.
	 */
	public String getCode() {
		return String.format( "[%1s%2s]", APP_MESSAGE_CODE, messageNumber );
	}

	/**
	 * Gets the formatted value of the message for logging.
	 *
	 * @return the formatted message code with the constant message id
	 */
	public String toString() {
		return getCode();
	}
}
