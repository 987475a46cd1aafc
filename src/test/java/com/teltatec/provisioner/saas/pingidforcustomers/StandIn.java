/*
 * Shared fixture for the plug-in tests: the first use of any member starts the local SaaS user API
 * server. The server runs on a free port with the fixed account, application, token and API key
 * held here, and it trusts the JVM through system properties. settings builds the typed connection
 * map that both plugin and connectionFields use, so the plug-in and the direct worker calls see
 * the same configuration. fetch and device read users back through the connector's worker, so
 * tests can check stored state independently of the plug-in job being tested.
 */
package com.teltatec.provisioner.saas.pingidforcustomers;

import com.teltatec.integrations.provisioner.pingidforcustomers.PingIDForCustomersWorkerFactory;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.provisioner.sdk.SaasUserData;
import com.teltatec.saas.wrapper.pingidforcustomers.Device;
import com.teltatec.saas.wrapper.pingidforcustomers.UserProfile;
import com.teltatec.stub.saasapi.SaasUserApiServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.sourceid.saml20.adapter.conf.Configuration;
import org.sourceid.saml20.adapter.conf.Field;

/**
 * The SaaS user API stand-in, started once per test run on a free port, and plug-ins configured
 * for it as the host configures them.
 */
final class StandIn {
    static final String ACCOUNT_ID = "test-account";
    static final String APPLICATION_ID = "test-application";
    static final String TOKEN = "test-token";
    /**
     * API_KEY is not a compile-time constant, so it must stay declared above HOST: start() reads
     * it while HOST is initialised, and a null value would make Properties.setProperty throw.
     */
    static final String API_KEY = Base64.getEncoder().encodeToString("0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.UTF_8));
    /**
     * Initialising HOST calls start(), so loading this class starts the server once for the JVM.
     */
    static final String HOST = "localhost:" + start();

    private StandIn() {
    }

    /**
     * Port "0" lets the server choose a free port and return it. The server is given a fresh path
     * under a temporary directory to write its trust store to.
     */
    private static int start() {
        try {
            Path trustStore = Files.createTempDirectory("saas-api").resolve("truststore.p12");
            Properties settings = new Properties();
            settings.setProperty("port", "0");
            settings.setProperty("accountId", ACCOUNT_ID);
            settings.setProperty("applicationId", APPLICATION_ID);
            settings.setProperty("token", TOKEN);
            settings.setProperty("apiKey", API_KEY);
            settings.setProperty("trustStore", trustStore.toString());
            int port = new SaasUserApiServer(settings).start();
            // These JVM-wide settings make HTTPS clients that build their default SSL context
            // afterwards trust the server's certificate.
            System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            return port;
        } catch (Exception e) {
            // Because this runs inside a static initialiser, the exception surfaces as
            // ExceptionInInitializerError, and later uses of the class fail with
            // NoClassDefFoundError.
            throw new IllegalStateException("The SaaS API stand-in did not start", e);
        }
    }

    /**
     * Typed connection settings for the stand-in, with the screen's defaults, then the given
     * name/value pairs (a null value drops the setting).
     */
    static Map<String, String> settings(String... namesAndValues) {
        // A LinkedHashMap keeps insertion order, so plug-in fields are always built in the same
        // order.
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put("applicationId", APPLICATION_ID);
        settings.put("accountId", ACCOUNT_ID);
        settings.put("host", HOST);
        settings.put("token", TOKEN);
        settings.put("apiKey", API_KEY);
        settings.put("primaryAuthenticationMethodUponCreation", "Email 1");
        settings.put("createNewUsers", "true");
        settings.put("updateNewUsers", "true");
        settings.put("disableNewUsers", "true");
        settings.put("provisionDisabledUsers", "false");
        settings.put("removeAction", "Delete");
        // Pairs overwrite defaults or add new keys; an odd-length argument list throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            settings.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        // Nulls are removed only after all overrides are applied, so plugin("token", null) yields
        // settings with no token.
        settings.values().removeIf(value -> value == null);
        return settings;
    }

    /**
     * A plug-in made by its no-arg constructor and handed its settings, as the host does.
     */
    static ProvisionerSDKPlugin plugin(String... namesAndValues) {
        List<Field> fields = new ArrayList<>();
        settings(namesAndValues).forEach((name, value) -> fields.add(new Field(name, value)));
        ProvisionerSDKPlugin plugin = new ProvisionerSDKPlugin();
        // The configuration holds only typed settings unless the caller passes
        // pingIdSdkProperties.
        plugin.setConfiguration(new Configuration(fields));
        return plugin;
    }

    /**
     * New user data as the host hands it over, from name/value pairs.
     */
    static SaasUserData user(String guid, String... namesAndValues) {
        // guid may be null, as it is for data that has not been created yet.
        SaasUserData user = new SaasUserData(guid);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            user.addAttribute(namesAndValues[i], namesAndValues[i + 1]);
        }
        return user;
    }

    static ConnectionFields connectionFields(String... namesAndValues) {
        ConnectionFields connectionFields = new ConnectionFields();
        // Carries the same settings the plug-in would get, for calling the worker directly.
        connectionFields.putAll(settings(namesAndValues));
        return connectionFields;
    }

    /**
     * The user as the API holds it, read through the connector's own client.
     */
    static UserProfile fetch(String username) throws Exception {
        // The username is used as the unique id because the plug-in returns it as the user's GUID.
        return (UserProfile) new PingIDForCustomersWorkerFactory().make()
                .getUserBySaasGuid(connectionFields(), new User(new ResourceUniqueId(username)));
    }

    /**
     * Returns the first of the user's devices whose nickname matches exactly, or null if none
     * does; every device is expected to have a nickname.
     */
    static Device device(String username, String nickname) throws Exception {
        for (Device device : fetch(username).getDevices()) {
            if (device.getDeviceNickname().equals(nickname)) {
                return device;
            }
        }
        return null;
    }
}
