/*
 * Runs each plug-in job the way the host calls it, against the local SaaS user API server that
 * StandIn starts once per JVM. Each test builds its plug-in with StandIn.plugin, which starts from
 * the screen's default settings and applies the test's name/value overrides. After a job runs, the
 * test checks the outcome through StandIn.fetch and StandIn.device, which read the API's copy with
 * the connector's own client rather than trusting the plug-in's return value. The server keeps its
 * users for the whole run, so each test works on its own usernames and no test depends on
 * another's leftovers.
 */
package com.teltatec.provisioner.saas.pingidforcustomers;

import static com.teltatec.provisioner.saas.pingidforcustomers.StandIn.device;
import static com.teltatec.provisioner.saas.pingidforcustomers.StandIn.fetch;
import static com.teltatec.provisioner.saas.pingidforcustomers.StandIn.plugin;
import static com.teltatec.provisioner.saas.pingidforcustomers.StandIn.user;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltatec.provisioner.sdk.SaasPluginException;
import com.teltatec.provisioner.sdk.SaasPluginFieldInfo;
import com.teltatec.provisioner.sdk.SaasUserData;
import com.teltatec.saas.wrapper.pingidforcustomers.Device;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.sourceid.saml20.adapter.conf.Field;
import org.sourceid.saml20.adapter.gui.CheckBoxFieldDescriptor;
import org.sourceid.saml20.adapter.gui.FieldDescriptor;
import org.sourceid.saml20.adapter.gui.SelectFieldDescriptor;
import org.sourceid.saml20.adapter.gui.UploadFileFieldDescriptor;
import org.sourceid.saml20.adapter.gui.validation.FieldValidator;
import org.sourceid.saml20.adapter.gui.validation.ValidationException;

/**
 * One test per job of the plug-in, run as the host runs it, against the SaaS API stand-in.
 */
class ProvisionerSDKPluginJobsTest {

    /**
     * Uploaded properties text is given as Base64 of its UTF-8 bytes, both to the upload field's
     * validator and as the pingIdSdkProperties setting.
     */
    private static String upload(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void identifiesTheConnector() {
        ProvisionerSDKPlugin plugin = plugin();
        assertEquals("PingIDForCustomers", plugin.getId());
        assertEquals("PingID SDK Connector", plugin.getDescription());
        assertEquals("username", plugin.getSaasUserIdFieldName());
        assertEquals("username", plugin.getSaasUsernameFieldCode());
        // The connector is expected to ask the host for a single worker thread by default.
        assertEquals(1, plugin.getDefaultMaxThreads());
    }

    @Test
    void offersTheSettingsScreenWithTheUploadInPlaceOfTheCredentials() {
        // Later assertions reach fields by position, so this order is part of the contract: 1 is
        // the upload, 2 the primary-method select, 3 the "Provisioning Options" heading, 4 to 7
        // the checkboxes and 8 the remove action.
        List<FieldDescriptor> descriptors = plugin().getConnectionParameterDescriptors();
        assertEquals(List.of("applicationId", "pingIdSdkProperties", "primaryAuthenticationMethodUponCreation",
                        "Provisioning Options", "createNewUsers", "updateNewUsers", "disableNewUsers",
                        "provisionDisabledUsers", "removeAction"),
                descriptors.stream().map(FieldDescriptor::getName).collect(Collectors.toList()));

        assertInstanceOf(UploadFileFieldDescriptor.class, descriptors.get(1));
        // The upload field's first validator is the properties-file check that
        // checksTheUploadedPropertiesFile runs directly.
        assertInstanceOf(PingIDForCustomerPropertiesFileValidator.class, descriptors.get(1).getValidators().get(0));
        SelectFieldDescriptor primary = (SelectFieldDescriptor) descriptors.get(2);
        assertArrayEquals(new String[]{"Email 1", "SMS Number 1", "Voice Number 1"}, primary.getOptions());
        assertEquals("Email 1", primary.getDefaultValue());
        assertEquals("Provisioning Options", descriptors.get(3).getDescription());
        // Positions 4 to 6 (createNewUsers, updateNewUsers, disableNewUsers) default to "true" and
        // position 7 (provisionDisabledUsers) to "false", which is what i < 7 selects.
        for (int i = 4; i < 8; i++) {
            assertInstanceOf(CheckBoxFieldDescriptor.class, descriptors.get(i));
            assertEquals(i < 7 ? "true" : "false", descriptors.get(i).getDefaultValue());
        }
        SelectFieldDescriptor removeAction = (SelectFieldDescriptor) descriptors.get(8);
        assertArrayEquals(new String[]{"Disable", "Delete"}, removeAction.getOptions());
        assertEquals("Delete", removeAction.getDefaultValue());
    }

    @Test
    void checksTheUploadedPropertiesFile() throws Exception {
        FieldDescriptor upload = plugin().getConnectionParameterDescriptors().get(1);
        FieldValidator validator = upload.getValidators().get(0);

        // A file with all four keys passes with no exception.
        validator.validate(new Field(upload.getName(),
                upload("account_id=a\napi_key=k\ntoken=t\npingidsdk_url=https://localhost/pingid\n")));
        // When api_key and token are absent, the message lists the missing keys comma-separated,
        // in the order shown.
        ValidationException missing = assertThrows(ValidationException.class, () -> validator.validate(
                new Field(upload.getName(), upload("account_id=a\npingidsdk_url=https://localhost/pingid\n"))));
        assertEquals("The properties file is missing values for the following fields: api_key, token", missing.getMessage());
        // An empty upload is rejected as well, though its message is not checked.
        assertThrows(ValidationException.class, () -> validator.validate(new Field(upload.getName(), "")));
    }

    @Test
    void offersTheUserAttributesLessStatus() throws Exception {
        List<SaasPluginFieldInfo> fields = plugin().getFieldInfo();
        // Exactly twelve codes in this order, with no status entry, even though getUser later
        // returns a status attribute.
        assertEquals(List.of("username", "firstName", "lastName", "smsNumber1", "smsNumber2", "smsNumber3",
                        "email1", "email2", "email3", "voiceNumber1", "voiceNumber2", "voiceNumber3"),
                fields.stream().map(SaasPluginFieldInfo::getCode).collect(Collectors.toList()));
        assertEquals("Username", fields.get(0).getLabel());
        assertEquals("Voice Number 3", fields.get(11).getLabel());
        // username is the only required field.
        assertEquals(List.of("username"), fields.stream().filter(SaasPluginFieldInfo::isRequired)
                .map(SaasPluginFieldInfo::getCode).collect(Collectors.toList()));
    }

    @Test
    void givesDefaultMappingsForReferencedAttributesWithoutStatus() throws Exception {
        Properties mappings = plugin().loadDefaultMappings();
        // Properties compares equal to a Map only when the entries match exactly, so there are no
        // other keys. Each mapped field has a saas.* and a directory.activedirectory.* default,
        // only the first slot of each device family is mapped, and status has no default.
        assertEquals(Map.ofEntries(
                Map.entry("saas.username", "username"), Map.entry("directory.activedirectory.username", "sAMAccountName"),
                Map.entry("saas.firstName", "givenName"), Map.entry("directory.activedirectory.firstName", "givenName"),
                Map.entry("saas.lastName", "familyName"), Map.entry("directory.activedirectory.lastName", "sn"),
                Map.entry("saas.smsNumber1", "mobilePhone"), Map.entry("directory.activedirectory.smsNumber1", "mobile"),
                Map.entry("saas.email1", "workEmail"), Map.entry("directory.activedirectory.email1", "mail"),
                Map.entry("saas.voiceNumber1", "workPhone"), Map.entry("directory.activedirectory.voiceNumber1", "telephoneNumber")),
                mappings);
    }

    @Test
    void testsTheConnection() {
        // With the default settings the plug-in reaches the server and is accepted.
        assertDoesNotThrow(() -> plugin().checkSaasConnection());

        // An API key the server does not hold must fail with SPID007 and carry the server's reply,
        // which starts with a JSON object.
        SaasPluginException refused = assertThrows(SaasPluginException.class,
                () -> plugin("apiKey", Base64.getEncoder().encodeToString(new byte[32])).checkSaasConnection());
        assertTrue(refused.getMessage().startsWith("[SPID007] PingIDForCustomers responded with the message: {"), refused.getMessage());

        // A null value removes the token setting entirely, and the error names the field by its
        // label "Token".
        SaasPluginException missing = assertThrows(SaasPluginException.class, () -> plugin("token", null).checkSaasConnection());
        assertEquals("Missing Required Connection Field: Token", missing.getMessage());
    }

    @Test
    void readsAUserWithItsDevicesFlattened() throws Exception {
        ProvisionerSDKPlugin plugin = plugin();
        // The phone numbers are given with a plus sign and spaces to show how they come back after
        // a round trip.
        plugin.createUser(user(null, "username", "reader", "firstName", "Rea", "lastName", "Der",
                "email2", "rea@example.com", "smsNumber1", "+1 650 253 0000", "voiceNumber3", "+44 20 7946 0000"));

        SaasUserData user = plugin.getUser(null, "reader");
        assertEquals("reader", user.getSaasUserGuid());
        assertEquals("Rea", user.getAttributeFirstValue("firstName"));
        assertEquals("Der", user.getAttributeFirstValue("lastName"));
        // A newly created, enabled user reads back with status "false"; in this connector the flag
        // reads "true" only for a suspended user.
        assertEquals("false", user.getAttributeFirstValue("status"));
        assertEquals("rea@example.com", user.getAttributeFirstValue("email2"));
        // The "+1 650 253 0000" put in at creation comes back as "16502530000", with the country
        // code and number joined and no "+" or spaces.
        assertEquals("16502530000", user.getAttributeFirstValue("smsNumber1"));
        assertEquals("442079460000", user.getAttributeFirstValue("voiceNumber3"));
        // A device slot that was never given stays absent, so its attribute is null.
        assertNull(user.getAttributeFirstValue("email1"));

        // An unknown username yields null rather than an exception.
        assertNull(plugin.getUser(null, "nobody"));
    }

    @Test
    void createsAUserWithDevicesAndThePrimaryChosenBySetting() throws Exception {
        // The "SMS Number 1" setting makes smsNumber1 the primary device, and email3 with an empty
        // value must create no device.
        String guid = plugin("primaryAuthenticationMethodUponCreation", "SMS Number 1").createUser(user(null,
                "username", "creator", "firstName", "Cre", "email1", "cre@example.com",
                "smsNumber1", "16502530001", "voiceNumber1", "16502530002", "email3", ""));

        assertEquals("creator", guid);
        assertEquals("Cre", fetch("creator").getFirstName());
        List<Device> devices = fetch("creator").getDevices();
        // Each device's nickname is the attribute code it came from, and the devices come back as
        // email, SMS, then voice.
        assertEquals(List.of("email1", "smsNumber1", "voiceNumber1"),
                devices.stream().map(Device::getDeviceNickname).collect(Collectors.toList()));
        assertEquals(List.of("email", "SMS", "voice"), devices.stream().map(Device::getDeviceType).collect(Collectors.toList()));
        assertEquals(List.of("secondary", "primary", "secondary"), devices.stream().map(Device::getDeviceRole).collect(Collectors.toList()));
    }

    @Test
    void updatesNamesAndRepairsOnlyChangedDevices() throws Exception {
        ProvisionerSDKPlugin plugin = plugin();
        plugin.createUser(user(null, "username", "updater", "firstName", "Old", "lastName", "Name",
                "email1", "up@example.com", "smsNumber1", "16502530003"));
        // Device ids are captured before the update so the test can tell which devices were kept
        // and which were replaced.
        Device email = device("updater", "email1");
        Device sms = device("updater", "smsNumber1");

        // lastName is left out of the new data and smsNumber1 changes from 16502530003 to
        // 16502530004, while email1 stays the same.
        String guid = plugin.updateUser(plugin.getUser(null, "updater"), user("updater", "username", "updater",
                "firstName", "New", "email1", "up@example.com", "smsNumber1", "+1 650 253 0004"));

        assertEquals("updater", guid);
        assertEquals("New", fetch("updater").getFirstName());
        // An attribute absent from the new data leaves the stored value untouched.
        assertEquals("Name", fetch("updater").getLastName());
        assertEquals(email.getId(), device("updater", "email1").getId());
        // The unchanged email device keeps its id and its primary role, which came from the
        // default "Email 1" setting at creation.
        assertEquals("primary", device("updater", "email1").getDeviceRole());
        // The changed SMS device is replaced under a new id, and its stored phone number holds no
        // country code.
        assertNotEquals(sms.getId(), device("updater", "smsNumber1").getId());
        assertEquals("6502530004", device("updater", "smsNumber1").getPhoneNumber());
    }

    @Test
    void disablesAUserWhenTheRemoveActionIsDisable() throws Exception {
        // With removeAction "Disable", an update whose new data is disabled suspends the user
        // instead of removing it.
        ProvisionerSDKPlugin plugin = plugin("removeAction", "Disable");
        plugin.createUser(user(null, "username", "disabler"));
        SaasUserData disabled = user("disabler", "username", "disabler");
        disabled.setAccountEnabled(false);

        plugin.updateUser(plugin.getUser(null, "disabler"), disabled);

        // "true" is the suspended status flag.
        assertEquals("true", fetch("disabler").getStatus());

        // New data without a GUID of its own is aimed at the old data's user.
        plugin.createUser(user(null, "username", "unnamed"));
        // user(null) has neither a GUID nor attributes, so the username comes only from the old
        // data.
        SaasUserData withoutGuid = user(null);
        withoutGuid.setAccountEnabled(false);
        plugin.updateUser(plugin.getUser(null, "unnamed"), withoutGuid);
        assertEquals("true", fetch("unnamed").getStatus());
    }

    @Test
    void deletesAUserWhenTheRemoveActionIsDelete() throws Exception {
        ProvisionerSDKPlugin plugin = plugin();
        plugin.createUser(user(null, "username", "deleter"));
        SaasUserData removed = user("deleter", "username", "deleter");
        removed.setAccountEnabled(false);

        // With the default "Delete" remove action, the same disabled update removes the user, so a
        // later lookup returns null.
        plugin.updateUser(plugin.getUser(null, "deleter"), removed);

        assertNull(plugin.getUser(null, "deleter"));

        // New data without a GUID of its own is aimed at the old data's user.
        plugin.createUser(user(null, "username", "undeleted"));
        SaasUserData withoutGuid = user(null);
        withoutGuid.setAccountEnabled(false);
        plugin.updateUser(plugin.getUser(null, "undeleted"), withoutGuid);
        assertNull(plugin.getUser(null, "undeleted"));
    }

    @Test
    void takesTheCredentialsAndHostFromTheUploadedFile() {
        // The file holds the server's real credentials but no pingidsdk_url, so the typed host
        // stays in effect.
        String credentials = "account_id=" + StandIn.ACCOUNT_ID + "\napi_key=" + StandIn.API_KEY + "\ntoken=" + StandIn.TOKEN + "\n";
        String wrong = Base64.getEncoder().encodeToString(new byte[16]);

        // The typed accountId, apiKey and token are all wrong, so a successful check shows that
        // the file's values win over typed ones.
        assertDoesNotThrow(() -> plugin("accountId", "wrong", "apiKey", wrong, "token", "wrong",
                "pingIdSdkProperties", upload(credentials)).checkSaasConnection());
        // The file's host replaces the typed one (its port is not kept), so the stand-in is no
        // longer reached.
        assertThrows(SaasPluginException.class, () -> plugin("pingIdSdkProperties",
                upload(credentials + "pingidsdk_url=https://localhost/pingid\n")).checkSaasConnection());
    }
}
