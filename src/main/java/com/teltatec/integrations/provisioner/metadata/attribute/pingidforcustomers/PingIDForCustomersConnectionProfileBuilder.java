/*
 * Builds the connection-profile metadata for this provisioner. build() calls
 * buildBasicAuthenicationProfile once and wraps the result in a new ConnectionProfiles that holds
 * that single profile. The profile's name, description and URLs are read from
 * SCIMConnectionProfile.BASIC_AUTHENTICATION. Each of its twelve connection attributes takes its
 * key, description, display label, required flag and sensitive flag from one ConnectionFieldKey
 * constant. Three static string arrays supply the fixed choices for the host, primary
 * authentication method and remove action attributes, and no instance state is kept, so every
 * build call creates fresh profile and attribute objects.
 */
package com.teltatec.integrations.provisioner.metadata.attribute.pingidforcustomers;

import com.teltatec.integrations.provisioner.metadata.pingidforcustomers.SCIMConnectionProfile;
import com.teltatec.integrations.provisioner.pingidforcustomers.ConnectionFieldKey;
import com.teltatec.integrations.provisioner.pingidforcustomers.ResourceFieldKey;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionAttribute;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionAttributes;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionProfile;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionProfiles;

public class PingIDForCustomersConnectionProfileBuilder implements ConnectionProfilesBuilder {

    /**
     * Choices offered for the remove action attribute: exactly two entries, in the order Disable
     * then Delete.
     */
    private static final String[] REMOVE_ACTION_VALUES = {"Disable", "Delete"};
    /**
     * Host names offered as the possible values of the host attribute. There are three entries, so
     * offering another host means extending this array.
     */
    private static final String[] HOST_VALUES = {"sdk.pingid.com", "sdk.pingid.eu", "sdk.pingid.com.au"};
    /**
     * Read from ResourceFieldKey display labels once, when the class is initialized, so renaming
     * one of those labels changes the offered values here. The order is email, SMS number, then
     * voice number.
     */
    private static final String[] PRIMARY_AUTHENTICATION_METHOD_VALUES = { ResourceFieldKey.EMAIL_1.getDisplayLabel(), ResourceFieldKey.SMS_NUMBER_1.getDisplayLabel(), ResourceFieldKey.VOICE_NUMBER_1.getDisplayLabel() };
    
    /**
     * Returns a new ConnectionProfiles containing exactly one entry, the basic-authentication
     * profile. Offering another profile means building it and adding it to the collection here.
     */
    @Override
    public ConnectionProfiles build() {
        ConnectionProfile basicAuthenticationProfile = buildBasicAuthenicationProfile();
        ConnectionProfiles profiles = new ConnectionProfiles();
        profiles.add(basicAuthenticationProfile);
        return profiles;
    }

    /**
     * Reads the profile metadata from SCIMConnectionProfile.BASIC_AUTHENTICATION, then adds twelve
     * attributes one by one to a single ConnectionAttributes list. That list is attached to the
     * profile only at the end.
     */
    private ConnectionProfile buildBasicAuthenicationProfile() {

        ConnectionProfile basicAuthenticationProfile;
        basicAuthenticationProfile = new ConnectionProfile();
        basicAuthenticationProfile.setName(SCIMConnectionProfile.BASIC_AUTHENTICATION.getName());
        basicAuthenticationProfile.setDescription(SCIMConnectionProfile.BASIC_AUTHENTICATION.getDesc());
        basicAuthenticationProfile.setDocumentationUrl(SCIMConnectionProfile.BASIC_AUTHENTICATION.getDocUrl());
        basicAuthenticationProfile.setSpecUrl(SCIMConnectionProfile.BASIC_AUTHENTICATION.getSpecUrl());

        // Attributes are added in this order: application id, account id, host, token, API key,
        // SDK properties, primary authentication method, the four user flags, and remove action.
        ConnectionAttributes connectionAttributes = new ConnectionAttributes();

        ConnectionAttribute applicationId = new ConnectionAttribute();
        // Every attribute block follows the same pattern: each field is read from the matching
        // ConnectionFieldKey constant. To change whether an attribute is required or sensitive,
        // edit that constant rather than this builder.
        applicationId.setKey(ConnectionFieldKey.APPLICATION_ID.getKey());
        applicationId.setDescription(ConnectionFieldKey.APPLICATION_ID.getDesc());
        applicationId.setDisplayLabel(ConnectionFieldKey.APPLICATION_ID.getDisplay());
        applicationId.setRequired(ConnectionFieldKey.APPLICATION_ID.isRequired());
        applicationId.setSensitive(ConnectionFieldKey.APPLICATION_ID.isSensitive());
        connectionAttributes.add(applicationId);

        ConnectionAttribute accountId = new ConnectionAttribute();
        accountId.setKey(ConnectionFieldKey.ACCOUNT_ID.getKey());
        accountId.setDescription(ConnectionFieldKey.ACCOUNT_ID.getDesc());
        accountId.setDisplayLabel(ConnectionFieldKey.ACCOUNT_ID.getDisplay());
        accountId.setRequired(ConnectionFieldKey.ACCOUNT_ID.isRequired());
        accountId.setSensitive(ConnectionFieldKey.ACCOUNT_ID.isSensitive());
        connectionAttributes.add(accountId);

        ConnectionAttribute host = new ConnectionAttribute();
        host.setKey(ConnectionFieldKey.HOST.getKey());
        host.setDescription(ConnectionFieldKey.HOST.getDesc());
        host.setDisplayLabel(ConnectionFieldKey.HOST.getDisplay());
        host.setRequired(ConnectionFieldKey.HOST.isRequired());
        host.setSensitive(ConnectionFieldKey.HOST.isSensitive());
        // Only host, primary authentication method and remove action are given possible values;
        // the other nine attributes leave them unset.
        host.setPossibleValues(HOST_VALUES);
        connectionAttributes.add(host);

        ConnectionAttribute token = new ConnectionAttribute();
        token.setKey(ConnectionFieldKey.TOKEN.getKey());
        token.setDescription(ConnectionFieldKey.TOKEN.getDesc());
        token.setDisplayLabel(ConnectionFieldKey.TOKEN.getDisplay());
        token.setRequired(ConnectionFieldKey.TOKEN.isRequired());
        // Whether the token is treated as sensitive depends solely on
        // ConnectionFieldKey.TOKEN.isSensitive(); this builder does not override it.
        token.setSensitive(ConnectionFieldKey.TOKEN.isSensitive());
        connectionAttributes.add(token);
        
        ConnectionAttribute apiKey = new ConnectionAttribute();
        apiKey.setKey(ConnectionFieldKey.API_KEY.getKey());
        apiKey.setDescription(ConnectionFieldKey.API_KEY.getDesc());
        apiKey.setDisplayLabel(ConnectionFieldKey.API_KEY.getDisplay());
        apiKey.setRequired(ConnectionFieldKey.API_KEY.isRequired());
        apiKey.setSensitive(ConnectionFieldKey.API_KEY.isSensitive());
        connectionAttributes.add(apiKey);

        ConnectionAttribute propertiesFile = new ConnectionAttribute();
        propertiesFile.setKey(ConnectionFieldKey.PING_ID_SDK_PROPERTIES.getKey());
        propertiesFile.setDescription(ConnectionFieldKey.PING_ID_SDK_PROPERTIES.getDesc());
        propertiesFile.setDisplayLabel(ConnectionFieldKey.PING_ID_SDK_PROPERTIES.getDisplay());
        propertiesFile.setRequired(ConnectionFieldKey.PING_ID_SDK_PROPERTIES.isRequired());
        propertiesFile.setSensitive(ConnectionFieldKey.PING_ID_SDK_PROPERTIES.isSensitive());
        connectionAttributes.add(propertiesFile);
        
        ConnectionAttribute primaryAuthenticationMethod = new ConnectionAttribute();
        primaryAuthenticationMethod.setKey(ConnectionFieldKey.PRIMARY_AUTHENTICATION_METHOD.getKey());
        primaryAuthenticationMethod.setDescription(ConnectionFieldKey.PRIMARY_AUTHENTICATION_METHOD.getDesc());
        primaryAuthenticationMethod.setDisplayLabel(ConnectionFieldKey.PRIMARY_AUTHENTICATION_METHOD.getDisplay());
        primaryAuthenticationMethod.setRequired(ConnectionFieldKey.PRIMARY_AUTHENTICATION_METHOD.isRequired());
        primaryAuthenticationMethod.setSensitive(ConnectionFieldKey.PRIMARY_AUTHENTICATION_METHOD.isSensitive());
        // The offered values are the three ResourceFieldKey display labels captured at class
        // initialization, not the keys of those fields.
        primaryAuthenticationMethod.setPossibleValues(PRIMARY_AUTHENTICATION_METHOD_VALUES);
        connectionAttributes.add(primaryAuthenticationMethod);

        ConnectionAttribute createNewUsers = new ConnectionAttribute();
        createNewUsers.setKey(ConnectionFieldKey.CREATE_NEW_USERS.getKey());
        createNewUsers.setDescription(ConnectionFieldKey.CREATE_NEW_USERS.getDesc());
        createNewUsers.setDisplayLabel(ConnectionFieldKey.CREATE_NEW_USERS.getDisplay());
        createNewUsers.setRequired(ConnectionFieldKey.CREATE_NEW_USERS.isRequired());
        createNewUsers.setSensitive(ConnectionFieldKey.CREATE_NEW_USERS.isSensitive());
        // Four attributes are marked boolean: create new users, update new users, disable new
        // users and provision disabled users. The other eight are not given a type here.
        createNewUsers.setTypeBoolean(true);
        connectionAttributes.add(createNewUsers);

        ConnectionAttribute updateNewUsers = new ConnectionAttribute();
        updateNewUsers.setKey(ConnectionFieldKey.UPDATE_NEW_USERS.getKey());
        updateNewUsers.setDescription(ConnectionFieldKey.UPDATE_NEW_USERS.getDesc());
        updateNewUsers.setDisplayLabel(ConnectionFieldKey.UPDATE_NEW_USERS.getDisplay());
        updateNewUsers.setRequired(ConnectionFieldKey.UPDATE_NEW_USERS.isRequired());
        updateNewUsers.setSensitive(ConnectionFieldKey.UPDATE_NEW_USERS.isSensitive());
        updateNewUsers.setTypeBoolean(true);
        connectionAttributes.add(updateNewUsers);

        ConnectionAttribute disableNewUsers = new ConnectionAttribute();
        disableNewUsers.setKey(ConnectionFieldKey.DISABLE_NEW_USERS.getKey());
        disableNewUsers.setDescription(ConnectionFieldKey.DISABLE_NEW_USERS.getDesc());
        disableNewUsers.setDisplayLabel(ConnectionFieldKey.DISABLE_NEW_USERS.getDisplay());
        disableNewUsers.setRequired(ConnectionFieldKey.DISABLE_NEW_USERS.isRequired());
        disableNewUsers.setSensitive(ConnectionFieldKey.DISABLE_NEW_USERS.isSensitive());
        disableNewUsers.setTypeBoolean(true);
        connectionAttributes.add(disableNewUsers);

        ConnectionAttribute provisionDisabledUsers = new ConnectionAttribute();
        provisionDisabledUsers.setKey(ConnectionFieldKey.PROVISION_DISABLED_USERS.getKey());
        provisionDisabledUsers.setDescription(ConnectionFieldKey.PROVISION_DISABLED_USERS.getDesc());
        provisionDisabledUsers.setDisplayLabel(ConnectionFieldKey.PROVISION_DISABLED_USERS.getDisplay());
        provisionDisabledUsers.setRequired(ConnectionFieldKey.PROVISION_DISABLED_USERS.isRequired());
        provisionDisabledUsers.setSensitive(ConnectionFieldKey.PROVISION_DISABLED_USERS.isSensitive());
        provisionDisabledUsers.setTypeBoolean(true);
        connectionAttributes.add(provisionDisabledUsers);

        ConnectionAttribute removeAction = new ConnectionAttribute();
        removeAction.setKey(ConnectionFieldKey.REMOVE_ACTION.getKey());
        removeAction.setDescription(ConnectionFieldKey.REMOVE_ACTION.getDesc());
        removeAction.setDisplayLabel(ConnectionFieldKey.REMOVE_ACTION.getDisplay());
        removeAction.setRequired(ConnectionFieldKey.REMOVE_ACTION.isRequired());
        removeAction.setSensitive(ConnectionFieldKey.REMOVE_ACTION.isSensitive());
        // Restricts remove action to the two entries of REMOVE_ACTION_VALUES.
        removeAction.setPossibleValues(REMOVE_ACTION_VALUES);
        connectionAttributes.add(removeAction);
 
        // Attaching the attribute list is the final step before returning. New attributes belong
        // above this line so that they are included in the profile.
        basicAuthenticationProfile.setConnectionAttributes(connectionAttributes);
        return basicAuthenticationProfile;
    }
}
