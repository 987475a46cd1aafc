/*
 * Tests that the properties-file validator names the missing settings in its error message. The
 * helper Base64-encodes the given properties text into the pingIdSdkProperties field, runs the
 * validator and returns the message of the ValidationException it must throw. The two cases cover
 * blank values and absent keys.
 */
package com.teltatec.provisioner.saas.pingidforcustomers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.sourceid.saml20.adapter.conf.Field;
import org.sourceid.saml20.adapter.gui.validation.ValidationException;

class PingIDForCustomerPropertiesFileValidatorTest {
    private static final String MISSING = "The properties file is missing values for the following fields: ";

    private static String validate(String file) {
        Field field = new Field("pingIdSdkProperties",
                Base64.getEncoder().encodeToString(file.getBytes(StandardCharsets.UTF_8)));
        // assertThrows fails the test if validation passes, so this helper only suits inputs that
        // must be rejected.
        return assertThrows(ValidationException.class,
                () -> new PingIDForCustomerPropertiesFileValidator().validate(field)).getMessage();
    }

    @Test
    void whitespaceOnlyValuesCountAsMissing() {
        // "\ " is an escaped space, so those values survive loading as blanks.
        String file = "account_id=a\napi_key=\\ \\ \ntoken=t\npingidsdk_url=\\ \t\n";
        // Only api_key and pingidsdk_url are blank, so only those two are named, in the message's
        // fixed key order.
        assertEquals(MISSING + "api_key, pingidsdk_url", validate(file));
    }

    @Test
    void allKeysAreNamedInDocumentedOrder() {
        // A comment line and an unknown key supply none of the four expected keys, so all four are
        // reported in that fixed order.
        assertEquals(MISSING + "account_id, api_key, token, pingidsdk_url", validate("# no keys\nother=1\n"));
    }
}
