/*
 * Adjusts the connection-screen fields produced by the shared CPLv3 builder. It strips the
 * provisioning option fields and, on newer SDKs, the individual credential fields, then appends
 * its own fields in a fixed order. The SDK version is detected by reflection on
 * UploadFileFieldDescriptor. On newer SDKs a properties-file upload, checked by
 * PingIDForCustomerPropertiesFileValidator, replaces the separate account ID, host, token and API
 * key fields. The private add helpers each build one descriptor with its default value.
 */
package com.teltatec.provisioner.saas.pingidforcustomers;

import com.teltatec.integrations.provisioner.pingidforcustomers.ConnectionFieldKey;
import com.teltatec.integrations.provisioner.pingidforcustomers.ResourceFieldKey;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionAttributes;
import com.teltatec.prov.saas.pingidforcustomers.metadata.CPLv3ConnectionFieldsBuilder;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.sourceid.saml20.adapter.gui.CheckBoxFieldDescriptor;
import org.sourceid.saml20.adapter.gui.FieldDescriptor;
import org.sourceid.saml20.adapter.gui.SelectFieldDescriptor;
import org.sourceid.saml20.adapter.gui.UploadFileFieldDescriptor;

public class PingIDForCustomersConnectionFieldsBuilder extends CPLv3ConnectionFieldsBuilder {
	private static Logger logger = Logger.getLogger(PingIDForCustomersConnectionFieldsBuilder.class);
	private static final String PROVISIONING_OPTIONS = "Provisioning Options";
	/**
	 * Choices for the remove action select; they match the disable and delete support declared by
	 * the metadata service, and build picks Delete as the default.
	 */
	private static final String[] REMOVE_ACTION_VALUES = {"Disable", "Delete"};
	/**
	 * Choices are the display labels of three contact fields; build selects the email label by
	 * default.
	 */
	private static final String[] PRIMARY_AUTHENTICATION_METHOD_VALUES =
			new String[]{ResourceFieldKey.EMAIL_1.getDisplayLabel(),
						ResourceFieldKey.SMS_NUMBER_1.getDisplayLabel(),
						ResourceFieldKey.VOICE_NUMBER_1.getDisplayLabel()};

	/**
	 * Static accessor that addUploadFileField uses to log reflection failures.
	 */
	public static Logger getLogger() {
		return logger;
	}

	@Override
	public List<FieldDescriptor> build(ConnectionAttributes connectionAttributes) {
		List<FieldDescriptor> descriptors = super.build(connectionAttributes);
		// Matches are collected here and removed after the loop, because removing from descriptors
		// while iterating over it could throw ConcurrentModificationException.
		List<FieldDescriptor> fieldsToRemove = new ArrayList<FieldDescriptor>();

		/* introspect on the sdk to see if we are connected to version 9+ */
		boolean isVersionNine = UploadFileFieldDescriptor.class.getConstructors().length > 1;

		//filter out the fields listed in toRemove below,
		//as well as any fields not shown if connected to PF v9+
		for(FieldDescriptor field : descriptors) {
			// Example: with isVersionNine false, the account ID field is kept and the remove
			// action field is dropped; with true, both are dropped.
			if (toRemove(field.getName(), isVersionNine)) {
				fieldsToRemove.add(field);
			}
		}
		descriptors.removeAll(fieldsToRemove);

		//add back any fields necessary
		if (isVersionNine) {
			// Added only on newer SDKs, where the upload's validator takes over the credential
			// values removed above.
			descriptors.add(
				addUploadFileField(
				ConnectionFieldKey.PING_ID_SDK_PROPERTIES.getKey(),
				ConnectionFieldKey.PING_ID_SDK_PROPERTIES.getDesc() ));
 		}

		// Each input field appended from here on is also matched by toRemove, so each appears
		// exactly once and in this order, wherever the parent had placed it.
		descriptors.add(
				addSelectField(
						ConnectionFieldKey.PRIMARY_AUTHENTICATION_METHOD.getKey(),
						ConnectionFieldKey.PRIMARY_AUTHENTICATION_METHOD.getDesc(),
						PRIMARY_AUTHENTICATION_METHOD_VALUES,
						ResourceFieldKey.EMAIL_1.getDisplayLabel()
				));

		// Section heading that uses the same text for name and description, built with the inner
		// label descriptor class.
		descriptors.add(
				addLabel(
						PROVISIONING_OPTIONS,
						PROVISIONING_OPTIONS
				));

		// The create, update and disable checkboxes default to checked; the
		// provision-disabled-users checkbox below defaults to unchecked.
		descriptors.add(
				addCheckbox(
						ConnectionFieldKey.CREATE_NEW_USERS.getKey(),
						ConnectionFieldKey.CREATE_NEW_USERS.getDesc(),
						Boolean.TRUE.toString()
				));

		descriptors.add(
				addCheckbox(
						ConnectionFieldKey.UPDATE_NEW_USERS.getKey(),
						ConnectionFieldKey.UPDATE_NEW_USERS.getDesc(),
						Boolean.TRUE.toString()
				));

		descriptors.add(
				addCheckbox(
						ConnectionFieldKey.DISABLE_NEW_USERS.getKey(),
						ConnectionFieldKey.DISABLE_NEW_USERS.getDesc(),
						Boolean.TRUE.toString()
				));

		descriptors.add(
				addCheckbox(
						ConnectionFieldKey.PROVISION_DISABLED_USERS.getKey(),
						ConnectionFieldKey.PROVISION_DISABLED_USERS.getDesc(),
						Boolean.FALSE.toString()
				));

		// Delete is the preselected choice of the two remove actions.
		descriptors.add(
				addSelectField(
						ConnectionFieldKey.REMOVE_ACTION.getKey(),
						ConnectionFieldKey.REMOVE_ACTION.getDesc(),
						REMOVE_ACTION_VALUES,
						"Delete"
				));

		return descriptors;
	}

	private FieldDescriptor addLabel(String key,
									 String desc) {
		FieldDescriptor field =  new ProvisioningTargetLabelFieldDescriptor(key, desc);
		return field;
	}

	/**
	 * The default is stored as text, which is why callers pass Boolean.toString output.
	 */
	private FieldDescriptor addCheckbox(String key,
										String desc,
										String value) {
		FieldDescriptor field =  new CheckBoxFieldDescriptor(key, desc);
		field.setDefaultValue(value);
		return field;
	}

	private FieldDescriptor addSelectField(String key,
										   String desc,
										   String[] values,
										   String defaultValue) {
		FieldDescriptor field =  new SelectFieldDescriptor(key, desc, values);
		field.setDefaultValue(defaultValue);
		return field;
	}

	/**
	 * Reflection avoids a direct call to the (String, String, boolean) constructor, which the
	 * version check in build treats as absent on older SDKs. On any reflection failure the message
	 * is logged at debug level and null is returned.
	 */
	private FieldDescriptor addUploadFileField(String key, String desc) {
		FieldDescriptor field = null;
		try {
			field = (FieldDescriptor) UploadFileFieldDescriptor.class.getConstructor(
					String.class, String.class, boolean.class
			).newInstance(key, desc, true);
			// Each upload field gets its own validator instance, which checks the file for the
			// required keys.
			field.addValidator(new PingIDForCustomerPropertiesFileValidator());
		} catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
			getLogger().debug(e.getMessage());
		}
		return field;
	}

	/**
	 * The provisioning option, SDK properties and primary method fields always match. Account ID,
	 * host, token and API key match only when isVersionNine is true.
	 */
	private boolean toRemove(String name,
							 boolean isVersionNine) {
		return name.equals(ConnectionFieldKey.CREATE_NEW_USERS.getKey()) ||
				name.equals(ConnectionFieldKey.UPDATE_NEW_USERS.getKey()) ||
				name.equals(ConnectionFieldKey.DISABLE_NEW_USERS.getKey()) ||
				name.equals(ConnectionFieldKey.PROVISION_DISABLED_USERS.getKey()) ||
				name.equals(ConnectionFieldKey.REMOVE_ACTION.getKey()) ||
				name.equals(ConnectionFieldKey.PING_ID_SDK_PROPERTIES.getKey()) ||
				name.equals(ConnectionFieldKey.PRIMARY_AUTHENTICATION_METHOD.getKey()) ||
				(name.equals(ConnectionFieldKey.ACCOUNT_ID.getKey()) && isVersionNine) ||
				(name.equals(ConnectionFieldKey.HOST.getKey()) && isVersionNine) ||
				(name.equals(ConnectionFieldKey.TOKEN.getKey()) && isVersionNine) ||
				(name.equals(ConnectionFieldKey.API_KEY.getKey()) && isVersionNine);
	}

	/**
	 * Class for labels in the provisioning data in the pingfederate
	 * connection setup screens
	 *
	 */
	public class ProvisioningTargetLabelFieldDescriptor extends FieldDescriptor  {
		private static final long serialVersionUID = 6029695094471889487L;

		/**
		 * Passes name and description straight to FieldDescriptor and adds no behavior beyond
		 * being a distinct descriptor type.
		 */
		public ProvisioningTargetLabelFieldDescriptor(String name, String description) {
			super(name, description);
		}
	}

}
