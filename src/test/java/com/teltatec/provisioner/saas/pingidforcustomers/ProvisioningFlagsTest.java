/*
 * Covers the createNewUsers, updateNewUsers, disableNewUsers, provisionDisabledUsers and
 * removeAction settings, and the errors create raises when it refuses. Plug-ins come from
 * StandIn.plugin with overrides, and results are read back from the API through StandIn.fetch. A
 * job that a setting skips returns null instead of a GUID. The last test bypasses the plug-in and
 * calls the connector's worker directly, to show what the worker alone does with updates turned
 * off.
 */
package com.teltatec.provisioner.saas.pingidforcustomers;

import static com.teltatec.provisioner.saas.pingidforcustomers.StandIn.connectionFields;
import static com.teltatec.provisioner.saas.pingidforcustomers.StandIn.fetch;
import static com.teltatec.provisioner.saas.pingidforcustomers.StandIn.plugin;
import static com.teltatec.provisioner.saas.pingidforcustomers.StandIn.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.teltatec.integrations.provisioner.pingidforcustomers.PingIDForCustomersWorkerFactory;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.provisioner.sdk.SaasPluginException;
import com.teltatec.provisioner.sdk.SaasUserData;

import org.junit.jupiter.api.Test;

/**
 * The create, update, disable and provision-disabled settings, and the refusals they rest on.
 */
class ProvisioningFlagsTest {

    /**
     * Builds user data marked as not enabled, the case that provisionDisabledUsers,
     * disableNewUsers and removeAction govern.
     */
    private static SaasUserData disabled(String guid, String... namesAndValues) {
        SaasUserData user = user(guid, namesAndValues);
        user.setAccountEnabled(false);
        return user;
    }

    @Test
    void createFollowsTheCreateAndProvisionDisabledSettings() throws Exception {
        // With createNewUsers off, create returns null and writes nothing, which the lookup two
        // lines down confirms.
        assertNull(plugin("createNewUsers", "false").createUser(user(null, "username", "notcreated")));
        // Under the default provisionDisabledUsers of "false", a disabled user is skipped.
        assertNull(plugin().createUser(disabled(null, "username", "disabledskipped")));
        assertNull(plugin().getUser(null, "notcreated"));
        assertNull(plugin().getUser(null, "disabledskipped"));

        // With provisionDisabledUsers on, the disabled user is created suspended and its username
        // is returned as the GUID.
        assertEquals("disabledcreated", plugin("provisionDisabledUsers", "true").createUser(disabled(null, "username", "disabledcreated")));
        assertEquals("true", fetch("disabledcreated").getStatus());

        // Data without a username is refused, and the message names the field by its label.
        SaasPluginException refused = assertThrows(SaasPluginException.class,
                () -> plugin().createUser(user(null, "firstName", "Nobody")));
        assertEquals("Unable to create user due to missing attribute: Username", refused.getMessage());
        // A second create for an existing username fails with an error whose message starts with
        // the nine characters "[SPID005]".
        SaasPluginException taken = assertThrows(SaasPluginException.class,
                () -> plugin().createUser(user(null, "username", "disabledcreated")));
        assertEquals("[SPID005]", taken.getMessage().substring(0, 9));
    }

    @Test
    void updateOffLeavesTheUserAndDisableOffKeepsItActive() throws Exception {
        plugin().createUser(user(null, "username", "keeper", "firstName", "Kept"));

        // With updateNewUsers off, update returns null and the stored first name stays "Kept".
        assertNull(plugin("updateNewUsers", "false").updateUser(plugin().getUser(null, "keeper"),
                user("keeper", "username", "keeper", "firstName", "Changed")));
        assertEquals("Kept", fetch("keeper").getFirstName());

        // With disableNewUsers off, neither the "Disable" remove action nor the default "Delete"
        // touches the user, so it still exists and is active.
        plugin("disableNewUsers", "false", "removeAction", "Disable").updateUser(plugin().getUser(null, "keeper"),
                disabled("keeper", "username", "keeper"));
        plugin("disableNewUsers", "false").updateUser(plugin().getUser(null, "keeper"), disabled("keeper", "username", "keeper"));
        assertEquals("false", fetch("keeper").getStatus());
    }

    @Test
    void anUpdateWithUpdatesOffCarriesOnlyTheStatus() throws Exception {
        plugin("provisionDisabledUsers", "true").createUser(disabled(null, "username", "statusonly", "firstName", "Before"));
        ResourceAttributes attributes = new ResourceAttributes();
        attributes.add("username", "statusonly");
        attributes.add("firstName", "After");
        attributes.add("status", "false");

        // The worker is called with an update whose new status "false" means active. Updates are
        // off, yet the status still changes and the first name does not.
        new PingIDForCustomersWorkerFactory().make().updateUser(connectionFields("updateNewUsers", "false"),
                new User(attributes, new ResourceUniqueId("statusonly")));

        assertEquals("false", fetch("statusonly").getStatus());
        assertEquals("Before", fetch("statusonly").getFirstName());
    }
}
