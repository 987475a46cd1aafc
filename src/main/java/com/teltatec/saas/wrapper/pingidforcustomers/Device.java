/*
 * Holds one device entry and exposes read-only accessors. There are no setters and no constructor
 * arguments, so its fields can only be filled by reflection, for example by a JSON deserializer.
 */
package com.teltatec.saas.wrapper.pingidforcustomers;

/**
 * A device paired to a user, as the service lists it in the user's devices.
 */
public class Device {
    private String id;
    private String deviceType;
    private String deviceNickname;
    private String deviceRole;
    private String emailAddress;
    private String phoneNumber;
    private String countryCode;

    public String getId() {
        return id;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceNickname() {
        return deviceNickname;
    }

    public String getDeviceRole() {
        return deviceRole;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
