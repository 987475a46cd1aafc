/*
 * Parses a JSON response string into a UserProfile with the injected Deserializer and returns it
 * as the SaasUser. If parsing fails, it throws a ResourceMalformedException tied to the given User
 * and to that user's secondary-id attribute value. The user argument is read only on that failure
 * path.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.resource_builder;

import com.teltatec.integrations.provisioner.pingidforcustomers.ResourceFieldKey;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceMalformedException;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.saas.definition.pingidforcustomers.SaasUser;
import com.teltatec.saas.definition.pingidforcustomers.SaasUserBuilder;
import com.teltatec.saas.wrapper.pingidforcustomers.UserProfile;
import com.teltatec.saas.wrapper.pingidforcustomers.resource_builder.deserialization.DeserializationException;
import com.teltatec.saas.wrapper.pingidforcustomers.resource_builder.deserialization.Deserializer;

/**
 * Concrete implementation of SaasUserBuilder that produces {@link UserProfile} objects from any user resources.
 */
public class PingIDForCustomersResourceBuilder implements SaasUserBuilder {

    /**
     * Supplied through the constructor and never reassigned.
     */
    private final Deserializer deserializer;

    public PingIDForCustomersResourceBuilder(Deserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public SaasUser buildUser(final String jsonResponseString, final User user) throws ResourceException {
        try {
            final UserProfile profile = this.deserializer.deserialize(jsonResponseString, UserProfile.class);
            return profile;
        }
        catch (DeserializationException e) {
            // The message embeds the raw JSON text. The secondary id is read from the user's
            // resource attributes under the label of ResourceFieldKey.getSecondaryId(), so user
            // must be non-null here.
            throw new ResourceMalformedException(user, "There was a problem deserializing user: \"" + jsonResponseString + "\"", user.getResourceAttributes().getValueOf(ResourceFieldKey.getSecondaryId().getLabel()));
        }
    }
}
