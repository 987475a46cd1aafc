/*
 * Validates an uploaded properties-file field. After the inherited required-field check, it parses
 * the file text with java.util.Properties and checks four keys. Every key that is absent or blank
 * is collected, so a single ValidationException names all of them instead of stopping at the first
 * one.
 */
package com.teltatec.provisioner.saas.pingidforcustomers;

import com.teltatec.integrations.provisioner.pingidforcustomers.PropertiesFileKey;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.sourceid.saml20.adapter.conf.Field;
import org.sourceid.saml20.adapter.gui.validation.ValidationException;
import org.sourceid.saml20.adapter.gui.validation.impl.RequiredFieldValidator;

public class PingIDForCustomerPropertiesFileValidator extends RequiredFieldValidator {
	private static Logger logger;
	
	@Override
	public void validate(Field field) throws ValidationException {
		// The inherited check runs before any parsing, so its failure is thrown first.
		super.validate(field);
		
		String fileValue = field.getFileValueAsString();
		
		try {
			Properties properties = new Properties(); 
			properties.load(new StringReader(fileValue));
			
			// Example: a file that sets only the account ID and token, with the API key set to
			// spaces, produces a message listing the API key and SDK URL keys, separated by a
			// comma.
			List<String> missingFields = new ArrayList<String>();

			if(properties.getProperty(PropertiesFileKey.ACCOUNT_ID.getKey()) == null ||
					properties.getProperty(PropertiesFileKey.ACCOUNT_ID.getKey()).trim().length() == 0) {
				missingFields.add(PropertiesFileKey.ACCOUNT_ID.getKey());
			}

			if(properties.getProperty(PropertiesFileKey.API_KEY.getKey()) == null ||
					properties.getProperty(PropertiesFileKey.API_KEY.getKey()).trim().length() == 0) {
				missingFields.add(PropertiesFileKey.API_KEY.getKey());
			}

			if(properties.getProperty(PropertiesFileKey.TOKEN.getKey()) == null ||
					properties.getProperty(PropertiesFileKey.TOKEN.getKey()).trim().length() == 0) {
				missingFields.add(PropertiesFileKey.TOKEN.getKey());
			}

			if(properties.getProperty(PropertiesFileKey.PING_ID_SDK_URL.getKey()) == null ||
					properties.getProperty(PropertiesFileKey.PING_ID_SDK_URL.getKey()).trim().length() == 0) {
				missingFields.add(PropertiesFileKey.PING_ID_SDK_URL.getKey());
			}

			if (!missingFields.isEmpty()) {
				throw new ValidationException("The properties file is missing values for the following fields: "
						+ String.join(", ", missingFields));
			}
		} catch (IOException ioe) {
			logger.error(ioe.getStackTrace());
			logger.debug(ioe.getMessage());
			// A read failure surfaces to the user as a generic validation message; the details go
			// only to the log.
			throw new ValidationException("Error reading property file data");
				
		}
			
	}
}
