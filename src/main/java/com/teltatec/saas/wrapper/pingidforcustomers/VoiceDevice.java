package com.teltatec.saas.wrapper.pingidforcustomers;

/**
 * This class encapsulates the voice device data.
 */
public class VoiceDevice {

    /**
     * All fields are Strings, automaticPairing included, so it holds "true" as text rather than a
     * boolean.
     */
    private String phoneNumber;
    private String automaticPairing;
    private String deviceNickname;
    private String voice;

    public VoiceDevice() {

    }

    /**
     * Nickname comes first in the parameters. Automatic pairing defaults to "true" and the voice
     * to "Alice".
     */
    public VoiceDevice(String deviceNickname, String phoneNumber) {
        this.setPhoneNumber(phoneNumber);
        this.setDeviceNickname(deviceNickname);
        this.setAutomaticPairing("true");
        this.setVoice("Alice");
    }

    /**
     * @return the phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * @param phoneNumber the phoneNumber to set
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * @return the automaticPairing
     */
    public String getAutomaticPairing() {
        return automaticPairing;
    }

    /**
     * @return the deviceNickname
     */
    public String getDeviceNickname() {
        return this.deviceNickname;
    }

    /**
     * @param deviceNickname the deviceNickname to set
     */
    public void setDeviceNickname(String deviceNickname) {
        this.deviceNickname = deviceNickname;
    }

    /**
     * @param automaticPairing the automaticPairing to set
     */
    public void setAutomaticPairing(String automaticPairing) {
        this.automaticPairing = automaticPairing;
    }

    /**
     * @return the voice
     */
    public String getVoice() {
        return voice;
    }

    /**
     * @param voice the voice to set
     */
    public void setVoice(String voice) {
        this.voice = voice;
    }
}
