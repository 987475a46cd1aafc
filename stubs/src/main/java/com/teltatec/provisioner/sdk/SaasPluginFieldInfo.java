// Stand-in for the host that loads SaaS provisioner plug-ins: its SDK cannot be had here.
package com.teltatec.provisioner.sdk;

/**
 * One SaaS attribute offered for mapping.
 */
public class SaasPluginFieldInfo {
    private final String code;
    private final String label;
    private boolean required;
    private String[] options;

    public SaasPluginFieldInfo(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String[] getOptions() {
        return options;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }
}
