/*
 * Implements SaasUserApi by having the injected request builder turn user records into HTTP
 * requests, running them through the HTTP service, and parsing the response text into SaasUser
 * objects with the user builder. Creation posts the user, copies the service-side unique id onto
 * the caller's User, pairs each filled email, SMS and voice attribute as an offline device,
 * optionally marks one as primary, and then reads the user back. Update reads the current record,
 * sends status and name requests, re-pairs devices whose values changed, marks the earlier primary
 * device again, and reads the user back. Many steps issue their own get request, so one create or
 * update makes several HTTP calls, and every step after the initial create needs the User's unique
 * id to be set.
 */
package com.teltatec.saas.wrapper.pingidforcustomers;

import com.teltatec.integrations.provisioner.pingidforcustomers.ConnectionFieldKey;
import com.teltatec.integrations.provisioner.pingidforcustomers.ResourceFieldKey;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceMalformedException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.saas.definition.pingidforcustomers.SaasHttpService;
import com.teltatec.saas.definition.pingidforcustomers.SaasUser;
import com.teltatec.saas.definition.pingidforcustomers.SaasUserApi;
import com.teltatec.saas.definition.pingidforcustomers.SaasUserBuilder;
import com.teltatec.saas.definition.pingidforcustomers.UserRequestBuilder;
import com.teltatec.shaded.pingidforcustomers.common.adptlogger.AdptLogger;
import com.teltatec.shaded.pingidforcustomers.common.adptlogger.LoggerConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;

public class PingIDForCustomersSaasApi implements SaasUserApi {

	private SaasHttpService httpService;
	private UserRequestBuilder requestBuilder;
	private SaasUserBuilder userBuilder;
	private LoggerConfiguration loggerConfiguration = new LoggerConfiguration.LoggerConfigurationBuilder("SPID").build();
	private AdptLogger LOG = new AdptLogger(PingIDForCustomersSaasApi.class.getName(), loggerConfiguration);
	/**
	 * Compared case-insensitively against the update-new-users connection field, so "TRUE" and
	 * "True" also allow updates.
	 */
	private static final String TRUE = "true";

	public PingIDForCustomersSaasApi(UserRequestBuilder requestBuilder, SaasHttpService httpService, SaasUserBuilder userBuilder) {
		this.requestBuilder = requestBuilder;
		this.httpService = httpService;
		this.userBuilder = userBuilder;
	}

	/**
	 * Sends no request at all when the username is null, empty or only whitespace, so no partial
	 * user is created for a malformed record.
	 */
	public SaasUser createUser(ConnectionFields connectionFields, User user) throws ServiceException, ResourceException {

		String username = user.getResourceAttributes().getValueOf(ResourceFieldKey.USERNAME.getLabel());
		if (username == null || "".equals(username.trim())) {
			throw new ResourceMalformedException(user, "Unable to create user due to missing attribute: Username");
		}
		HttpUriRequest request = requestBuilder.buildCreateUserRequest(connectionFields, user.getResourceAttributes());
		String userString = httpService.executeFullRequest(user, request);
		SaasUser saasUser = userBuilder.buildUser(userString, user);
		// Must come before the primary-device step and the final read, because both look the user
		// up through user.getResourceUniqueId().
		user.setResourceUniqueId(saasUser.getCplUser().getResourceUniqueId());
		createOfflineDevicePairings(connectionFields, user);
		setPrimaryOfflineDevice(connectionFields, user);
		// Returns a fresh read instead of the create response, so the result includes the device
		// pairings and the primary flag set just above.
		return getUserBySaasGuid(connectionFields, user);
	}

	/**
	 * Builds the get request from the User's unique id, which must already be set; the same User
	 * is handed to the HTTP service and to the builder as context for the call and the parsing.
	 */
	public SaasUser getUserBySaasGuid(ConnectionFields connectionFields, User user) throws ResourceException, ServiceException {

		HttpUriRequest request = requestBuilder.buildGetUserRequest(connectionFields, user.getResourceUniqueId());
		String userString = httpService.executeFullRequest(user, request);
		return userBuilder.buildUser(userString, user);
	}
	
	/**
	 * Returns null when the list is null or holds no device with the primary role.
	 */
	public String getPrimaryDeviceNickname (List<Device> devices) throws ResourceException, ServiceException {
		Device userPrimaryDevice = getPrimaryDevice(devices);
		if(userPrimaryDevice != null) {
			return userPrimaryDevice.getDeviceNickname();
		}
		return null;
	}
	
	/**
	 * Scans the whole list without breaking, so if several devices have the exact, case-sensitive
	 * role "primary", the last one wins.
	 */
	public Device getPrimaryDevice (List<Device> devices) throws ResourceException, ServiceException {
		Device userPrimaryDevice = null;
		if(devices != null) {
			for(Device device: devices) {
				if(device.getDeviceRole() != null && device.getDeviceRole().equals("primary")) {
					userPrimaryDevice = device;
				}
			}
		}
		return userPrimaryDevice;
	}

	public SaasUser updateUser(ConnectionFields connectionFields, User user) throws ServiceException, ResourceException {
		User updateUser = user;
		SaasUser pingidforcustomersUser = getUserBySaasGuid(connectionFields, user);
		// The cast requires the user builder to return a UserProfile; any other SaasUser type
		// throws ClassCastException here.
		List<Device> devices = ((UserProfile) pingidforcustomersUser).getDevices();
		// Captured before any pairing is deleted or re-created, so the same nickname can be marked
		// primary again at the end even if its device was re-paired.
		String preUpdatePrimaryDeviceNickname = getPrimaryDeviceNickname(devices);
		// When updates are not allowed, only the status is copied onto the fetched record and all
		// other attributes keep their service-side values.
		// Status and name requests use the merged record, while device handling below still reads
		// the caller's original attributes and the pre-update device list.
		if (notAllowedToUpdateUsers(connectionFields)) {
			updateUser = pingidforcustomersUser.getCplUser();
			updateUser.getResourceAttributes().add(ResourceFieldKey.STATUS.getLabel(),
					user.getResourceAttributes().get(ResourceFieldKey.STATUS.getLabel()));
		} else {
			pingidforcustomersUser.mergeAttributes(updateUser.getResourceAttributes());
			updateUser = pingidforcustomersUser.getCplUser();
		}
		// The status request goes first and the name request second, both built from the merged
		// record; the user returned by updateUserStatus is discarded here.
		updateUserStatus(connectionFields, updateUser);
		updateUserName(connectionFields, updateUser);
		resolveOfflineDevicePairing(connectionFields, user, devices);
		setPrimaryOfflineDevice(connectionFields, user, preUpdatePrimaryDeviceNickname);
		// Reads back through the caller's User, which keeps the unique id, so the result reflects
		// every request above.
		return getUserBySaasGuid(connectionFields, user);
	}

	/**
	 * The response body is ignored; any exception from building or running the request propagates
	 * to the caller.
	 */
	public void deleteUser(ConnectionFields connectionFields, User user) throws ServiceException, ResourceException {

		HttpUriRequest request = requestBuilder.buildDeleteUserRequest(connectionFields, user.getResourceUniqueId());
		httpService.executeFullRequest(user, request);
	}

	public void checkConnection(ConnectionFields connectionFields) throws ServiceException {
		try {
			// The literal id "id" and an empty User only serve to make one real round trip to the
			// service, so only a ServiceException reaches the caller.
			HttpUriRequest request = requestBuilder.buildGetUserRequest(connectionFields, new ResourceUniqueId("id"));
			httpService.executeFullRequest(new User(), request);
		} catch (ResourceException e) {
			// a resource error for the placeholder id still means the service is reachable
		}
	}

	/**
	 * Sends the suspend request built from the given record and then reads the user again, so
	 * callers get the state after the change.
	 */
	public SaasUser updateUserStatus(ConnectionFields connectionFields, User user) throws ResourceException, ServiceException {
		HttpUriRequest request = requestBuilder.buildUpdateUserSuspendRequest(connectionFields, user);
		httpService.executeFullRequest(user, request);
		return getUserBySaasGuid(connectionFields, user);
	}

	/**
	 * Sends the whole merged record in one update request; the response is not parsed.
	 */
	private void updateUserName(ConnectionFields connectionFields, User updateUser) throws ResourceException, ServiceException {
		HttpUriRequest updateUsernameRequest = requestBuilder.buildUpdateUserRequest(connectionFields, updateUser);
		httpService.executeFullRequest(updateUser, updateUsernameRequest);
	}

	/**
	 * Collects the caller's non-empty device attributes, then compares them with the devices that
	 * existed before the update. A device whose nickname matches a label is deleted and left in
	 * the set when its value changed, so it is paired again; when unchanged, its label is dropped
	 * to avoid a duplicate pairing. Labels with no existing device stay in the set and get paired,
	 * and existing devices whose attribute is absent or empty are left untouched.
	 */
	private void resolveOfflineDevicePairing(ConnectionFields connectionFields, User user, List<Device> devices) throws ResourceException, ServiceException {
		List<String> deviceAttrs = createDeviceList();
		ResourceAttributes sourceAttrs = user.getResourceAttributes();
		ResourceAttributes sourceDevices = new ResourceAttributes();
		for (String deviceLabel : deviceAttrs) {
			if (sourceAttrs.containsKey(deviceLabel) && isNotEmpty(sourceAttrs.getValueOf(deviceLabel))) {
				sourceDevices.add(deviceLabel, sourceAttrs.getValueOf(deviceLabel));
			}
		}
		if (devices != null && !devices.isEmpty()) {
			for (Device device : devices) {
				// A device is matched when its nickname is a key of the collected attributes; null
				// entries in the device list are skipped.
				if (device != null && sourceDevices.containsKey(device.getDeviceNickname())) {
					if (deviceHasNewValue(device, sourceDevices.getValueOf(device.getDeviceNickname()))) {
						deleteDevicePairing(connectionFields, user, device);
					} else {
						sourceDevices.remove(device.getDeviceNickname());
					}
				}
			}
		}
		// Receives only labels that are new or whose device was just deleted.
		updateOfflineDevicePairings(connectionFields, user, sourceDevices);
	}

	/**
	 * Routes each remaining label by prefix: "email" to an email pairing, "smsNumber" to an SMS
	 * pairing, "voice" to a voice pairing; labels with none of these prefixes are skipped.
	 */
	private void updateOfflineDevicePairings(ConnectionFields connectionFields, User user, ResourceAttributes sourceDevices)
			throws ResourceException, ServiceException {
		Iterator<String> interator = sourceDevices.keySet().iterator();
		while (interator.hasNext()) {
			String resourceName = interator.next();
			if (isEmail(resourceName)) {
				createOfflineEmailDevicePairing(connectionFields, user, resourceName);
			} else {
				if (isSMS(resourceName)) {
					createSMSDevicePairing(connectionFields, user, resourceName);
				} else if (isVoice(resourceName)) {
					createVoiceDevicePairing(connectionFields, user, resourceName);
				}
			}
		}
	}

	/**
	 * Tries all nine slots in a fixed order; each create method skips a slot whose attribute is
	 * absent or empty, so a user with only one email gets a single pairing request.
	 */
	private void createOfflineDevicePairings(ConnectionFields connectionFields, User user) throws ResourceException, ServiceException {

		createOfflineEmailDevicePairing(connectionFields, user, ResourceFieldKey.EMAIL_1.getLabel());
		createOfflineEmailDevicePairing(connectionFields, user, ResourceFieldKey.EMAIL_2.getLabel());
		createOfflineEmailDevicePairing(connectionFields, user, ResourceFieldKey.EMAIL_3.getLabel());
		createSMSDevicePairing(connectionFields, user, ResourceFieldKey.SMS_NUMBER_1.getLabel());
		createSMSDevicePairing(connectionFields, user, ResourceFieldKey.SMS_NUMBER_2.getLabel());
		createSMSDevicePairing(connectionFields, user, ResourceFieldKey.SMS_NUMBER_3.getLabel());
		createVoiceDevicePairing(connectionFields, user, ResourceFieldKey.VOICE_NUMBER_1.getLabel());
		createVoiceDevicePairing(connectionFields, user, ResourceFieldKey.VOICE_NUMBER_2.getLabel());
		createVoiceDevicePairing(connectionFields, user, ResourceFieldKey.VOICE_NUMBER_3.getLabel());
	}

	private void setPrimaryOfflineDevice(ConnectionFields connectionFields, User user) throws ResourceException, ServiceException {

		// The primary device is only set when the connection names a primary authentication method
		// with a non-empty value.
		if (connectionFields.containsKey(ConnectionFieldKey.PRIMARY_AUTHENTICATION_METHOD.getKey()) &&
				isNotEmpty(connectionFields.get(ConnectionFieldKey.PRIMARY_AUTHENTICATION_METHOD.getKey()))) {
			String deviceNickname = getNicknameForPrimaryDeviceOponCreate(connectionFields);
			setPrimaryOfflineDevice(connectionFields, user, deviceNickname);
		}
	}
	
	/**
	 * Does nothing for a null or empty nickname, or when a fresh read of the user finds no device
	 * with that nickname; otherwise sends one patch request for the found device.
	 */
	private void setPrimaryOfflineDevice(ConnectionFields connectionFields, User user, String deviceNickname) throws ResourceException, ServiceException {
		if (deviceNickname != null && isNotEmpty(deviceNickname)) {
			Device primaryDevice = getUserDevice(connectionFields, user, deviceNickname);
			if (primaryDevice != null) {
				HttpUriRequest request = requestBuilder.buildPatchTrustedDeviceRequest(connectionFields, user, primaryDevice);
				httpService.executeFullRequest(user, request);
				LOG.debug(deviceNickname + " was set as primary");
			}
		}
	}
	
	/**
	 * Maps the configured method, compared case-insensitively with the display label, to the
	 * attribute label of the first email, SMS or voice slot. Any other value yields null, which
	 * the caller treats as nothing to do; the caller guarantees the field is present and
	 * non-empty.
	 */
	private String getNicknameForPrimaryDeviceOponCreate(ConnectionFields connectionFields) {
		String primaryAuthenticationDevice = connectionFields.get(ConnectionFieldKey.PRIMARY_AUTHENTICATION_METHOD.getKey());
		String deviceNickname = null;
		if(primaryAuthenticationDevice.equalsIgnoreCase(ResourceFieldKey.EMAIL_1.getDisplayLabel())) {
			deviceNickname = ResourceFieldKey.EMAIL_1.getLabel();
		}
		else if(primaryAuthenticationDevice.equalsIgnoreCase(ResourceFieldKey.SMS_NUMBER_1.getDisplayLabel())) {
			deviceNickname = ResourceFieldKey.SMS_NUMBER_1.getLabel();
		}
		else if(primaryAuthenticationDevice.equalsIgnoreCase(ResourceFieldKey.VOICE_NUMBER_1.getDisplayLabel())) {
			deviceNickname = ResourceFieldKey.VOICE_NUMBER_1.getLabel();
		}
		
		return deviceNickname;
	}

	private Device getUserDevice(ConnectionFields connectionFields, User user, String deviceNickname) throws ResourceException, ServiceException {

		Device requestedDevice = null;
		// Reads the user again so that devices paired earlier in the same create or update are
		// visible.
		SaasUser saasUser = getUserBySaasGuid(connectionFields, user);
		List<Device> devices = ((UserProfile) saasUser).getDevices();
		if ((devices != null) && (!devices.isEmpty())) {
			for (Device device : devices) {
				// Nicknames are compared ignoring case, devices with an empty nickname are
				// skipped, and the last matching device wins.
				if ((device != null) && isNotEmpty(device.getDeviceNickname()) &&
						(deviceNickname.equalsIgnoreCase(device.getDeviceNickname()))) {
					requestedDevice = device;
				}
			}
		}
		return requestedDevice;
	}

	private void createOfflineEmailDevicePairing(ConnectionFields connectionFields, User user, String deviceNickname)
			throws ResourceException, ServiceException {
		// The attribute label doubles as the device nickname passed to the request builder, which
		// is what later lookups by nickname rely on.
		if (user.getResourceAttributes().containsKey(deviceNickname) && isNotEmpty(user.getResourceAttributes().getValueOf(deviceNickname))) {
			HttpUriRequest request = requestBuilder.buildCreateOfflineEmailDevicePairingRequest(connectionFields, user.getResourceAttributes(), deviceNickname);
			httpService.executeFullRequest(user, request);
			LOG.debug(deviceNickname + " was paired");
		}
	}

	private void createSMSDevicePairing(ConnectionFields connectionFields, User user, String deviceNickname) throws ResourceException, ServiceException {

		// Same rule as the email case: skipped when the attribute is absent or empty.
		if (user.getResourceAttributes().containsKey(deviceNickname) && isNotEmpty(user.getResourceAttributes().getValueOf(deviceNickname))) {
			HttpUriRequest request = requestBuilder.buildCreateOfflineSMSDevicePairingRequest(connectionFields, user.getResourceAttributes(), deviceNickname);
			httpService.executeFullRequest(user, request);
			LOG.debug(deviceNickname + " was paired");
		}
	}

	private void createVoiceDevicePairing(ConnectionFields connectionFields, User user, String deviceNickname)
			throws ResourceException, ServiceException {
		// Same rule as the email case: skipped when the attribute is absent or empty.
		if (user.getResourceAttributes().containsKey(deviceNickname) && isNotEmpty(user.getResourceAttributes().getValueOf(deviceNickname))) {

			HttpUriRequest request = requestBuilder.buildCreateOfflineVoiceDevicePairingRequest(connectionFields, user.getResourceAttributes(), deviceNickname);
			httpService.executeFullRequest(user, request);
			LOG.debug(deviceNickname + " was paired");
		}
	}

	private void deleteDevicePairing(ConnectionFields connectionFields, User user, Device device) throws ResourceException, ServiceException {
		// The request is built from the device as read from the service, not from the caller's
		// attributes.
		HttpUriRequest request = requestBuilder.buildDeleteDevicePairingRequest(connectionFields, user, device);
		httpService.executeFullRequest(user, request);
		LOG.debug(device.getDeviceNickname() + "was deleted");
	}

	private boolean notAllowedToUpdateUsers(ConnectionFields connectionFields) {
		// True only when the field is present and is not "true" in any letter case; a missing
		// field means updates are allowed, while "false" or "no" means they are not.
		return (connectionFields.containsKey(ConnectionFieldKey.UPDATE_NEW_USERS.getKey()))
				&& (!connectionFields.get(ConnectionFieldKey.UPDATE_NEW_USERS.getKey()).equalsIgnoreCase(TRUE));
	}

	/**
	 * Holds the same nine labels in the same order as createOfflineDevicePairings.
	 */
	private List<String> createDeviceList() {
		List<String> deviceAttr = new ArrayList<>();
		deviceAttr.add(ResourceFieldKey.EMAIL_1.getLabel());
		deviceAttr.add(ResourceFieldKey.EMAIL_2.getLabel());
		deviceAttr.add(ResourceFieldKey.EMAIL_3.getLabel());
		deviceAttr.add(ResourceFieldKey.SMS_NUMBER_1.getLabel());
		deviceAttr.add(ResourceFieldKey.SMS_NUMBER_2.getLabel());
		deviceAttr.add(ResourceFieldKey.SMS_NUMBER_3.getLabel());
		deviceAttr.add(ResourceFieldKey.VOICE_NUMBER_1.getLabel());
		deviceAttr.add(ResourceFieldKey.VOICE_NUMBER_2.getLabel());
		deviceAttr.add(ResourceFieldKey.VOICE_NUMBER_3.getLabel());
		return deviceAttr;
	}

	/**
	 * Starts at true, so a device with neither an email address nor a phone number always counts
	 * as changed and is re-paired. Emails are compared ignoring case; phone numbers compare the
	 * service's country code plus number with the source value reduced to digits.
	 */
	private boolean deviceHasNewValue(Device device, String sourceDeviceValue) {
		boolean deviceHasNewValue = true;

		if (isNotEmpty(device.getEmailAddress())) {
			deviceHasNewValue = !device.getEmailAddress().equalsIgnoreCase(sourceDeviceValue);
		} else {
			if (isNotEmpty(device.getPhoneNumber())) {
				String pingIdPhoneNumber = transformPingIdPhoneNumber(device);
				String sourcePhoneNumber = transformSourcePhoneNumber(sourceDeviceValue);
				deviceHasNewValue = !pingIdPhoneNumber.equalsIgnoreCase(sourcePhoneNumber);
			}
		}
		return deviceHasNewValue;
	}

	/**
	 * Prefix checks are case-sensitive.
	 */
	private boolean isEmail(String resourceName) {
		return resourceName.startsWith("email");
	}

	private boolean isSMS(String resourceName) {
		return resourceName.startsWith("smsNumber");
	}

	private boolean isVoice(String resourceName) {
		return resourceName.startsWith("voice");
	}

	/**
	 * A string of spaces counts as non-empty here, unlike the trimmed username check in
	 * createUser.
	 */
	private boolean isEmpty(CharSequence cs) {
		return (cs == null) || (cs.length() == 0);
	}

	private boolean isNotEmpty(CharSequence cs) {
		return !isEmpty(cs);
	}

	/**
	 * Joins the country code and the number with no separator; for example, "1" and "5551234567"
	 * give "15551234567".
	 */
	private String transformPingIdPhoneNumber(Device device) {
		String pingIdPhoneNumber = "";
		if (isNotEmpty(device.getCountryCode())) {
			pingIdPhoneNumber = device.getCountryCode().concat(device.getPhoneNumber());
		} else {
			pingIdPhoneNumber = device.getPhoneNumber();
		}
		return pingIdPhoneNumber;
	}

	/**
	 * Strips every non-digit, including a leading plus sign: "+1 (555) 123-4567" becomes
	 * "15551234567", which matches the service value above.
	 */
	private String transformSourcePhoneNumber(String sourceDeviceValue) {
		return sourceDeviceValue.replaceAll("[^0-9]", "");
	}
}
