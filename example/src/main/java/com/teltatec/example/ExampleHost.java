/*
 * Command-line driver that reads a properties file of connection settings and turns each entry
 * into a Field. It configures one ProvisionerSDKPlugin with those fields and then runs a single
 * subcommand against it. The entry named by UPLOAD_FIELD is not used as written: it is read as a
 * path relative to the settings file, and the bytes of that file are passed Base64-encoded
 * instead. run builds the text to print. main prints that text, or prints only the exception
 * message to stderr and exits with status 1. The update command reads the existing user first, so
 * the new data carries that user's GUID.
 */
package com.teltatec.example;

import com.teltatec.provisioner.saas.pingidforcustomers.ProvisionerSDKPlugin;
import com.teltatec.provisioner.sdk.SaasPluginFieldInfo;
import com.teltatec.provisioner.sdk.SaasUserData;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

import org.sourceid.saml20.adapter.conf.Configuration;
import org.sourceid.saml20.adapter.conf.Field;
import org.sourceid.saml20.adapter.gui.FieldDescriptor;
import org.sourceid.saml20.adapter.gui.UploadFileFieldDescriptor;
import org.sourceid.saml20.adapter.gui.validation.FieldValidator;

/**
 * Does the host's part, and no more: reads the saved connection settings, loads the plug-in with
 * its no-arg constructor, hands it the settings and runs one call.
 *
 * <pre>
 * ExampleHost SETTINGS describe
 * ExampleHost SETTINGS validate FILE
 * ExampleHost SETTINGS check
 * ExampleHost SETTINGS get USERNAME
 * ExampleHost SETTINGS create [disabled] name=value...
 * ExampleHost SETTINGS update USERNAME [disabled] name=value...
 * </pre>
 *
 * In SETTINGS, one entry per connection field; pingIdSdkProperties names the SDK properties file
 * (relative to SETTINGS), whose bytes are stored Base64-encoded as the host stores an upload.
 */
public class ExampleHost {
    /**
     * Settings key whose value run treats as a file path. run replaces the value with the Base64
     * of that file's bytes before building the Field.
     */
    private static final String UPLOAD_FIELD = "pingIdSdkProperties";

    /**
     * Every failure ends the same way, whether it is a usage error, an I/O error or a plug-in
     * exception: only getMessage() is printed, then the process exits with status 1.
     */
    public static void main(String[] args) {
        try {
            System.out.println(run(args));
        } catch (Exception e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Needs at least the settings path and a command. The arguments after those become rest, the
     * command's operands. The settings are loaded and the plug-in is configured before the command
     * is matched, so even an unknown command needs a readable settings file. validate, get and
     * update read rest.get(0), so running them without an operand throws
     * IndexOutOfBoundsException.
     */
    static String run(String[] args) throws Exception {
        if (args.length < 2) {
            throw new IllegalArgumentException("usage: ExampleHost SETTINGS describe|validate FILE|check|get USERNAME|"
                    + "create [disabled] name=value...|update USERNAME [disabled] name=value...");
        }
        File settingsFile = new File(args[0]);
        Properties settings = new Properties();
        // FileReader decodes with the platform default charset. Try-with-resources closes the
        // reader even when load throws.
        try (Reader reader = new FileReader(settingsFile)) {
            settings.load(reader);
        }
        List<Field> fields = new ArrayList<>();
        // stringPropertyNames has no defined order, so the Fields reach the Configuration in an
        // order unrelated to the file.
        for (String name : settings.stringPropertyNames()) {
            String value = settings.getProperty(name);
            if (name.equals(UPLOAD_FIELD)) {
                // getAbsoluteFile comes first so that a bare name such as "host.properties" still
                // has a parent directory. For example, settings "conf/host.properties" with value
                // "sdk.properties" reads "conf/sdk.properties".
                value = upload(new File(settingsFile.getAbsoluteFile().getParentFile(), value));
            }
            fields.add(new Field(name, value));
        }

        ProvisionerSDKPlugin plugin = new ProvisionerSDKPlugin();
        // The configuration is set once, before any command runs, so describe and validate also
        // run on a configured plug-in.
        plugin.setConfiguration(new Configuration(fields));

        // With exactly two arguments this is an empty list, not an error.
        List<String> rest = Arrays.asList(args).subList(2, args.length);
        switch (args[1]) {
            case "describe":
                return describe(plugin);
            case "validate":
                return validate(plugin, new File(rest.get(0)));
            case "check":
                plugin.checkSaasConnection();
                return "Connection OK";
            case "get":
                SaasUserData user = plugin.getUser(null, rest.get(0));
                // A null result is reported as a normal message, not as a failure.
                return user == null ? "User " + rest.get(0) + " not found" : user.toString();
            case "create":
                return "Created: " + plugin.createUser(userData(null, rest));
            case "update":
                // The current user is fetched first. A missing user becomes an error, and an
                // existing one supplies the GUID that newUser keeps.
                SaasUserData oldUser = plugin.getUser(null, rest.get(0));
                if (oldUser == null) {
                    throw new IllegalArgumentException("User " + rest.get(0) + " not found");
                }
                SaasUserData newUser = userData(oldUser.getSaasUserGuid(), rest.subList(1, rest.size()));
                // The username from the command line is also set as an attribute under the
                // plug-in's username field code.
                newUser.addAttribute(plugin.getSaasUsernameFieldCode(), rest.get(0));
                return "Updated: " + plugin.updateUser(oldUser, newUser);
            default:
                throw new IllegalArgumentException("Unknown command: " + args[1]);
        }
    }

    private static String upload(File file) throws IOException {
        // Reads the whole file into memory. The basic encoder writes one line with no line breaks.
        return Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
    }

    /**
     * New user data, enabled unless the first word is "disabled", with one value per name=value.
     */
    private static SaasUserData userData(String guid, List<String> words) {
        SaasUserData userData = new SaasUserData(guid);
        // Every word equal to "disabled" clears the enabled flag, wherever it appears in the list,
        // not only in first place.
        for (String word : words) {
            if (word.equals("disabled")) {
                userData.setAccountEnabled(false);
            } else {
                // The word splits at its first '=', so "a=b=c" gives name "a" and value "b=c". A
                // word with no '=' gives -1 here, and substring(0, -1) throws
                // StringIndexOutOfBoundsException.
                int equals = word.indexOf('=');
                userData.addAttribute(word.substring(0, equals), word.substring(equals + 1));
            }
        }
        return userData;
    }

    /**
     * Builds a plain-text report of the plug-in's metadata, connection descriptors, attributes and
     * default mappings. Each section is one line per item.
     */
    private static String describe(ProvisionerSDKPlugin plugin) throws Exception {
        StringBuilder out = new StringBuilder();
        out.append("Id: ").append(plugin.getId()).append('\n');
        out.append("Description: ").append(plugin.getDescription()).append('\n');
        out.append("User id field: ").append(plugin.getSaasUserIdFieldName()).append('\n');
        out.append("Username field: ").append(plugin.getSaasUsernameFieldCode()).append('\n');
        out.append("Default max threads: ").append(plugin.getDefaultMaxThreads()).append('\n');
        out.append("Connection settings:\n");
        for (FieldDescriptor descriptor : plugin.getConnectionParameterDescriptors()) {
            out.append(String.format("  %s (%s) \"%s\" default=%s validators=%d%n", descriptor.getName(),
                    descriptor.getClass().getSimpleName(), descriptor.getDescription(), descriptor.getDefaultValue(),
                    descriptor.getValidators().size()));
        }
        out.append("Attributes:\n");
        for (SaasPluginFieldInfo field : plugin.getFieldInfo()) {
            out.append(String.format("  %s \"%s\" required=%s options=%s%n", field.getCode(), field.getLabel(),
                    field.isRequired(), Arrays.toString(field.getOptions())));
        }
        out.append("Default mappings:\n");
        // Copying into a TreeMap prints the mappings sorted by key, whatever order the plug-in's
        // map has.
        new TreeMap<>(plugin.loadDefaultMappings()).forEach((key, value) -> out.append("  ").append(key).append('=').append(value).append('\n'));
        // trim drops the newline left after the last line.
        return out.toString().trim();
    }

    /**
     * Runs the validators of the upload field on the file, as the host does when the settings are
     * saved.
     */
    private static String validate(ProvisionerSDKPlugin plugin, File file) throws Exception {
        // Only the first UploadFileFieldDescriptor is used. The file is encoded exactly as run
        // encodes the upload setting.
        for (FieldDescriptor descriptor : plugin.getConnectionParameterDescriptors()) {
            if (descriptor instanceof UploadFileFieldDescriptor) {
                Field field = new Field(descriptor.getName(), upload(file));
                for (FieldValidator validator : descriptor.getValidators()) {
                    // validate returns nothing, so a rejection can only arrive as an exception,
                    // which propagates to main.
                    validator.validate(field);
                }
                return file + " is valid";
            }
        }
        // Reached only when no descriptor is an UploadFileFieldDescriptor.
        throw new IllegalStateException("The plug-in offers no upload field");
    }
}
