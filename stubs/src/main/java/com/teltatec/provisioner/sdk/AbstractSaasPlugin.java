// Stand-in for the host that loads SaaS provisioner plug-ins: its SDK cannot be had here.
package com.teltatec.provisioner.sdk;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Properties;

import org.sourceid.saml20.adapter.conf.Configuration;
import org.sourceid.saml20.adapter.conf.Field;
import org.sourceid.saml20.adapter.gui.FieldDescriptor;

/**
 * The base class of a SaaS provisioner plug-in. The host creates the plug-in with its no-arg
 * constructor, hands it the saved connection settings, then calls it.
 */
public abstract class AbstractSaasPlugin implements Serializable {
    private static final long serialVersionUID = 1L;

    protected Configuration _parameters;

    public void setConfiguration(Configuration configuration) {
        this._parameters = configuration;
    }

    public abstract String getSaasUserIdFieldName();

    public abstract String getSaasUsernameFieldCode();

    public abstract SaasUserData getUser(String saasUserGuid, String saasUsername) throws SaasPluginException;

    public abstract String createUser(SaasUserData userData) throws SaasPluginException;

    public abstract String updateUser(SaasUserData oldUserData, SaasUserData newUserData) throws SaasPluginException;

    public abstract void initSaasConnection(List<Field> fields) throws SaasPluginException;

    public abstract void checkSaasConnection() throws SaasPluginException;

    public abstract void closeSaasConnection() throws SaasPluginException;

    public abstract List<FieldDescriptor> getConnectionParameterDescriptors();

    public abstract String getId();

    public abstract String getDescription();

    public abstract List<SaasPluginFieldInfo> getFieldInfo() throws SaasPluginException;

    public abstract Properties loadDefaultMappings() throws IOException;

    public abstract int getDefaultMaxThreads();
}
