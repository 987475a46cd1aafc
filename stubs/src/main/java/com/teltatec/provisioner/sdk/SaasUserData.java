// Stand-in for the host that loads SaaS provisioner plug-ins: its SDK cannot be had here.
package com.teltatec.provisioner.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user as the host hands it to a plug-in: a GUID, an enabled flag and attributes with lists of
 * values.
 */
public class SaasUserData {
    private final String saasUserGuid;
    private String internalGuid;
    private boolean accountEnabled = true;
    private Map<String, List<String>> attributeMap = new LinkedHashMap<>();

    public SaasUserData(String saasUserGuid) {
        this.saasUserGuid = saasUserGuid;
    }

    public String getSaasUserGuid() {
        return saasUserGuid;
    }

    public boolean isAccountEnabled() {
        return accountEnabled;
    }

    public void setAccountEnabled(boolean accountEnabled) {
        this.accountEnabled = accountEnabled;
    }

    public Map<String, List<String>> getAttributeMap() {
        return attributeMap;
    }

    public void setAttributeMap(Map<String, List<String>> attributeMap) {
        this.attributeMap = attributeMap;
    }

    public List<String> getAttributeValues(String name) {
        return attributeMap.get(name);
    }

    public String getAttributeFirstValue(String name) {
        List<String> values = attributeMap.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public void addAttribute(String name, String value) {
        attributeMap.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
    }

    public String getInternalGuid() {
        return internalGuid;
    }

    public void setInternalGuid(String internalGuid) {
        this.internalGuid = internalGuid;
    }

    @Override
    public String toString() {
        return "SaasUserData{guid=" + saasUserGuid + ", enabled=" + accountEnabled + ", attributes=" + attributeMap + "}";
    }
}
