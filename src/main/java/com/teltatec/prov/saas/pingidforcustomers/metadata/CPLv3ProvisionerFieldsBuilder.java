package com.teltatec.prov.saas.pingidforcustomers.metadata;

import com.teltatec.io.cpl.pingidforcustomers.metadata.Attributes;
import com.teltatec.io.cpl.pingidforcustomers.metadata.BaseAttribute;
import com.teltatec.provisioner.sdk.SaasPluginFieldInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One field info per user attribute, offered to the host for mapping. Groups are not provisioned,
 * so group attributes give none.
 */
public class CPLv3ProvisionerFieldsBuilder {

    public List<SaasPluginFieldInfo> build(Attributes userAttributes, Attributes groupAttributes) {
        List<SaasPluginFieldInfo> fields = new ArrayList<SaasPluginFieldInfo>();
        for (BaseAttribute attribute : userAttributes.values()) {
            SaasPluginFieldInfo field = new SaasPluginFieldInfo(attribute.getName(), attribute.getDisplayName());
            field.setRequired(attribute.isRequiredOnCreate());
            field.setOptions(attribute.getPicklistValues());
            fields.add(field);
        }
        return fields;
    }
}
