package com.teltatec.saas.wrapper.pingidforcustomers.request_builder;

import com.teltatec.integrations.provisioner.pingidforcustomers.ApplicationMessage;
import com.teltatec.integrations.provisioner.pingidforcustomers.ConnectionFieldKey;
import com.teltatec.integrations.provisioner.pingidforcustomers.ResourceFieldKey;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceNotModifiedException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceAuthenticationException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.saas.definition.pingidforcustomers.UserRequestBuilder;
import com.teltatec.saas.wrapper.pingidforcustomers.Device;
import com.teltatec.saas.wrapper.pingidforcustomers.EmailDevice;
import com.teltatec.saas.wrapper.pingidforcustomers.SMSDevice;
import com.teltatec.saas.wrapper.pingidforcustomers.UpdateUserNameProfile;
import com.teltatec.saas.wrapper.pingidforcustomers.UpdateUserSuspendProfile;
import com.teltatec.saas.wrapper.pingidforcustomers.UserProfile;
import com.teltatec.saas.wrapper.pingidforcustomers.VoiceDevice;
import com.teltatec.saas.wrapper.pingidforcustomers.http_service.serialization.SerializationException;
import com.teltatec.saas.wrapper.pingidforcustomers.http_service.serialization.Serializer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Base64;

import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

/**
 * Builds and signs requests for the PingIDForCustomers user API
 */
public class PingIDForCustomersUserRequestBuilder implements UserRequestBuilder{
	
	// Messages
	private static final String ERR_SERIALIZATION_USER = "%1s There was a problem serializing the user: %2s";
	private static final String ERR_MISSING_ID = "%1s No valid resource ID returned from SaaS application";
	
	private static final String SCHEME = "https://";
	private static final String AUTHORIZATION_HEADER_KEY = "Authorization";
	/**
	 * Prefix for the Authorization header value; the signed bytes from createAuthorizationHeader
	 * are appended directly after it.
	 */
	private static final String AUTHORIZATION_HEADER_PREFIX = "PINGID-HMAC=";
	/**
	 * Joins the fields of the canonical string that getCanonicalStr builds for signing.
	 */
	private static final Object CANONICAL_STR_SEPARATOR = ":";

	// Class members
	private final Serializer serializer;

	/**
	 * The serializer turns the profile and device objects into the JSON strings that are both
	 * signed and sent as request bodies.
	 */
	public PingIDForCustomersUserRequestBuilder(Serializer serializer) {
		this.serializer = serializer;
	}

	/**
	 * Builds the create a new user request 
	 *
	 * @param connectionFields used to connect to the SaaS
	 * @param resourceAttributes the resources associated with this request
	 *
	 * @return the create user request 
	 */

	@Override
	public HttpUriRequest buildCreateUserRequest(ConnectionFields connectionFields, ResourceAttributes resourceAttributes) throws ResourceException, ServiceException {
		
		// getUrl runs first, so a missing host, account ID or application ID is reported before
		// any missing API key or token.
		String createUserUrl = getUrl(connectionFields, PingIDForCustomersEndpoint.CREATE_USER,null);
		UserProfile pingidforcustomersUser = new UserProfile(resourceAttributes);
		String serializedUser = this.serialize(pingidforcustomersUser);
		
		// Generate the request
		HttpUriRequest httpRequest = new HttpPost(createUserUrl);
		// The signature covers serializedUser as passed here, not the entity read back from the
		// request, so the same string must be set as the body below.
		this.buildHeaders(connectionFields, httpRequest, new User(resourceAttributes), serializedUser);

		// Add the payload
		HttpEntity entity = new StringEntity(serializedUser, ContentType.APPLICATION_JSON);
		((HttpPost)httpRequest).setEntity(entity);	
		return httpRequest;
		

	}
	/**
	 * Builds the create a new Email device request 
	 *
	 * @param connectionFields used to connect to the SaaS
	 * @param resourceAttributes the resources associated with this request
	 * @param deviceNickname nickname of the device, also the attribute holding its address
	 *
	 * @return the create email device request 
	 */
	
	@Override
	public HttpUriRequest buildCreateOfflineEmailDevicePairingRequest(ConnectionFields connectionFields, ResourceAttributes resourceAttributes,
			String deviceNickname) throws ResourceException, ServiceException {
		
		// The username attribute becomes the user segment of the URL; a null or blank value leaves
		// that segment empty.
		String username = resourceAttributes.getValueOf(ResourceFieldKey.USERNAME.getLabel());
		String createOfflineEmailDevicePairingUrl = getUrl(connectionFields, PingIDForCustomersEndpoint.CREATE_OFFLINE_EMAIL_DEVICE_PAIRING, username);
		// The device nickname is also the attribute key for the email address.
		EmailDevice emailDevice = new EmailDevice(deviceNickname, resourceAttributes.getValueOf(deviceNickname));
		String serializedDevice = this.serialize(emailDevice);
		
		HttpUriRequest httpRequest = new HttpPost(createOfflineEmailDevicePairingUrl);
		// The body sent must be the same serializedDevice string that is signed here.
		this.buildHeaders(connectionFields, httpRequest, new User(resourceAttributes), serializedDevice);
		
		HttpEntity entity = new StringEntity(serializedDevice, ContentType.APPLICATION_JSON);
		((HttpPost)httpRequest).setEntity(entity);
		return httpRequest;
	}


	/**
	 * Builds the create a new SMS device request 
	 *
	 * @param connectionFields used to connect to the SaaS
	 * @param resourceAttributes the resources associated with this request
	 * @param deviceNickname nickname of the device, also the attribute holding its number
	 *
	 * @return the create sms device request 
	 */ 
	
	@Override
	public HttpUriRequest buildCreateOfflineSMSDevicePairingRequest(ConnectionFields connectionFields, ResourceAttributes resourceAttributes,
			String deviceNickname) throws ResourceException, ServiceException {
		
		String username = resourceAttributes.getValueOf(ResourceFieldKey.USERNAME.getLabel());
		String createOfflineSMSDevicePairingUrl = getUrl(connectionFields, PingIDForCustomersEndpoint.CREATE_OFFLINE_SMS_DEVICE_PAIRING, username);
		// The nickname also keys the attribute that holds the phone number.
		SMSDevice smsDevice = new SMSDevice(deviceNickname, resourceAttributes.getValueOf(deviceNickname));
		String serializedDevice = this.serialize(smsDevice);
		
		HttpUriRequest httpRequest = new HttpPost(createOfflineSMSDevicePairingUrl);
		this.buildHeaders(connectionFields, httpRequest, new User(resourceAttributes), serializedDevice);
		
		// Add the payload
		HttpEntity entity = new StringEntity(serializedDevice, ContentType.APPLICATION_JSON);
		((HttpPost)httpRequest).setEntity(entity);
		return httpRequest;
		

	}

	/**
	 * Builds the create a new Voice device request 
	 *
	 * @param connectionFields used to connect to the SaaS
	 * @param resourceAttributes the resources associated with this request
	 * @param deviceNickname nickname of the device, also the attribute holding its number
	 *
	 * @return the create Voice device request 
	 */
	
	@Override
	public HttpUriRequest buildCreateOfflineVoiceDevicePairingRequest(ConnectionFields connectionFields, ResourceAttributes resourceAttributes,
			String deviceNickname)  throws ResourceException, ServiceException{

		// Building the appropriate url
		String username = resourceAttributes.getValueOf(ResourceFieldKey.USERNAME.getLabel());
		String createOfflineVoiceDevicePairingUrl = getUrl(connectionFields, PingIDForCustomersEndpoint.CREATE_OFFLINE_VOICE_DEVICE_PAIRING, username);
		// The nickname also keys the attribute that holds the phone number.
		VoiceDevice voiceDevice= new VoiceDevice(deviceNickname, resourceAttributes.getValueOf(deviceNickname));
		String serializedDevice = this.serialize(voiceDevice);
		
		// Generate the request
		HttpUriRequest httpRequest = new HttpPost(createOfflineVoiceDevicePairingUrl);
		this.buildHeaders(connectionFields, httpRequest, new User(resourceAttributes), serializedDevice);

		// Add the payload
		HttpEntity entity = new StringEntity(serializedDevice, ContentType.APPLICATION_JSON);
		((HttpPost)httpRequest).setEntity(entity);
		return httpRequest;
	}
	
	/**
	 * Builds the get user request
	 *
	 * @param connectionFields used to connect to the SaaS
	 * @param id the unique id of the user
	 *
	 * @return the get user request
	 */
	
	@Override
	public  HttpUriRequest buildGetUserRequest(ConnectionFields connectionFields, ResourceUniqueId id) throws ResourceException, ServiceException{

		// A null, missing or empty ID is rejected before any URL is built, so no request is made
		// with an empty user segment.
		if (id == null || id.getId() == null || id.getId().isEmpty()) {
			throw new ResourceNotModifiedException(new User(id), String.format(ERR_MISSING_ID, ApplicationMessage.ERR_BAD_REQUEST.getCode()));
		}
		String username = id.getId();
		String getUserUrl = getUrl(connectionFields, PingIDForCustomersEndpoint.GET_USER, username);
		
		HttpUriRequest httpRequest = new HttpGet(getUserUrl);
		// A null payload is signed as the hash of an empty string.
		this.buildHeaders(connectionFields, httpRequest, new User(id), null);
		return httpRequest;
		
	}
	
	/**
	 * Builds the Update user request
	 *
	 * @param connectionFields used to connect to the SaaS
	 * @param user the user resource
	 *
	 * @return the update user request
	 */

	@Override
	public HttpUriRequest buildUpdateUserRequest(ConnectionFields connectionFields, User user) throws ResourceException, ServiceException{
	
		// Same ID guard as the other user calls; the URL uses the unique ID, not the username
		// attribute.
		if (user == null || user.getResourceUniqueId() == null || user.getResourceUniqueId().getId() == null || user.getResourceUniqueId().getId().isEmpty()) {
			throw new ResourceNotModifiedException(user, String.format(ERR_MISSING_ID, ApplicationMessage.ERR_BAD_REQUEST.getCode()));
		}
		
		String updateUserUrl = getUrl(connectionFields, PingIDForCustomersEndpoint.UPDATE_USER, user.getResourceUniqueId().getId());
		UpdateUserNameProfile customersUsernameprofile = new UpdateUserNameProfile(user.getResourceAttributes());
		// The username is used only in the serialization error message.
		String username = user.getResourceAttributes().getValueOf(ResourceFieldKey.USERNAME.getLabel());
		String serializedUser = this.serialize(customersUsernameprofile, username);
	
		// Generate the request
		HttpUriRequest httpRequest = new HttpPut(updateUserUrl);
		this.buildHeaders(connectionFields, httpRequest, user, serializedUser);
		
		// Add payload to the request
		HttpEntity entity = new StringEntity(serializedUser, ContentType.APPLICATION_JSON);
		((HttpPut)httpRequest).setEntity(entity);
		return httpRequest;
	}

	/**
	 * Builds the User Suspend request
	 *
	 * @param connectionFields used to connect to the SaaS
	 * @param user the user resource
	 *
	 * @return the User Suspend request
	 */
	
	@Override
	public HttpUriRequest buildUpdateUserSuspendRequest(ConnectionFields connectionFields, User user) throws ResourceException, ServiceException {
		
		if (user == null || user.getResourceUniqueId() == null || user.getResourceUniqueId().getId() == null || user.getResourceUniqueId().getId().isEmpty()) {
			throw new ResourceNotModifiedException(user, String.format(ERR_MISSING_ID, ApplicationMessage.ERR_BAD_REQUEST.getCode()));
		}
		
		// Same URL and signing path as the name update; only the endpoint template and profile
		// type differ.
		String updateUserUrl = getUrl(connectionFields, PingIDForCustomersEndpoint.UPDATE_USER_SUSPEND, user.getResourceUniqueId().getId());
		UpdateUserSuspendProfile customersUserSuspendProfile = new UpdateUserSuspendProfile(user.getResourceAttributes());
		String username = user.getResourceAttributes().getValueOf(ResourceFieldKey.USERNAME.getLabel());
		String serializedUser = this.serialize(customersUserSuspendProfile, username);
		
		HttpUriRequest httpRequest = new HttpPut(updateUserUrl);
		this.buildHeaders(connectionFields, httpRequest, user, serializedUser);
		
		HttpEntity entity = new StringEntity(serializedUser,ContentType.APPLICATION_JSON);
		((HttpPut)httpRequest).setEntity(entity);
		return httpRequest;
	}
	
	/**
	 * Builds the delete user request
	 *
	 * @param connectionFields used to connect to the SaaS
	 * @param id the unique id of the user
	 *
	 * @return the delete user request
	 */
	
	@Override
	public HttpUriRequest buildDeleteUserRequest(ConnectionFields connectionFields, ResourceUniqueId id ) throws ResourceException, ServiceException{
		
		if (id == null || id.getId() == null || id.getId().isEmpty()) {
			throw new ResourceNotModifiedException(new User(id), String.format(ERR_MISSING_ID, ApplicationMessage.ERR_BAD_REQUEST.getCode()));
		}
		
		String deleteUserUrl = getUrl(connectionFields, PingIDForCustomersEndpoint.DELETE_USER, id.getId());
		HttpUriRequest httpRequest = new HttpDelete(deleteUserUrl);
		this.buildHeaders(connectionFields, httpRequest, new User(id), null);
		return httpRequest;

	}		
	/**
	 * Builds the delete device request
	 *
	 * @param connectionFields used to connect to the SaaS
	 * @param user the user resource
	 * @param device the device to delete
	 *
	 * @return the delete device request
	 */
	
	@Override
	public HttpUriRequest buildDeleteDevicePairingRequest(ConnectionFields connectionFields, User user, Device device) throws ResourceException, ServiceException{
		
		if (user == null || user.getResourceUniqueId() == null || user.getResourceUniqueId().getId() == null || user.getResourceUniqueId().getId().isEmpty()) {
			throw new ResourceNotModifiedException(user, String.format(ERR_MISSING_ID, ApplicationMessage.ERR_BAD_REQUEST.getCode()));
		}
		
		// The device ID fills the placeholder after the user ID and is inserted without URL
		// encoding.
		String deleteDeviceUrl = getUrl(connectionFields, PingIDForCustomersEndpoint.DELETE_DEVICE_PAIRING, user.getResourceUniqueId().getId(),device.getId());
		HttpUriRequest httpRequest = new HttpDelete(deleteDeviceUrl);
		this.buildHeaders(connectionFields, httpRequest, user, null);
		return httpRequest;
	}  
	/**
	 * Builds the primary(patch) device request
	 *
	 * @param connectionFields used to connect to the SaaS
	 * @param user the user resource
	 * @param device the device to make primary
	 *
	 * @return the primary device request
	 */
	
	@Override
	public HttpUriRequest buildPatchTrustedDeviceRequest(ConnectionFields connectionFields,User user, Device device) throws ResourceException, ServiceException {
		
		// A null device is rejected with the same missing ID message as a missing user ID.
		if (user == null || user.getResourceUniqueId() == null || user.getResourceUniqueId().getId() == null || user.getResourceUniqueId().getId().isEmpty() || device == null) {
			throw new ResourceNotModifiedException(user, String.format(ERR_MISSING_ID, ApplicationMessage.ERR_BAD_REQUEST.getCode()));
		}
		
		String primaryDeviceUrl = getUrl(connectionFields, PingIDForCustomersEndpoint.PATCH_TRUSTED_DEVICE, user.getResourceUniqueId().getId(), device.getId());
		// Fixed patch body that sets deviceRole to primary; this exact string is signed and sent.
		String jsonString = "{\"operations\":[{\"op\": \"replace\",\"path\": \"/deviceRole\",\"value\": \"primary\"}]}";
		HttpUriRequest httpRequest = new HttpPatch(primaryDeviceUrl);
		this.buildHeaders(connectionFields, httpRequest, user, jsonString);
		HttpEntity entity = new StringEntity(jsonString,ContentType.APPLICATION_JSON);
		((HttpPatch)httpRequest).setEntity(entity);
		return httpRequest;  
	}
	

	/**
	 * Builds header of Each Request on the basis of the httpRequest entity.
	 *
	 * @param connectionFields used to connect to the SaaS
	 * @param httpRequest the httpRequest entity
	 * @param user the user resource
	 * @param entity the request payload, or null if there is none
	 *
	 */
	
	private void buildHeaders(ConnectionFields connectionFields, HttpUriRequest httpRequest, User user, Object entity)
			throws ResourceException, ServiceException {
		
		// Built again for every request from the connection fields. A missing API key, token or
		// account ID throws ServiceAuthenticationException.
		ApiSignatureBuilder signatureBuilder = createApiSignatureBuilder(connectionFields);
		
		byte[] authHeader = createAuthorizationHeader(signatureBuilder, httpRequest, user, entity);
		StringBuilder authorizationHedaerValue = new StringBuilder();
		authorizationHedaerValue.append(AUTHORIZATION_HEADER_PREFIX);
		authorizationHedaerValue.append(new String(authHeader));
		
		// addHeader appends rather than replaces, so each request must pass through buildHeaders
		// only once.
		httpRequest.addHeader(AUTHORIZATION_HEADER_KEY, authorizationHedaerValue.toString());

	}
	
	/**
	 * Builds the SignatureBuilder to return the Signature.
	 *
	 * @param connectionFields used to connect to the SaaS
	 *
	 * @return the signatureBuilder object
	 */
	
	private ApiSignatureBuilder createApiSignatureBuilder(ConnectionFields connectionFields) throws ServiceException {
		
		String apiKey = null;
		String token = null;
		String accountId = null;
	
		if (isEmpty(connectionFields.get(ConnectionFieldKey.API_KEY.getKey()))) {
			throw new ServiceAuthenticationException(
					String.format("Missing Required Connection Field: %s", ConnectionFieldKey.API_KEY.getDisplay()));
		} else {
			// Values are trimmed, so surrounding whitespace in the connection fields does not
			// change the key.
			apiKey = connectionFields.get(ConnectionFieldKey.API_KEY.getKey()).trim();
		}
	
		if (isEmpty(connectionFields.get(ConnectionFieldKey.TOKEN.getKey()))) {
			throw new ServiceAuthenticationException(
					String.format("Missing Required Connection Field: %s", ConnectionFieldKey.TOKEN.getDisplay()));
		} else {
			token = connectionFields.get(ConnectionFieldKey.TOKEN.getKey()).trim();
		}
	
		if (isEmpty(connectionFields.get(ConnectionFieldKey.ACCOUNT_ID.getKey()))) {
			throw new ServiceAuthenticationException(
					String.format("Missing Required Connection Field: %s", ConnectionFieldKey.ACCOUNT_ID.getDisplay()));
		} else {
			accountId = connectionFields.get(ConnectionFieldKey.ACCOUNT_ID.getKey()).trim();
		}
		
		// The API key must be Base64 text. Base64.getDecoder rejects anything else with
		// IllegalArgumentException, which is not one of the declared exceptions.
		SecretKeySpec signingKey = new SecretKeySpec(Base64.getDecoder().decode(apiKey.getBytes()),"HS256");
		
		return new ApiSignatureBuilder(token, signingKey, accountId);
	}

	/**
	 * Builds the Authorization Header.
	 *
	 * @param signatureBuilder object builds the Signature 
	 * @param httpRequest Object of HttpUriRequest on the basis of which Authorization header to be build
	 * @param user the user resource
	 * @param payload the request payload, or null if there is none
	 *
	 * @return the Byte array of Header authorization.
	 */
	
	private byte[] createAuthorizationHeader(ApiSignatureBuilder signatureBuilder, HttpUriRequest httpRequest, User user, Object payload) throws ResourceException  {
		
		// The canonical string is passed to calculateSHA256, and that result is then signed with
		// jwtSign.
		String canonicalStr  = getCanonicalStr (signatureBuilder, httpRequest, user, payload);
		String authorization = signatureBuilder.calculateSHA256(user ,canonicalStr);
		return signatureBuilder.jwtSign(authorization, user);

	}
	
	/**
	 * Gives the canonical String.
	 *
	 * @param signatureBuilder object builds the Signature 
	 * @param request Object of HttpUriRequest on the basis of which Authorization header to be build
	 * @param user the user resource
	 * @param entity the request payload, or null if there is none
	 *
	 * @return the canonical string of the request
	 */
	
	private String getCanonicalStr (ApiSignatureBuilder signatureBuilder, HttpUriRequest request, User user, Object entity ) throws ResourceException  {
		
		String path = request.getURI().getPath();
		String method = request.getMethod();
		String host = request.getURI().getHost();
		// A URI with no query contributes an empty string rather than "null".
		String queryParams = request.getURI().getQuery() != null ? request.getURI().getQuery() : "";

		// Requests without a body sign the hash of "", so GET and DELETE still carry a payload
		// hash field.
		String hashedPayload = signatureBuilder.calculateSHA256(user,entity != null ? entity : "");
		StringBuilder sb = new StringBuilder("");
		sb.append(method).append(CANONICAL_STR_SEPARATOR);
		sb.append(host).append(CANONICAL_STR_SEPARATOR);
		sb.append(path).append(CANONICAL_STR_SEPARATOR);
		// The separator after the query is added only when a query exists. Without a query the
		// result is "GET:h:/p:<hash>:"; with query "x=1" it is "GET:h:/p:x=1:<hash>:". The
		// trailing separator is always present.
		sb.append(queryParams).append(("".equals(queryParams)) ? "" : CANONICAL_STR_SEPARATOR);
		sb.append(hashedPayload).append(CANONICAL_STR_SEPARATOR);
		return sb.toString();
	}
	
	/**
	 * Serializes a user resource or resources.
	 * Used for Create User.
	 * @param user the user profile to serialize
	 * 
	 * @return the serialized user object
	 */
	
	private String serialize(UserProfile user) throws ResourceException {
		String objStr = "";
		try {
			objStr = serializer.serialize(user);
		} catch (SerializationException e) {
			// No resource is attached, because the failure happens before any request is built.
			throw new ResourceNotModifiedException(null, String.format(ERR_SERIALIZATION_USER,
					ApplicationMessage.ERR_UNKNOWN_STATE.getCode(), user.toString()));
		}
		return objStr;
	}
	
	/**
	 * Serializes a user resource or resources.
	 * Only for update user name.
	 * @param userNameProfile the user name profile to serialize
	 * @param username string of username.
	 * @return the serialized user object
	 */
	
	private String serialize(UpdateUserNameProfile userNameProfile, String username) throws ResourceException {
		String objStr = "";
		try {
			objStr = serializer.serialize(userNameProfile);
		} catch (SerializationException e) {
			throw new ResourceNotModifiedException(null, String.format(ERR_SERIALIZATION_USER,
					ApplicationMessage.ERR_UNKNOWN_STATE.getCode(), username));
		}
		return objStr;
	}
	/**
	 * Serializes a user resource or resources.
	 * Only for suspended user.
	 *
	 * @param userSuspendProfile the user suspend profile to serialize
	 * @param username string of username. 
	 * 
	 * @return the serialized user object
	 */
	
	private String serialize(UpdateUserSuspendProfile userSuspendProfile, String username) throws ResourceException {
		String objStr = "";
		try {
			objStr = serializer.serialize(userSuspendProfile);
		} catch (SerializationException e) {
			throw new ResourceNotModifiedException(null, String.format(ERR_SERIALIZATION_USER,
					ApplicationMessage.ERR_UNKNOWN_STATE.getCode(), username));
		}
		return objStr;
	}
	
	/**
	 * Serializes a user resource or resources.
	 * Only for Email Device.
	 * @param emailDevice the email device to serialize
	 * @return the serialized user object 
	 * 
	 */
	private String serialize(EmailDevice emailDevice) throws ResourceException {
		String objStr = "";
		try {
			objStr = serializer.serialize(emailDevice);
		} catch (SerializationException e) {
			throw new ResourceNotModifiedException(null, String.format(ERR_SERIALIZATION_USER,
					ApplicationMessage.ERR_UNKNOWN_STATE.getCode(), emailDevice.toString()));
		}
		return objStr;
	}
	/**
	 * Serializes a user resource or resources.
	 * Only for SMS Device.
	 * @param smsDevice the SMS device to serialize
	 * @return the serialized user object 
	 * 
	 */
	private String serialize(SMSDevice smsDevice) throws ResourceException {
		String objStr = "";
		try {
			objStr = serializer.serialize(smsDevice);
		} catch (SerializationException e) {
			throw new ResourceNotModifiedException(null, String.format(ERR_SERIALIZATION_USER,
					ApplicationMessage.ERR_UNKNOWN_STATE.getCode(), smsDevice.toString()));
		}
		return objStr;
	}
		
	/**
	 * Serializes a user resource or resources.
	 * Only for Voice Device.
	 * @param voiceDevice the voice device to serialize
	 * @return the serialized user object 
	 * 
	 */
	private String serialize(VoiceDevice voiceDevice) throws  ResourceNotModifiedException {
		String objStr = "";
		try {
			objStr = serializer.serialize(voiceDevice);
		} catch (SerializationException e) {
			throw new ResourceNotModifiedException(null, String.format(ERR_SERIALIZATION_USER,
					ApplicationMessage.ERR_UNKNOWN_STATE.getCode(), voiceDevice.toString()));
		}
		return objStr;
	}	
	/**
	 * Returns the full url for an endpoint that takes no device ID.
	 * 
	 * @param connectionFields used to connect to the SaaS
	 * @param type the endpoint of the SaaS
	 * @param userId the name of the user
	 * 
	 * @return the Url
	 */

	private String getUrl(final ConnectionFields connectionFields, PingIDForCustomersEndpoint type , String userId) throws ResourceException, ServiceException {
		// The host is checked before the account ID, so a missing host is reported first.
		String baseUrl = SCHEME + getFormattedDomain(connectionFields);
		String endpoint = type.getEndpoint();
		
		// The account ID is also checked here, because getUrl runs before
		// createApiSignatureBuilder in every build method.
		if (isEmpty(connectionFields.get(ConnectionFieldKey.ACCOUNT_ID.getKey()))) {
			throw new ServiceAuthenticationException(
					String.format("Missing Required Connection Field: %s", ConnectionFieldKey.ACCOUNT_ID.getDisplay()));
		} else {
			String accountId = connectionFields.get(ConnectionFieldKey.ACCOUNT_ID.getKey()).trim();
			
			if (isEmpty(connectionFields.get(ConnectionFieldKey.APPLICATION_ID.getKey()))) {
				throw new ServiceAuthenticationException(
						String.format("Missing Required Connection Field: %s", ConnectionFieldKey.APPLICATION_ID.getDisplay()));
			} else {
			String applicationId = connectionFields.get(ConnectionFieldKey.APPLICATION_ID.getKey()).trim();
			
			// A null or blank user ID leaves an empty string in the template.
			String encodedUserId = (isEmpty(userId) ? "" : encodeValue(userId));
			// Placeholders are filled in the order account ID, application ID, user ID.
			// String.format ignores extra arguments, so templates with fewer placeholders still
			// work.
			endpoint= String.format(endpoint, accountId,applicationId,encodedUserId);

			String userUrl = baseUrl.concat(endpoint);

			return userUrl;
			}
		}
	}
	

	/**
	 * Returns the full url for an endpoint that takes a user ID and a device ID.
	 * @param connectionFields used to connect to the SaaS
	 * @param type the endpoint of the SaaS
	 * @param userId the name of the user
	 * @param deviceId the id of the device
	 * 
	 * @return the Url
	 */

	private String getUrl(final ConnectionFields connectionFields, PingIDForCustomersEndpoint type , String userId,  String deviceId) throws ResourceException, ServiceException {
		String baseUrl = SCHEME + getFormattedDomain(connectionFields);
		String endpoint = type.getEndpoint();
		
		if (isEmpty(connectionFields.get(ConnectionFieldKey.ACCOUNT_ID.getKey()))) {
			throw new ServiceAuthenticationException(
					String.format("Missing Required Connection Field: %s", ConnectionFieldKey.ACCOUNT_ID.getDisplay()));
		} else {
			String accountId = connectionFields.get(ConnectionFieldKey.ACCOUNT_ID.getKey()).trim();
			if (isEmpty(connectionFields.get(ConnectionFieldKey.APPLICATION_ID.getKey()))) {
				throw new ServiceAuthenticationException(
						String.format("Missing Required Connection Field: %s", ConnectionFieldKey.APPLICATION_ID.getDisplay()));
			} else {
			String applicationId = connectionFields.get(ConnectionFieldKey.APPLICATION_ID.getKey()).trim();
			
			String encodedUserId= isEmpty(userId) ? "" : encodeValue(userId);
			// The same order as the three-argument getUrl, with the raw device ID as the fourth
			// value.
			endpoint= String.format(endpoint, accountId,applicationId,encodedUserId,deviceId);

			String userUrl = baseUrl.concat(endpoint);

			return userUrl;
			}
		}
	}
	
	/**
	 * Gets the host domain out of a ConnectionFields object.
	 * If the host name ends with a '/' it is removed
	 *
	 * @param connectionFields used to connect to the SaaS
	 *
	 * @return the host domain in the connectionFields
	 */
	
	private String getFormattedDomain(ConnectionFields connectionFields) throws ServiceException {
		
		if (isEmpty(connectionFields.get(ConnectionFieldKey.HOST.getKey()))) {
			throw new ServiceAuthenticationException(
					String.format("Missing Required Connection Field: %s", ConnectionFieldKey.HOST.getDisplay()));
		} else {
			String domain = connectionFields.get(ConnectionFieldKey.HOST.getKey()).trim();
			// The earlier isEmpty check guarantees the trimmed domain is non-empty, so the
			// substring is in range. Only one trailing slash is removed: "h.com//" becomes
			// "h.com/".
			if("/".equals(domain.substring(domain.length() -1 ))) {
				domain = domain.substring(0, domain.length() -1);
			}
			return domain;
		}
	}
	
	/* 
	* URL-encodes each '/'-separated part of the userId/userName, keeping the slashes, and encodes spaces as %20.
	*/
	
	private String encodeValue(String value) throws ResourceException {
	    
		String encodedString="";
		try {
	    // String.split drops trailing empty parts: "a/b/" encodes to "a/b", while "a//b" and "/a"
	    // keep their slashes.
	    String[] parts = value.split("/");
	    StringBuilder encodedValue = new StringBuilder();
	    int i;
	    for(i = 0; i<parts.length; i++) {
	        encodedValue.append(URLEncoder.encode(parts[i], "UTF-8"));
	        if (i != (parts.length -1)) {
	            encodedValue.append("/");
	        }
        }
	    // URLEncoder writes a space as '+' and a literal '+' as "%2B", so this replacement touches
	    // only spaces. For example, "john doe/x+y" becomes "john%20doe/x%2By".
	    encodedString = encodedValue.toString().replaceAll("\\+", "%20");      
	} catch (UnsupportedEncodingException e) {
		throw new ResourceNotModifiedException(null, String.format("%1s Error encoding value: %2s",ApplicationMessage.ERR_BAD_REQUEST.getCode(), e.getMessage()));
	}
		return encodedString ;
	}
	
	/**
	 * Checks to if a string is null or empty
	 *
	 * @param s the string to check
	 *
	 * @return true if the string is null or empty
	 */
	private boolean isEmpty(String s) {
		// Whitespace-only strings count as empty.
		return s == null || s.trim().isEmpty();
	}
}
