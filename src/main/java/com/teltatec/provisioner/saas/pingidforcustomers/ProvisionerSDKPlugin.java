/*
 * Adapts the provisioner SDK's user lifecycle callbacks to a PluginWorker for PingID for
 * Customers. The default constructor builds the worker and metadata from the CPL worker's own
 * info, attributes and first connection profile, while the second constructor takes them
 * ready-made. Every operation rebuilds ConnectionFields from the configured parameters plus values
 * read from an uploaded properties file, then checks per-operation flag fields before calling the
 * worker. Service and resource exceptions from the worker are rethrown as SaasPluginException
 * carrying their formatted message. updateUser decides between update, delete and disable from the
 * new account state, the remove action and what the metadata service supports.
 */
package com.teltatec.provisioner.saas.pingidforcustomers;

import com.teltatec.integrations.provisioner.pingidforcustomers.ConnectionFieldKey;
import com.teltatec.integrations.provisioner.pingidforcustomers.PingIDForCustomersWorker;
import com.teltatec.integrations.provisioner.pingidforcustomers.PropertiesFileKey;
import com.teltatec.integrations.provisioner.pingidforcustomers.ResourceFieldKey;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.metadata.AttributeMetadata;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionProfile;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ProvisionerInformation;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.request.GetAttributesRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.GetConnectionProfilesRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.GetInfoRequest;
import com.teltatec.prov.saas.pingidforcustomers.PluginWorker;
import com.teltatec.prov.saas.pingidforcustomers.metadata.MetadataService;
import com.teltatec.prov.saas.pingidforcustomers.metadata.MetadataServiceFactory;
import com.teltatec.prov.saas.pingidforcustomers.request.DefaultUserRequestBuilderFactory;
import com.teltatec.prov.saas.pingidforcustomers.request.RequestBuilderFactory;
import com.teltatec.provisioner.sdk.AbstractSaasPlugin;
import com.teltatec.provisioner.sdk.SaasPluginException;
import com.teltatec.provisioner.sdk.SaasPluginFieldInfo;
import com.teltatec.provisioner.sdk.SaasUserData;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.sourceid.saml20.adapter.conf.Field;
import org.sourceid.saml20.adapter.gui.FieldDescriptor;

public class ProvisionerSDKPlugin extends AbstractSaasPlugin {
    private static final long serialVersionUID = -2088797560933737361L;
    /**
     * Returned by getDefaultMaxThreads, so by default only one worker thread runs at a time.
     */
    private static final int MAX_THREADS = 1;
    /**
     * Flags are compared to this case-insensitively, so "TRUE" passes but any other value such as
     * "yes" counts as false.
     */
    private static final String TRUE = "true";

    /**
     * The three transient fields are excluded from Java serialization and so are not restored with
     * a serialized instance.
     */
    private transient PluginWorker worker;
    private transient PingIDForCustomersWorker cplWorker;
    private transient MetadataService metadataService;
    /**
     * Static, so it is shared by every instance; each constructor replaces it, and the most
     * recently constructed instance's logger is used by all.
     */
    private static Logger logger;


    public ProvisionerSDKPlugin() {
        setLogger(Logger.getLogger(getClass()));

        cplWorker = new PingIDForCustomersWorker();
        ProvisionerInformation info = cplWorker.getInfo(new GetInfoRequest()).getInformation();
        // Only the first connection profile is used; an empty list makes get(0) throw
        // IndexOutOfBoundsException and construction fails.
        ConnectionProfile profile = cplWorker.getConnectionProfiles(new GetConnectionProfilesRequest()).getConnectionProfiles().get(0);
        AttributeMetadata attributeMetadata = cplWorker.getAttributes(new GetAttributesRequest()).getAttributeMetadata();
        MetadataServiceFactory metadataServiceFactory = new PingIDForCustomersMetadataServiceFactory(info,profile, attributeMetadata);
        RequestBuilderFactory requestBuilderFactory =  new DefaultUserRequestBuilderFactory(metadataServiceFactory, ResourceFieldKey.STATUS.getLabel(), false);
        worker = new PingIDForCustomersPluginWorker(cplWorker, requestBuilderFactory);
        // Built from the same factory as the request builders, so UI descriptors and request
        // building share one set of metadata.
        metadataService = metadataServiceFactory.make();
    }

    /**
     * Takes collaborators directly instead of querying a CPL worker; cplWorker stays null on this
     * path.
     */
    public ProvisionerSDKPlugin(Logger log, PluginWorker worker, MetadataService uiService) {
        setLogger(log);
        this.worker = worker;
        this.metadataService = uiService;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static void setLogger(Logger logger) {
        ProvisionerSDKPlugin.logger = logger;
    }

    @Override
    public String getSaasUserIdFieldName() {
        return ResourceFieldKey.getPrimaryId().getLabel();
    }

    @Override
    public String getSaasUsernameFieldCode() {
        return ResourceFieldKey.getSecondaryId().getLabel();
    }

    @Override
    public SaasUserData getUser(String saasUserGuid, String saasUsername)
            throws SaasPluginException {
        getLogger().debug("+ getUser()");

        // The GUID falls back to the username when it is null or empty, and to "" when both are,
        // e.g. (null, "alice") looks up "alice".
        String saasGuid = saasUserGuid;
        ConnectionFields connectionFields = makeConnectionFields();

        if (saasGuid == null || saasGuid.isEmpty()) {
            if (saasUsername != null && !saasUsername.isEmpty()) {
                saasGuid = saasUsername;
            }
            else {
                saasGuid = "";
            }
        }

        // Create the return object with the configured values
        SaasUserData saasUserData = new SaasUserData(saasGuid);
        // Logs the username as passed, not the resolved GUID.
        getLogger().info(String.format("Using %s: [%s] for getUser()",getSaasUsernameFieldCode(),saasUsername));
        try {
            // A null result means the worker did not find the user, which the following log lines
            // report; null is returned to the caller as is.
            saasUserData = worker.executeGetUser(saasUserData, connectionFields);
        } catch (ServiceException e) {
            throw new SaasPluginException(e.getFormattedMessage());
        } catch (ResourceException e) {
            throw new SaasPluginException(e.getFormattedMessage());
        }
        if (saasUserData == null) {
            getLogger().info("User [" + saasUsername + "] was not found in target");
        } else {
            getLogger().info("User [" + saasUsername + "] was found in target");
        }

        getLogger().debug("- getUser()");

        return saasUserData;
    }

    @Override
    public String createUser(SaasUserData userData) throws SaasPluginException {
        getLogger().debug("+ createUser()");

        String userGuid = null;
        ConnectionFields connectionFields = makeConnectionFields();

        // Creation is blocked only when the flag key is present and its value is not "true"; an
        // absent key lets creation go ahead. A blocked create returns null.
        if (connectionFields.containsKey(ConnectionFieldKey.CREATE_NEW_USERS.getKey()) && !connectionFields.get(ConnectionFieldKey.CREATE_NEW_USERS.getKey()).equalsIgnoreCase(TRUE)) {
            getLogger().warn("Unable to create user as the " + "Create Users" + " flag is set to false. User details: " + userData.getAttributeFirstValue(ResourceFieldKey.getSecondaryId().getLabel()));
        } else if (connectionFields.containsKey(ConnectionFieldKey.PROVISION_DISABLED_USERS.getKey()) && !connectionFields.get(ConnectionFieldKey.PROVISION_DISABLED_USERS.getKey()).equalsIgnoreCase(TRUE) && !userData.isAccountEnabled()) {
            getLogger().warn("Unable to create user as user is disabled and the " + "Provision Disabled Users" + " flag is set to false. User details: " + userData.getAttributeFirstValue(ResourceFieldKey.getSecondaryId().getLabel()));
        } else {
            try {
                userGuid = worker.executeCreateUser(userData, connectionFields);
                getLogger().info("User was successfully created in target");
            } catch (ServiceException e) {
                throw new SaasPluginException(e.getFormattedMessage());
            } catch (ResourceException e) {
                throw new SaasPluginException(e.getFormattedMessage());
            }
        }
        getLogger().debug("- createUser()");

        return userGuid;
    }

    public String updateUser(SaasUserData oldUserData, SaasUserData newUserData) throws SaasPluginException {

        // Stays the old GUID unless the enabled branch replaces it, so delete and disable return
        // the old GUID, and disableUser's own return value is ignored.
        String id = oldUserData.getSaasUserGuid();

        // Carry the existing SaaS GUID over to the new user data
        SaasUserData cloneUserData = cloneSaasUserDataWithSaasUserGuid(oldUserData.getSaasUserGuid(), newUserData);
        ConnectionFields connectionFields = makeConnectionFields();

        // An enabled account is always updated. A disabled one is deleted only when the remove
        // action is "Delete" (any case) and delete is supported; otherwise it is disabled if
        // supported, and if neither applies nothing is sent.
        if (cloneUserData.isAccountEnabled()) {
            id = executeUpdateUser(cloneUserData);
        } else if (connectionFields.containsKey(ConnectionFieldKey.REMOVE_ACTION.getKey()) && "Delete".equalsIgnoreCase(connectionFields.get(ConnectionFieldKey.REMOVE_ACTION.getKey())) && metadataService.supportsDelete()) {
            // Delete and disable receive the clone too, so they use the GUID carried over from
            // oldUserData.
            deleteUser(cloneUserData);
        } else if (metadataService.supportsDisable()) {
            disableUser(cloneUserData);
        }

        return id;
    }

    /**
     * No setup is kept here; connection fields are rebuilt from the parameters on every operation.
     */
    @Override
    public void initSaasConnection(List<Field> fields) throws SaasPluginException {
    }

    @Override
    public void checkSaasConnection() throws SaasPluginException {
        getLogger().debug("+ checkSaasConnection()");

        try {
            // Only ServiceException is caught here; the check call is not shown to throw
            // ResourceException.
            worker.executeCheckConnection(makeConnectionFields());
        } catch (ServiceException e) {
            throw new SaasPluginException(e.getFormattedMessage());
        }

        getLogger().debug("- checkSaasConnection()");

    }

    @Override
    public void closeSaasConnection() throws SaasPluginException {
    }


    @Override
    public List<FieldDescriptor> getConnectionParameterDescriptors(){
        return metadataService.getConnectionDescriptors();
    }

    @Override
    public String getId() {
        return metadataService.getName();
    }

    @Override
    public String getDescription() {
        return metadataService.getDescription();
    }

    public List<SaasPluginFieldInfo> getFieldInfo() throws SaasPluginException {
        return metadataService.getAttributeDescriptors();
    }

    public Properties loadDefaultMappings() throws IOException {
        return metadataService.getDefaultMappings();
    }

    /**
     * Returns the default number of threads that are allowed to work at one time.
     *
     * @return Default number of allowed workers for your plugin
     */
    @Override
    public int getDefaultMaxThreads() {
        return MAX_THREADS;
    }

    /**
     * Create a clone of the given SaasUserData, replacing the SaaS User GUID with the given value.
     * The attribute map is copied by reference; its contents are not cloned.
     *
     * @param saasGuid
     * @param saasUserData
     * @return shallow copy of SaasUserData
     */
    private SaasUserData cloneSaasUserDataWithSaasUserGuid(String saasGuid, SaasUserData saasUserData) {

        SaasUserData clone = new SaasUserData(saasGuid);
        // Because the copy has its own enabled flag, disableUser setting it to false leaves
        // newUserData untouched, though the shared attribute map is not.
        clone.setAccountEnabled(saasUserData.isAccountEnabled());
        clone.setAttributeMap(saasUserData.getAttributeMap());
        clone.setInternalGuid(saasUserData.getInternalGuid());

        return clone;
    }

    private String executeUpdateUser(SaasUserData userData) throws SaasPluginException {
        getLogger().debug("+ executeUpdateUser()");

        ConnectionFields connectionFields = makeConnectionFields();
        String saasGuid = null;

        // Same flag rule as create: an absent key allows the update, a present value other than
        // "true" blocks it and null is returned.
        if ((connectionFields.containsKey(ConnectionFieldKey.UPDATE_NEW_USERS.getKey())) && !(connectionFields.get(ConnectionFieldKey.UPDATE_NEW_USERS.getKey()).equalsIgnoreCase(TRUE))) {
            getLogger().warn("Unable to update user as the " + "Update Users" + " flag is set to false. User details: " + userData.getAttributeFirstValue(ResourceFieldKey.getSecondaryId().getLabel()));
        } else {
            try {
                saasGuid = worker.executeUpdateUser(userData, connectionFields);
                getLogger().info("User was successfully updated in target");
            } catch (ServiceException e) {
                throw new SaasPluginException(e.getFormattedMessage());
            } catch (ResourceException e) {
                throw new SaasPluginException(e.getFormattedMessage());
            }
        }

        getLogger().debug("- executeUpdateUser()");

        return saasGuid;
    }

    private String disableUser(SaasUserData userData) throws SaasPluginException {
        getLogger().debug("+ disableUser()");

        ConnectionFields connectionFields = makeConnectionFields();
        String saasGuid = null;
        // Set before the flag check, so the passed object is marked disabled even when the disable
        // is then skipped.
        userData.setAccountEnabled(false);

        // Disable is gated by the DISABLE_NEW_USERS flag with the same present-and-not-"true"
        // rule.
        if ((connectionFields.containsKey(ConnectionFieldKey.DISABLE_NEW_USERS.getKey())) && !(connectionFields.get(ConnectionFieldKey.DISABLE_NEW_USERS.getKey()).equalsIgnoreCase(TRUE))) {
            getLogger().warn("Unable to disable user as the " + "Disable" + " flag is set to false. User details: " + userData.getAttributeFirstValue(ResourceFieldKey.getSecondaryId().getLabel()));
        } else {
            try {
                // A disable is sent as an ordinary update whose data carries accountEnabled false.
                saasGuid = worker.executeUpdateUser(userData, connectionFields);
                getLogger().info("User was successfully disabled in target");
            } catch (ServiceException e) {
                throw new SaasPluginException(e.getFormattedMessage());
            } catch (ResourceException e) {
                throw new SaasPluginException(e.getFormattedMessage());
            }
        }

        getLogger().debug("- disableUser()");

        return saasGuid;
    }

    private void deleteUser(SaasUserData userData) throws SaasPluginException {
        getLogger().debug("+ deleteUser()");

        // With no GUID the username attribute's first value becomes the GUID of a fresh
        // SaasUserData, which holds only that GUID and drops the attributes and internal GUID of
        // the original.
        if (userData.getSaasUserGuid() == null || userData.getSaasUserGuid().isEmpty()) {
            String saasUserGuid = userData.getAttributeFirstValue(ResourceFieldKey.USERNAME.getLabel());
            userData = new SaasUserData(saasUserGuid);

        }

        ConnectionFields connectionFields = makeConnectionFields();
        userData.setAccountEnabled(false);

        // Delete is gated by the same DISABLE_NEW_USERS flag that gates disable, not by a separate
        // delete flag.
        if ((connectionFields.containsKey(ConnectionFieldKey.DISABLE_NEW_USERS.getKey())) && !(connectionFields.get(ConnectionFieldKey.DISABLE_NEW_USERS.getKey()).equalsIgnoreCase(TRUE))) {
            getLogger().warn("Unable to delete user as the " + "Disable" + " flag is set to false. User details: " + userData.getAttributeFirstValue(ResourceFieldKey.getSecondaryId().getLabel()));
        } else {
            try {
                worker.executeDeleteUser(userData, connectionFields);
                getLogger().info("User was successfully deleted in target");
            } catch (ServiceException e) {
                throw new SaasPluginException(e.getFormattedMessage());
            } catch (ResourceException e) {
                throw new SaasPluginException(e.getFormattedMessage());
            }
        }
        getLogger().debug("- deleteUser()");

    }

    /**
     * Starts from the fields configured through the inherited _parameters, copied name to value,
     * so each call sees the current configuration.
     */
    private ConnectionFields makeConnectionFields(){
        ConnectionFields connectionFields = new ConnectionFields();

        for (Field field : _parameters.getFields()) {
            connectionFields.put(field.getName(), field.getValue());
        }

        // putAll runs after the UI fields are copied, so values from the properties file override
        // same-keyed UI values, for example the file's account id replaces the one typed into the
        // form.
        connectionFields.putAll(mapPropsToConnectionFields(connectionFields));
        return connectionFields;
    }

    /**
     * Returns an empty map when no properties field is configured, leaving the UI values in force.
     */
    private Map<String,String> mapPropsToConnectionFields(ConnectionFields connectionFields){
        Map<String,String> propertyFileFields = new HashMap<String,String>();
        if(connectionFields.containsKey(ConnectionFieldKey.PING_ID_SDK_PROPERTIES.getKey())) {
            // The stored value is wrapped in a Field so getFileValueAsString can return the
            // uploaded file's content as text for Properties to parse.
            Field propertiesField = new Field(ConnectionFieldKey.PING_ID_SDK_PROPERTIES.getKey(), connectionFields.get(ConnectionFieldKey.PING_ID_SDK_PROPERTIES.getKey()));
            String pingIdSdkProperties = propertiesField.getFileValueAsString();
            try {
                Properties properties = new Properties();
                // Parse failures end in the IOException handler below before any entry is added,
                // so the returned map is then empty.
                properties.load(new StringReader(pingIdSdkProperties));

                // A property that is absent or only whitespace is skipped, keeping the UI value; a
                // non-blank value is stored untrimmed.
                if(properties.getProperty(PropertiesFileKey.ACCOUNT_ID.getKey()) != null && properties.getProperty(PropertiesFileKey.ACCOUNT_ID.getKey()).trim().length() != 0){
                    propertyFileFields.put(ConnectionFieldKey.ACCOUNT_ID.getKey(), properties.getProperty(PropertiesFileKey.ACCOUNT_ID.getKey()));
                }
                if(properties.getProperty(PropertiesFileKey.API_KEY.getKey()) != null && properties.getProperty(PropertiesFileKey.API_KEY.getKey()).trim().length() != 0){
                    propertyFileFields.put(ConnectionFieldKey.API_KEY.getKey(), properties.getProperty(PropertiesFileKey.API_KEY.getKey()));
                }
                if(properties.getProperty(PropertiesFileKey.TOKEN.getKey()) != null && properties.getProperty(PropertiesFileKey.TOKEN.getKey()).trim().length() != 0){
                    propertyFileFields.put(ConnectionFieldKey.TOKEN.getKey(), properties.getProperty(PropertiesFileKey.TOKEN.getKey()));
                }
                if(properties.getProperty(PropertiesFileKey.PING_ID_SDK_URL.getKey()) != null && properties.getProperty(PropertiesFileKey.PING_ID_SDK_URL.getKey()).trim().length() != 0){
                    try {
                        // Only the host part of the SDK URL is kept as HOST; scheme, port and path
                        // are dropped.
                        URI uri = new URI(properties.getProperty(PropertiesFileKey.PING_ID_SDK_URL.getKey()));
                        // getHost returns null for a URI without a host part, such as a bare path,
                        // and that null then replaces the HOST entry.
                        propertyFileFields.put(ConnectionFieldKey.HOST.getKey(), uri.getHost());
                    } catch (URISyntaxException e) {
                        // A malformed URL is logged and HOST keeps its UI value; the other file
                        // values already collected are still returned.
                        logger.error("Failed to get host from " + PropertiesFileKey.PING_ID_SDK_URL.getKey() + ": " + e.getMessage());
                        logger.debug("",e);
                    }
                }
            } catch (IOException ioe){
                // The message goes to error level and the full stack trace only to debug level.
                logger.error("Failed to get properties from " + ConnectionFieldKey.PING_ID_SDK_PROPERTIES.getKey() + ": " + ioe.getMessage());
                logger.debug("",ioe);
            }
        }
        return propertyFileFields;
    }
}
