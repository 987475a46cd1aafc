/*
 * Mutable description of one attribute. The name is fixed at construction, and every other
 * property keeps its Java default (false, 0 or null) until its setter is called. Only the display
 * name, the creatable, update and required flags, the reference attribute and the picklist values
 * have getters; the rest are set-only. Setters store values as given, with no range or consistency
 * checks.
 */
package com.teltatec.io.cpl.pingidforcustomers.metadata;

/**
 * What a provisioner tells about one of its attributes: how it is named and shown, when it may
 * or must be sent, and the values it takes.
 */
public abstract class BaseAttribute {
    /**
     * Final and set only by the constructor. Attributes.add uses it as the map key, so attributes
     * with equal names replace one another.
     */
    private final String name;
    private String displayName;
    private boolean creatable;
    private boolean defaultedOnCreate;
    private boolean derived;
    private boolean distinguishingAttribute;
    private boolean ordered;
    /**
     * Both value counts default to 0 and are stored without checking that the minimum is at most
     * the maximum.
     */
    private int maxNumberOfValues;
    private int minNumberOfValues;
    private boolean nillable;
    private String referenceAttribute;
    private boolean requiredOnCreate;
    private boolean requiredOnUpdate;
    private boolean sensitive;
    private boolean updateable;
    private boolean unique;
    private boolean caseSensitive;
    /**
     * The array is stored and returned as the same reference, so later changes to it through
     * either side are visible here.
     */
    private String[] picklistValues;
    private String defaultValue;
    /**
     * Both length bounds default to 0 until set.
     */
    private int minLength;
    private int maxLength;

    /**
     * Protected, so instances come only from subclasses such as StringAttribute.
     */
    protected BaseAttribute(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isCreatable() {
        return creatable;
    }

    public void setCreatable(boolean creatable) {
        this.creatable = creatable;
    }

    public void setDefaultedOnCreate(boolean defaultedOnCreate) {
        this.defaultedOnCreate = defaultedOnCreate;
    }

    public void setDerived(boolean derived) {
        this.derived = derived;
    }

    public void setDistinguishingAttribute(boolean distinguishingAttribute) {
        this.distinguishingAttribute = distinguishingAttribute;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    public void setMaxNumberOfValues(int maxNumberOfValues) {
        this.maxNumberOfValues = maxNumberOfValues;
    }

    public void setMinNumberOfValues(int minNumberOfValues) {
        this.minNumberOfValues = minNumberOfValues;
    }

    public void setNillable(boolean nillable) {
        this.nillable = nillable;
    }

    public String getReferenceAttribute() {
        return referenceAttribute;
    }

    public void setReferenceAttribute(String referenceAttribute) {
        this.referenceAttribute = referenceAttribute;
    }

    public boolean isRequiredOnCreate() {
        return requiredOnCreate;
    }

    public void setRequiredOnCreate(boolean requiredOnCreate) {
        this.requiredOnCreate = requiredOnCreate;
    }

    public boolean isRequiredOnUpdate() {
        return requiredOnUpdate;
    }

    public void setRequiredOnUpdate(boolean requiredOnUpdate) {
        this.requiredOnUpdate = requiredOnUpdate;
    }

    public void setSensitive(boolean sensitive) {
        this.sensitive = sensitive;
    }

    public boolean isUpdateable() {
        return updateable;
    }

    public void setUpdateable(boolean updateable) {
        this.updateable = updateable;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public String[] getPicklistValues() {
        return picklistValues;
    }

    public void setPicklistValues(String[] picklistValues) {
        this.picklistValues = picklistValues;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
