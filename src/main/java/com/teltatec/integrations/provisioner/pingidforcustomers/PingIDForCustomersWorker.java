/*
 * Adapts a user-provisioning worker contract to a PingID SDK user service by turning each request
 * into calls on a SaasUserApi and packing the results into response objects. The three metadata
 * methods ignore their request and return whatever the injected builders produce. The four user
 * operations each handle only the first user of the request and add one UserAttempt to the
 * response before calling the service. They then sort failures: a ServiceException is attached to
 * the response as a whole, while a ResourceException is attached to that user's attempt. A status
 * attribute of suspended or true decides whether create and update also touch the user's status.
 */
package com.teltatec.integrations.provisioner.pingidforcustomers;

import com.teltatec.integrations.provisioner.metadata.attribute.pingidforcustomers.AttributeBuilder;
import com.teltatec.integrations.provisioner.metadata.attribute.pingidforcustomers.ConnectionProfilesBuilder;
import com.teltatec.integrations.provisioner.metadata.attribute.pingidforcustomers.PingIDForCustomersConnectionProfileBuilder;
import com.teltatec.integrations.provisioner.metadata.attribute.pingidforcustomers.PingIDForCustomersUserAttributeBuilder;
import com.teltatec.integrations.provisioner.metadata.capability.pingidforcustomers.CapabilityBuilder;
import com.teltatec.integrations.provisioner.metadata.capability.pingidforcustomers.PingIDForCustomersCapabilityBuilder;
import com.teltatec.integrations.provisioner.metadata.enhancement.pingidforcustomers.EnhancementBuilder;
import com.teltatec.integrations.provisioner.metadata.enhancement.pingidforcustomers.PingIDForCustomersEnhancementBuilder;
import com.teltatec.integrations.provisioner.metadata.pingidforcustomers.AttributeMetadataBuilder;
import com.teltatec.integrations.provisioner.metadata.pingidforcustomers.PingIDForCustomersAttributeMetadataBuilder;
import com.teltatec.integrations.provisioner.metadata.pingidforcustomers.PingIDForCustomersProvisionerInformationBuilder;
import com.teltatec.integrations.provisioner.metadata.pingidforcustomers.ProvisionerInformationBuilder;
import com.teltatec.io.cpl.pingidforcustomers.Worker;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceNotFoundException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.metadata.AttributeMetadata;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionProfiles;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ProvisionerInformation;
import com.teltatec.io.cpl.pingidforcustomers.request.CheckConnectionRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.request.CreateUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.DeleteUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.GetAttributesRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.GetConnectionProfilesRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.GetInfoRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.GetUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.UpdateUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.io.cpl.pingidforcustomers.response.CheckConnectionResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.CreateUsersResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.DeleteUsersResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.GetAttributesResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.GetConnectionProfilesResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.GetInfoResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.GetUsersResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.UpdateUsersResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.UserAttempt;
import com.teltatec.provisioner.ProvisioningMessage;
import com.teltatec.saas.definition.pingidforcustomers.SaasUser;
import com.teltatec.saas.definition.pingidforcustomers.SaasUserApi;
import com.teltatec.shaded.pingidforcustomers.common.adptlogger.AdptLogger;
import com.teltatec.shaded.pingidforcustomers.common.adptlogger.Event;
import com.teltatec.shaded.pingidforcustomers.common.adptlogger.LoggerConfiguration;

public class PingIDForCustomersWorker extends Worker {

    /**
     * The builders are held for the worker's lifetime, and build() is called on them again for
     * every metadata request.
     */
    private ProvisionerInformationBuilder provisionerInformationBuilder;

    private ConnectionProfilesBuilder connectionProfilesBuilder;

    private AttributeMetadataBuilder attributeMetadataBuilder;

    /**
     * Every user operation and the connection check go through this one service object; the
     * default constructor obtains it from PingIDForCustomersWorkerFactory.
     */
    private SaasUserApi saasWrapper;

    private LoggerConfiguration loggerConfiguration = new LoggerConfiguration.LoggerConfigurationBuilder("SPID").build();

    /**
     * Debug events from every method go through this logger, which is named after the
     * ProvisioningMessage class and uses the configuration above.
     */
    private AdptLogger adptLogger = new AdptLogger(ProvisioningMessage.class.getName(), loggerConfiguration);

    /**
     * Wires the concrete PingID builders, feeding the capability, enhancement and user-attribute
     * builders into the attribute metadata builder, and creates the service through the factory.
     */
    public PingIDForCustomersWorker() {
        CapabilityBuilder capabilitiesBuilder = new PingIDForCustomersCapabilityBuilder();
        EnhancementBuilder enhancementBuilder = new PingIDForCustomersEnhancementBuilder();
        AttributeBuilder userAttributes = new PingIDForCustomersUserAttributeBuilder();
        this.provisionerInformationBuilder = new PingIDForCustomersProvisionerInformationBuilder();
        this.connectionProfilesBuilder = new PingIDForCustomersConnectionProfileBuilder();
        this.attributeMetadataBuilder = new PingIDForCustomersAttributeMetadataBuilder(capabilitiesBuilder, enhancementBuilder, userAttributes);
        this.saasWrapper = new PingIDForCustomersWorkerFactory().make();
    }

    /**
     * Lets a caller supply every collaborator, so no factory or concrete builder is created here;
     * the logger fields are still set up by their initialisers.
     */
    public PingIDForCustomersWorker(ProvisionerInformationBuilder provisionerInformationBuilder, ConnectionProfilesBuilder connectionProfilesBuilder,
                             AttributeMetadataBuilder attributeMetadataBuilder, SaasUserApi saasWrapper) {
        this.provisionerInformationBuilder = provisionerInformationBuilder;
        this.connectionProfilesBuilder = connectionProfilesBuilder;
        this.attributeMetadataBuilder = attributeMetadataBuilder;
        this.saasWrapper = saasWrapper;
    }

    /**
     * The request is not read; the response carries only the information built by
     * provisionerInformationBuilder.
     */
    @Override
    public GetInfoResponse getInfo(GetInfoRequest request) {
        adptLogger.debug(new Event().setCode(ApplicationMessage.WARN.getCode())
                .setMessage("PingIDForCustomersWorker.getInfo"));
        ProvisionerInformation information = provisionerInformationBuilder.build();
        GetInfoResponse response = new GetInfoResponse();
        response.setInformation(information);
        return response;
    }

    /**
     * The request is not read; the profiles come from connectionProfilesBuilder.
     */
    @Override
    public GetConnectionProfilesResponse getConnectionProfiles(GetConnectionProfilesRequest request) {
        adptLogger.debug(new Event().setCode(ApplicationMessage.WARN.getCode())
                .setMessage("PingIDForCustomersWorker.getConnectionProfiles"));
        ConnectionProfiles connectionProfiles = connectionProfilesBuilder.build();
        GetConnectionProfilesResponse response = new GetConnectionProfilesResponse();
        response.setConnectionProfiles(connectionProfiles);
        return response;
    }

    /**
     * The request is not read; the metadata comes from attributeMetadataBuilder.
     */
    @Override
    public GetAttributesResponse getAttributes(GetAttributesRequest request) {
        adptLogger.debug(new Event().setCode(ApplicationMessage.WARN.getCode())
                .setMessage("PingIDForCustomersWorker.getAttributes"));
        AttributeMetadata attributeMetadata = attributeMetadataBuilder.build();
        GetAttributesResponse response = new GetAttributesResponse();
        response.setAttributeMetadata(attributeMetadata);
        return response;
    }

    /**
     * A passing check leaves the response without any service exception; a failing check adds the
     * ServiceException to the response instead of throwing it.
     */
    @Override
    public CheckConnectionResponse checkConnection(CheckConnectionRequest request) {
        adptLogger.debug(new Event().setCode(ApplicationMessage.WARN.getCode())
                .setMessage("PingIDForCustomersWorker.checkConnection"));
        ConnectionFields connectionFields = request.getConnectionFields();
        CheckConnectionResponse response = new CheckConnectionResponse();
        try {
            this.saasWrapper.checkConnection(connectionFields);
        } catch (ServiceException e) {
            response.addServiceException(e);
        }
        return response;
    }

    @Override
    public GetUsersResponse getUsers(GetUsersRequest request) {
        adptLogger.debug(new Event().setCode(ApplicationMessage.WARN.getCode())
                .setMessage("PingIDForCustomersWorker.getUsers"));
        ConnectionFields connectionFields = request.getConnectionFields();
        // Only the first user is looked up, so the request must carry at least one user or this
        // get fails.
        User requestUser = request.getUsers().get(0);
        ResourceUniqueId resourceUniqueId = requestUser.getResourceUniqueId();
        GetUsersResponse response = new GetUsersResponse();
        SaasUser user = null;
        UserAttempt userAttempt = new UserAttempt();
        // The attempt is added before the lookup so it exists on every outcome, including the
        // not-found path, which writes into it at index 0.
        response.addUserAttempt(userAttempt);
        try {
            try {
                user = saasWrapper.getUserBySaasGuid(connectionFields, requestUser);
            } catch (ResourceNotFoundException e) {
                return add404UserToResponse(resourceUniqueId, response);
            }
            // A null result leaves the attempt with neither a user nor an exception.
            if (user != null) {
                userAttempt.setUser(user.getCplUser());
            }
        } catch (ServiceException e) {
            response.addServiceException(e);
            return response;
        } catch(ResourceException e) {
            userAttempt.addResourceException(e);
        }
        return response;
    }

    @Override
    public CreateUsersResponse createUsers(CreateUsersRequest request) {
        adptLogger.debug(new Event().setCode(ApplicationMessage.WARN.getCode())
                .setMessage("PingIDForCustomersWorker.createUsers"));
        ConnectionFields connectionFields = request.getConnectionFields();
        User requestUser = request.getUsers().get(0);
        CreateUsersResponse response = new CreateUsersResponse();
        UserAttempt userAttempt = new UserAttempt();
        response.addUserAttempt(userAttempt);
        SaasUser user = null;
        try {
            // Creation always happens first. For a disabled user a second call sets the status,
            // and its result replaces the created user, so the attempt reports the user as it is
            // after the status change. If that second call throws a ResourceException, the attempt
            // gets the exception and no user, even though the create call had already returned.
            user = saasWrapper.createUser(connectionFields, requestUser);
            if (userIsDisabled(requestUser)) {
                user = saasWrapper.updateUserStatus(connectionFields, requestUser);
            }
            userAttempt.setUser(user.getCplUser());
        } catch (ServiceException e) {
            response.addServiceException(e);
            return response;
        } catch (ResourceException e) {
            userAttempt.addResourceException(e);
        }
        return response;
    }

    @Override
    public UpdateUsersResponse updateUsers(UpdateUsersRequest request) {
        adptLogger.debug(new Event().setCode(ApplicationMessage.WARN.getCode())
                .setMessage("PingIDForCustomersWorker.updateUsers"));
        ConnectionFields connectionFields = request.getConnectionFields();
        User user = request.getUsers().get(0);
        // When no id is given, the username attribute becomes the unique id: an empty id with
        // username jdoe yields id jdoe. The user object taken from the request is changed in
        // place.
        if (user.getResourceUniqueId().getId() == null || isEmpty(user.getResourceUniqueId().getId())) {
            ResourceUniqueId resourceUniqueId = new ResourceUniqueId(user.getResourceAttributes().getValueOf(ResourceFieldKey.USERNAME.getLabel()));
            user.setResourceUniqueId(resourceUniqueId);
        }
        UpdateUsersResponse response = new UpdateUsersResponse();
        UserAttempt userAttempt = new UserAttempt();
        response.addUserAttempt(userAttempt);
        SaasUser saasUser = null;
        try {
            // A disabled user goes only through updateUserStatus and any other user only through
            // updateUser; the two are never both called for one request.
            if (userIsDisabled(user)) {
                saasUser = saasWrapper.updateUserStatus(connectionFields, user);
            } else {
                saasUser = saasWrapper.updateUser(connectionFields, user);
            }
            userAttempt.setUser(saasUser.getCplUser());
        } catch (ServiceException e) {
            response.addServiceException(e);
            return response;
        } catch (ResourceException e) {
            userAttempt.addResourceException(e);
        }
        return response;
    }

    @Override
    public DeleteUsersResponse deleteUsers(DeleteUsersRequest request) {
        adptLogger.debug(new Event().setCode(ApplicationMessage.WARN.getCode())
                .setMessage("PingIDForCustomersWorker.deleteUsers"));
        ConnectionFields connectionFields = request.getConnectionFields();
        User user = request.getUsers().get(0);
        DeleteUsersResponse response = new DeleteUsersResponse();
        UserAttempt userAttempt = new UserAttempt();
        response.addUserAttempt(userAttempt);
        // On success the attempt carries neither a user nor an exception.
        try {
            saasWrapper.deleteUser(connectionFields, user);
        } catch (ServiceException e) {
            response.addServiceException(e);
            return response;
        } catch (ResourceException e) {
            userAttempt.addResourceException(e);
        }
        return response;
    }

    /**
     * Reads the status attribute and matches it without regard to case, so "SUSPENDED" or
     * "suspended" returns true. "ACTIVE", "NOT_ACTIVE", "false", an empty value, a missing key or
     * null attributes all return false.
     */
    private boolean userIsDisabled(User user) {
        if (user.getResourceAttributes() != null
                && user.getResourceAttributes().containsKey(ResourceFieldKey.STATUS.getLabel())
                && isNotEmpty(user.getResourceAttributes().getValueOf(ResourceFieldKey.STATUS.getLabel()))) {
            String status = user.getResourceAttributes().getValueOf(ResourceFieldKey.STATUS.getLabel());
            // a status of "true" also marks the user as disabled
            if (status.equalsIgnoreCase("true")
                    || status.equalsIgnoreCase(StatusFieldKey.SUSPENDED.getLabel())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a not-found exception whose User holds only the unique id and whose message is the
     * not-found code followed by " User Not Found", then attaches it to the first attempt, which
     * the caller must already have added.
     */
    private GetUsersResponse add404UserToResponse(ResourceUniqueId resourceUniqueId, GetUsersResponse response) {
        ResourceNotFoundException ex = new ResourceNotFoundException(new User(resourceUniqueId), String.format("%s User Not Found", ApplicationMessage.ERR_RESOURCE_NOT_FOUND.getCode()));
        response.getUserAttempts().get(0).addResourceException(ex);
        return response;
    }

    /**
     * Only null and zero length count as empty, so a single space is not empty; in updateUsers
     * such an id is kept rather than replaced by the username.
     */
    private boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    private boolean isNotEmpty(final CharSequence cs) {
        return !isEmpty(cs);
    }
}
