/*
 * One connection setting: a key, describing texts, flags and optional allowed values. displayLabel
 * can be set but not read back, and every field is null or false until set.
 */
package com.teltatec.io.cpl.pingidforcustomers.metadata;

/**
 * One connection setting a provisioner asks for.
 */
public class ConnectionAttribute {
    private String key;
    private String description;
    private String displayLabel;
    private boolean required;
    private boolean sensitive;
    /**
     * The array is stored and returned as the same reference, with no copy.
     */
    private String[] possibleValues;
    private boolean typeBoolean;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isSensitive() {
        return sensitive;
    }

    public void setSensitive(boolean sensitive) {
        this.sensitive = sensitive;
    }

    public String[] getPossibleValues() {
        return possibleValues;
    }

    public void setPossibleValues(String[] possibleValues) {
        this.possibleValues = possibleValues;
    }

    public boolean isTypeBoolean() {
        return typeBoolean;
    }

    public void setTypeBoolean(boolean typeBoolean) {
        this.typeBoolean = typeBoolean;
    }
}
