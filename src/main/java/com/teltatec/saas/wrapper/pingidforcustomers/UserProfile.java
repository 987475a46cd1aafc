/*
 * Maps a user profile between the service's JSON form and the integration's attribute-based User.
 * An instance is filled either by Gson from JSON, with the devices list going through its adapter
 * factory, or from ResourceAttributes by the second constructor. getCplUser then flattens the
 * names, the status and up to three email, SMS and voice contacts back into attributes keyed by
 * the username. Status is held internally as the ACTIVE or SUSPENDED label but crosses the
 * attribute boundary as "false" or "true". mergeAttributes applies only non-empty updates onto an
 * existing profile.
 */
package com.teltatec.saas.wrapper.pingidforcustomers;

import com.teltatec.integrations.provisioner.pingidforcustomers.DeviceTypeKey;
import com.teltatec.integrations.provisioner.pingidforcustomers.ResourceFieldKey;
import com.teltatec.integrations.provisioner.pingidforcustomers.StatusFieldKey;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.saas.definition.pingidforcustomers.SaasUser;
import com.teltatec.saas.wrapper.pingidforcustomers.http_service.serialization.SerializationConstants;
import com.teltatec.saas.wrapper.pingidforcustomers.resource_builder.deserialization.AlwaysListTypeAdapterFactory;

import java.util.List;

import com.google.gson.annotations.JsonAdapter;

public class UserProfile implements SaasUser, SerializationConstants {

    private String username;
    private String firstName;
    private String lastName;
    /**
     * Holds the StatusFieldKey ACTIVE or SUSPENDED label after setStatus maps "false" or "true",
     * or any other value unchanged; getStatus reverses the mapping. Gson fills this field directly
     * without calling setStatus, so a value from JSON is stored exactly as received.
     */
    private String status;

    /**
     * Deserialized through the factory named in the annotation instead of Gson's default list
     * adapter. It may be null, which every device lookup below treats as having no devices.
     */
    @JsonAdapter(AlwaysListTypeAdapterFactory.class)
    private List<Device> devices;

    public UserProfile() {

    }

    /**
     * Devices are not set here, so on a profile built this way every email, SMS and voice lookup
     * returns null.
     */
    public UserProfile(ResourceAttributes attrs) {
        setUsername(attrs.getValueOf(ResourceFieldKey.USERNAME.getLabel()));
        setFirstName(attrs.getValueOf(ResourceFieldKey.FIRST_NAME.getLabel()));
        setLastName(attrs.getValueOf(ResourceFieldKey.LAST_NAME.getLabel()));

        // A missing status leaves the field null; a present "true" is stored as the SUSPENDED
        // label and "false" as the ACTIVE label.
        if (attrs.getValueOf(ResourceFieldKey.STATUS.getLabel()) != null){
            setStatus(attrs.getValueOf(ResourceFieldKey.STATUS.getLabel()));
        }
    }

    /**
     * Emits attributes in a fixed order: username, names, status (as "false" or "true" when a
     * label is held), then the three emails, the three SMS numbers and the three voice numbers.
     * The username is also used as the unique id, so a null username yields a ResourceUniqueId
     * built from null.
     */
    @Override
    public User getCplUser() {
        ResourceAttributes attributes = new ResourceAttributes();
        attributes.add(ResourceFieldKey.USERNAME.getLabel(), getUsername());
        attributes.add(ResourceFieldKey.FIRST_NAME.getLabel(), getFirstName());
        attributes.add(ResourceFieldKey.LAST_NAME.getLabel(), getLastName());
        attributes.add(ResourceFieldKey.STATUS.getLabel(), getStatus());
        // Each contact slot's attribute label doubles as the device nickname to match. EMAIL_1 is
        // filled from the email device whose nickname equals the EMAIL_1 label, ignoring case, or
        // is null when no device matches.
        attributes.add(ResourceFieldKey.EMAIL_1.getLabel(), getEmail(ResourceFieldKey.EMAIL_1.getLabel()));
        attributes.add(ResourceFieldKey.EMAIL_2.getLabel(), getEmail(ResourceFieldKey.EMAIL_2.getLabel()));
        attributes.add(ResourceFieldKey.EMAIL_3.getLabel(), getEmail(ResourceFieldKey.EMAIL_3.getLabel()));
        attributes.add(ResourceFieldKey.SMS_NUMBER_1.getLabel(), getSMSNumber(ResourceFieldKey.SMS_NUMBER_1.getLabel()));
        attributes.add(ResourceFieldKey.SMS_NUMBER_2.getLabel(), getSMSNumber(ResourceFieldKey.SMS_NUMBER_2.getLabel()));
        attributes.add(ResourceFieldKey.SMS_NUMBER_3.getLabel(), getSMSNumber(ResourceFieldKey.SMS_NUMBER_3.getLabel()));
        attributes.add(ResourceFieldKey.VOICE_NUMBER_1.getLabel(), getVoiceNumber(ResourceFieldKey.VOICE_NUMBER_1.getLabel()));
        attributes.add(ResourceFieldKey.VOICE_NUMBER_2.getLabel(), getVoiceNumber(ResourceFieldKey.VOICE_NUMBER_2.getLabel()));
        attributes.add(ResourceFieldKey.VOICE_NUMBER_3.getLabel(), getVoiceNumber(ResourceFieldKey.VOICE_NUMBER_3.getLabel()));

        User cplUser = new User(attributes, new ResourceUniqueId(getUsername()));

        return cplUser;
    }

    /**
     * Overwrites the first name, last name and status only when the update carries the key with a
     * non-empty value, so absent or empty keys keep the current values. Username and devices are
     * never changed here.
     */
    @Override
    public void mergeAttributes(ResourceAttributes updatedAttributes) {
        if (updatedAttributes.containsKey(ResourceFieldKey.FIRST_NAME.getLabel()) && isNotEmpty(updatedAttributes.getValueOf(ResourceFieldKey.FIRST_NAME.getLabel()))) {
            setFirstName(updatedAttributes.getValueOf(ResourceFieldKey.FIRST_NAME.getLabel()));
        }
        if (updatedAttributes.containsKey(ResourceFieldKey.LAST_NAME.getLabel()) && isNotEmpty(updatedAttributes.getValueOf(ResourceFieldKey.LAST_NAME.getLabel()))) {
            setLastName(updatedAttributes.getValueOf(ResourceFieldKey.LAST_NAME.getLabel()));
        }
        // Status is additionally gated on statusIsUpdateable. An update of "true" turns an active
        // profile into SUSPENDED, but a profile holding some other raw status keeps it.
        if (statusIsUpdateable() && updatedAttributes.containsKey(ResourceFieldKey.STATUS.getLabel()) && isNotEmpty(updatedAttributes.getValueOf(ResourceFieldKey.STATUS.getLabel()))) {
            setStatus(updatedAttributes.getValueOf(ResourceFieldKey.STATUS.getLabel()));
        }
    }

    /**
     * Gets the SMS number of the device with the given nickname
     *
     * @return The country code and phone number, or null if no matching device exists.
     */
    public String getSMSNumber(String deviceNickname) {

        if (devices != null) {
            for (Device device : devices) {
                // The first device in list order wins if it is an SMS device, its nickname matches
                // ignoring case, and it has both a phone number and a country code. Matching
                // devices that lack either part are skipped, so a later device can still match.
                if (isNotEmpty(device.getDeviceType()) &&
                        device.getDeviceType().equalsIgnoreCase(DeviceTypeKey.SMS_DEVICE.getLabel()) &&
                        isNotEmpty(device.getDeviceNickname()) &&
                        device.getDeviceNickname().equalsIgnoreCase(deviceNickname) &&
                        isNotEmpty(device.getPhoneNumber()) &&
                        isNotEmpty(device.getCountryCode())
                        ) {
                    // The parts are joined with no separator: country code "44" and phone number
                    // "7700900123" give "447700900123".
                    return device.getCountryCode() + device.getPhoneNumber();
                }
            }
        }

        return null;

    }

    /**
     * Gets the email address of the device with the given nickname
     *
     * @return The email address, or null if no matching device exists.
     */
    public String getEmail(String deviceNickname) {

        if (devices != null) {
            for (Device device : devices) {
                // Uses the same first-match scan as getSMSNumber, but for email devices, and
                // requires only a non-empty email address.
                if (isNotEmpty(device.getDeviceType()) &&
                        device.getDeviceType().equalsIgnoreCase(DeviceTypeKey.EMAIL_DEVICE.getLabel()) &&
                        isNotEmpty(device.getDeviceNickname()) &&
                        device.getDeviceNickname().equalsIgnoreCase(deviceNickname) &&
                        isNotEmpty(device.getEmailAddress())) {
                    return device.getEmailAddress();
                }
            }
        }

        return null;

    }

    /**
     * Gets the voice number of the device with the given nickname
     *
     * @return The country code and phone number, or null if no matching device exists.
     */
    public String getVoiceNumber(String deviceNickname) {

        if (devices != null) {
            for (Device device : devices) {
                // Mirrors getSMSNumber for voice devices and returns the country code followed by
                // the phone number.
                if (isNotEmpty(device.getDeviceType()) &&
                        device.getDeviceType().equalsIgnoreCase(DeviceTypeKey.VOICE_DEVICE.getLabel()) &&
                        isNotEmpty(device.getDeviceNickname()) &&
                        device.getDeviceNickname().equalsIgnoreCase(deviceNickname) &&
                        isNotEmpty(device.getPhoneNumber()) &&
                        isNotEmpty(device.getCountryCode())
                        ) {
                    return device.getCountryCode() + device.getPhoneNumber();
                }
            }
        }

        return null;

    }


    /**
     * @return The username.
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param username The username.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return The first name.
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName The first name.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return The last name.
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param lastName The last name be set.
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return The status: "false" when active, "true" when suspended, otherwise the raw value.
     */
    public String getStatus() {

        if (status == null) {
            return null;
        }

        // The comparison ignores case, so any casing of the SUSPENDED label reads back as "true".
        // An unrecognised value is returned as it is.
        if (status.equalsIgnoreCase(StatusFieldKey.ACTIVE.getLabel())) {
            return "false";
        } else if (status.equalsIgnoreCase(StatusFieldKey.SUSPENDED.getLabel())) {
            return "true";
        }

        return status;
    }

    /**
     * @param status The status to be set; "false" maps to active and "true" to suspended.
     */
    public void setStatus(String status) {

        // Only "true" and "false", in any case, are translated. Anything else, including null or
        // an empty string, is stored unchanged.
        if ("false".equalsIgnoreCase(status)) {
            this.status = StatusFieldKey.ACTIVE.getLabel();
        } else if ("true".equalsIgnoreCase(status)) {
            this.status = StatusFieldKey.SUSPENDED.getLabel();
        } else {
            this.status = status;
        }

    }

    /**
     * @return The devices.
     */
    public List<Device> getDevices() {
        return devices;
    }

    /**
     * @param userDevices The devices to be set.
     */
    public void setDevices(List<Device> userDevices) {
        this.devices = userDevices;
    }

    /**
     * True when no status is held yet (null or empty) or when the held status is one of the two
     * labels. A raw status outside those values blocks status updates in mergeAttributes.
     */
    private boolean statusIsUpdateable() {
        return isEmpty(status) || status.equalsIgnoreCase(StatusFieldKey.ACTIVE.getLabel()) || status.equalsIgnoreCase(StatusFieldKey.SUSPENDED.getLabel());
    }

    private boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    private boolean isNotEmpty(final CharSequence cs) {
        return !isEmpty(cs);
    }

}
