/*
 * Unit tests of UserProfile with no network: profiles are parsed from JSON by the connector's
 * deserializer, then checked for status translation, attribute merging and flattening into a
 * connector User. The status flag means suspended: "true" stands for SUSPENDED and "false" for
 * ACTIVE, and the tests check the translation both ways. Devices are expected to become numbered
 * attributes keyed by nickname, and only when their type matches the nickname's family.
 */
package com.teltatec.saas.wrapper.pingidforcustomers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.saas.wrapper.pingidforcustomers.resource_builder.deserialization.PingIDForCustomersDeserializer;

import org.junit.jupiter.api.Test;

class UserProfileTest {

    private static UserProfile read(String json) throws Exception {
        return new PingIDForCustomersDeserializer().deserialize(json, UserProfile.class);
    }

    /**
     * Pairs become attributes in order; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static ResourceAttributes attributes(String... nameValues) {
        ResourceAttributes attributes = new ResourceAttributes();
        for (int i = 0; i < nameValues.length; i += 2) {
            attributes.add(nameValues[i], nameValues[i + 1]);
        }
        return attributes;
    }

    @Test
    void statusFlagMapsToActiveOrSuspendedBothWays() {
        UserProfile profile = new UserProfile();
        // Boolean strings in any case pass through in lower case, "active" reads as "false",
        // "SUSPENDED" as "true", any other word is kept as given, and null stays null.
        String[][] cases = {{"FALSE", "false"}, {"True", "true"}, {"active", "false"}, {"SUSPENDED", "true"},
                {"NOT_ACTIVE", "NOT_ACTIVE"}, {null, null}};
        for (String[] c : cases) {
            profile.setStatus(c[0]);
            assertEquals(c[1], profile.getStatus(), "setStatus " + c[0]);
        }
    }

    @Test
    void mergeKeepsNamesWhenBlankAndChangesStatusOnlyFromEmptyActiveOrSuspended() throws Exception {
        UserProfile profile = read("{\"username\":\"alice\",\"firstName\":\"Alice\",\"lastName\":\"Smith\",\"status\":\"ACTIVE\"}");
        // A merge never changes the username ("bob" is ignored), a blank first name keeps "Alice",
        // an absent last name keeps "Smith", and "true" moves the status from ACTIVE to suspended.
        profile.mergeAttributes(attributes("username", "bob", "firstName", "", "status", "true"));
        assertEquals("alice", profile.getUsername());
        assertEquals("Alice", profile.getFirstName());
        assertEquals("Smith", profile.getLastName());
        assertEquals("true", profile.getStatus());

        profile.mergeAttributes(attributes("firstName", "Alicia", "lastName", "Jones", "status", "false"));
        assertEquals("Alicia", profile.getFirstName());
        assertEquals("Jones", profile.getLastName());
        assertEquals("false", profile.getStatus());

        // Each row is the starting status, the merged flag and the expected result: an empty
        // status takes the flag, while NOT_ACTIVE and UNKNOWN keep their value.
        String[][] cases = {{"", "true", "true"}, {"NOT_ACTIVE", "true", "NOT_ACTIVE"}, {"UNKNOWN", "false", "UNKNOWN"}};
        for (String[] c : cases) {
            UserProfile other = read("{\"status\":\"" + c[0] + "\"}");
            other.mergeAttributes(attributes("status", c[1]));
            assertEquals(c[2], other.getStatus(), "from " + c[0]);
        }
    }

    @Test
    void cplUserFlattensDevicesByNicknameAndType() throws Exception {
        // In order: EMAIL1 matches email1 despite its case; phone numbers become countryCode plus
        // phoneNumber; smsNumber2 has no country code and is dropped; email2 and voiceNumber2 have
        // the wrong type for their nickname and are dropped.
        UserProfile profile = read("""
                {"username":"alice","status":"SUSPENDED","devices":[
                {"deviceType":"EMAIL","deviceNickname":"EMAIL1","emailAddress":"a@mail.example"},
                {"deviceType":"sms","deviceNickname":"smsNumber1","countryCode":"+1","phoneNumber":"5551234567"},
                {"deviceType":"voice","deviceNickname":"voiceNumber1","countryCode":"+44","phoneNumber":"2079460000"},
                {"deviceType":"SMS","deviceNickname":"smsNumber2","phoneNumber":"5550000000"},
                {"deviceType":"voice","deviceNickname":"email2","emailAddress":"b@mail.example"},
                {"deviceType":"SMS","deviceNickname":"voiceNumber2","countryCode":"+1","phoneNumber":"5559999999"}]}
                """);
        User user = profile.getCplUser();
        ResourceAttributes attributes = user.getResourceAttributes();
        assertEquals("alice", user.getResourceUniqueId().getId());
        assertEquals("true", attributes.getValueOf("status"));
        assertEquals("a@mail.example", attributes.getValueOf("email1"));
        assertEquals("+15551234567", attributes.getValueOf("smsNumber1"));
        assertEquals("+442079460000", attributes.getValueOf("voiceNumber1"));
        assertNull(attributes.getValueOf("smsNumber2"));
        assertNull(attributes.getValueOf("email2"));
        assertNull(attributes.getValueOf("voiceNumber2"));
    }

    @Test
    void singleDeviceObjectIsReadAsOneElementList() throws Exception {
        // A lone device object is read as a list holding that one device.
        UserProfile profile = read("""
                {"username":"alice","devices":{"deviceType":"email","deviceNickname":"email3","emailAddress":"c@mail.example"}}
                """);
        assertEquals(1, profile.getDevices().size());
        assertEquals("c@mail.example", profile.getCplUser().getResourceAttributes().getValueOf("email3"));
        // An explicit null devices field stays null instead of becoming an empty list.
        assertNull(read("{\"username\":\"alice\",\"devices\":null}").getDevices());
    }
}
