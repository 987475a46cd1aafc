/*
 * Turns HTTP responses from the remote identity service into this project's exception types. Both
 * validate methods return quietly on the three success statuses accepted by successful. Otherwise
 * they let forbidden and serviceUnavailable throw service-level exceptions, then test rate
 * limiting, bad request and not found, and end with an unknown-state throw, so every other status
 * raises an exception. validateFullRequest ties its later exceptions to the resource and its
 * identifier and also handles conflict, while validateServiceRequest raises only service
 * exceptions. Message bodies come from getResponseBody and retry hints from
 * getSuggestedWaitTimeInMillis.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.http_service;

import com.teltatec.integrations.provisioner.pingidforcustomers.ApplicationMessage;
import com.teltatec.integrations.provisioner.pingidforcustomers.ResourceFieldKey;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceCollisionException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceNotFoundException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceNotModifiedException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceUnknownStateException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceAuthenticationException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceUnavailableException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceUnknownStateException;
import com.teltatec.io.cpl.pingidforcustomers.resource.Resource;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.util.EntityUtils;

public class PingIDForCustomersValidator implements Validator {
	/**
	 * Converts the Retry-After value, given in whole seconds, into milliseconds.
	 */
	private static final int NUMBER_OF_MILLIS_IN_A_SECOND = 1000;
	/**
	 * Template filled with the application message code, then the response body; %1s is a plain
	 * string conversion with minimum width one, so the arguments fill in order.
	 */
	final String MESSAGE = "%1s PingIDForCustomers responded with the message: %2s";
	/**
	 * Fallback template filled with the message code, then the numeric status as text, used where
	 * no body text is available.
	 */
	final String HTTP_STATUS_CODE = "%1s Http Status Code: %2s";

	/**
	 * Resource-level check: after the service-level helpers, failures are raised as
	 * ResourceException subtypes carrying the resource and, through getIdentifier, its identifier.
	 */
	@Override
	public void validateFullRequest(Resource resource, HttpResponse response) throws ServiceException, ResourceException {
		StatusLine statusLine = response.getStatusLine();
		int statusCode = statusLine.getStatusCode();
		String body="";
		// Only CREATED, UPDATED and NO_CONTENT count as success; any other status goes on to the
		// error checks.
		if(successful(statusCode)){
			return;
		}

		//Service Errors for PCPS
		forbidden(statusCode, resource, response );
		// Each helper returns only when the status is not its own and otherwise throws a
		// ServiceException, so these service-level failures take precedence over the
		// resource-specific checks below.
		serviceUnavailable(statusCode, resource, response);

		//Errors for particular PCPS calls
		// These can impact multiple resource so the correct Error contexts are in place here.
		// 1.  the specific instance of an order/user
		// 2.  at the stage in the workflow (ie processing a batch of users)

		//By 429
		if(statusCode==PingIDForCustomersStatusCode.RATE_LIMITED.getStatusCode()){
			// Rate limiting becomes a not-modified resource error that carries the server's wait
			// hint and a remaining-attempts count fixed at 1.
			ResourceNotModifiedException exception = new ResourceNotModifiedException(
					resource, String.format("%s Rate Limiting in process.", ApplicationMessage.ERR_RATE_LIMITED.getCode())
			);

			// Never null, since the helper returns a primitive long: 0 when the header is missing
			// or not numeric, and a header of 30 becomes 30000.
			Long suggestedMillisBeforeRetry = getSuggestedWaitTimeInMillis(response);
			exception.setSuggestedMillisBeforeRetry(suggestedMillisBeforeRetry);
			exception.setRemainingAttempts(1);

			throw exception;
		}

		//By 400
		if (statusCode == PingIDForCustomersStatusCode.BAD_REQUEST.getStatusCode()) {
			// A non-empty body is quoted in the message; on IOException the generic text is used,
			// and on ParseException the body is still empty because the assignment never
			// completed.
			try {
				body = getResponseBody(resource, response);
				if (body.length() > 0) {
					throw new ResourceNotModifiedException(resource,String.format(MESSAGE,ApplicationMessage.ERR_BAD_REQUEST.getCode(),body),getIdentifier(resource));
				}
			} catch (IOException e) {
				throw new ResourceNotModifiedException(resource,String.format("%s Bad request.", ApplicationMessage.ERR_BAD_REQUEST.getCode()),getIdentifier(resource));
			} catch (ParseException e) {
				throw new ResourceNotModifiedException(resource,String.format(MESSAGE,ApplicationMessage.ERR_BAD_REQUEST.getCode(),body),getIdentifier(resource));
			}
			// Reached when there is no entity or its text is empty.
			throw new ResourceNotModifiedException(resource,String.format("%s Bad request.", ApplicationMessage.ERR_BAD_REQUEST.getCode()),getIdentifier(resource));
		}

		if (statusCode == PingIDForCustomersStatusCode.RESOURCE_NOT_FOUND.getStatusCode()) {
			// Not found never reads the body.
			throw new ResourceNotFoundException(resource,String.format("%s Resource Not Found", ApplicationMessage.ERR_RESOURCE_NOT_FOUND.getCode()),getIdentifier(resource));

		}

		// Conflict follows the same body-reading pattern as bad request but raises a collision
		// exception.
		if (statusCode == PingIDForCustomersStatusCode.CONFLICT.getStatusCode()) {
			try {
				body = getResponseBody(resource, response);
				if (body.length() > 0) {
					throw new ResourceCollisionException(resource,String.format(MESSAGE, ApplicationMessage.ERR_CONFLICT.getCode(),body),getIdentifier(resource));
				}
			} catch (IOException e) {
				throw new ResourceCollisionException(resource,String.format("%s Conflict.", ApplicationMessage.ERR_CONFLICT.getCode()),getIdentifier(resource));
			} catch (ParseException e) {
				throw new ResourceCollisionException(resource,String.format(MESSAGE,ApplicationMessage.ERR_CONFLICT.getCode(),body),getIdentifier(resource));
			}
			throw new ResourceCollisionException(resource,String.format("%s Conflict.", ApplicationMessage.ERR_CONFLICT.getCode()),getIdentifier(resource));
		}

		// Covers every remaining non-success status; the message carries no body text here, since
		// only branches that always throw assign body.
		throw new ResourceUnknownStateException(resource,String.format(MESSAGE,ApplicationMessage.ERR_UNKNOWN_STATE.getCode(),body),getIdentifier(resource));
	}

	/**
	 * Service-level check: the same order of tests, but every failure is a ServiceException and
	 * the resource is passed on only for reading the body. There is no conflict branch, so a
	 * conflict ends in the final unknown-state throw with its status number.
	 */
	@Override
	public void validateServiceRequest(Resource resource, HttpResponse response) throws ServiceException{
		StatusLine statusLine = response.getStatusLine();
		int statusCode = statusLine.getStatusCode();
		String body="";
		if(successful(statusCode)){
			return;
		}

		//Service Errors for PCPS
		forbidden(statusCode, resource, response );
		serviceUnavailable(statusCode, resource, response);

		//Errors for particular PCPS calls
		// These can impact multiple resource so the correct Error contexts are in place here.
		// 1.  the specific instance of an order/user
		// 2.  at the stage in the workflow (ie processing a batch of users)

		//By 429
		if(statusCode==PingIDForCustomersStatusCode.RATE_LIMITED.getStatusCode()){
			// Same retry hint as in validateFullRequest, attached here to a service-unavailable
			// exception.
			ServiceUnavailableException exception = new ServiceUnavailableException(String.format("%s Rate Limiting in process.", ApplicationMessage.ERR_RATE_LIMITED.getCode()));

			Long suggestedMillisBeforeRetry = getSuggestedWaitTimeInMillis(response);
			exception.setSuggestedMillisBeforeRetry(suggestedMillisBeforeRetry);
			exception.setRemainingAttempts(1);

			throw exception;
		}

		//By 400
		if (statusCode == PingIDForCustomersStatusCode.BAD_REQUEST.getStatusCode()) {
			// Bad request is raised as an authentication failure; when the body is empty or an
			// IOException occurs, the message shows the message code followed by the numeric
			// status instead of body text.
			try {
				body = getResponseBody(resource, response);
				if (body.length() > 0) {
					throw new ServiceAuthenticationException(String.format(MESSAGE, ApplicationMessage.ERR_BAD_REQUEST.getCode(),body));
				}
			} catch (IOException e) {
				throw new ServiceAuthenticationException(String.format(HTTP_STATUS_CODE, ApplicationMessage.ERR_BAD_REQUEST.getCode(),	String.valueOf(statusCode)));
			} catch (ParseException e) {
				throw new ServiceAuthenticationException(String.format(MESSAGE, ApplicationMessage.ERR_BAD_REQUEST.getCode(),body));
			}
			throw new ServiceAuthenticationException(String.format(HTTP_STATUS_CODE, ApplicationMessage.ERR_BAD_REQUEST.getCode(),String.valueOf(statusCode)));
		}

		if (statusCode == PingIDForCustomersStatusCode.RESOURCE_NOT_FOUND.getStatusCode()) {
			// Not found reads no body and becomes an unknown-state service error.
			throw new ServiceUnknownStateException(String.format("%s Resource Not Found", ApplicationMessage.ERR_RESOURCE_NOT_FOUND.getCode()));
		}
		throw new ServiceUnknownStateException(String.format(HTTP_STATUS_CODE, ApplicationMessage.ERR_UNKNOWN_STATE.getCode(),String.valueOf(statusCode)));
	}

	/**
	 * Any status other than these three constants counts as a failure.
	 */
	private boolean successful(int statusCode) {
		return statusCode == PingIDForCustomersStatusCode.CREATED.getStatusCode()
				|| statusCode == PingIDForCustomersStatusCode.UPDATED.getStatusCode()
				|| statusCode == PingIDForCustomersStatusCode.NO_CONTENT.getStatusCode();
	}

	/**
	 * Returns without effect unless the status is SERVICE_UNAVAILABLE, and then always throws:
	 * with the body text when present, with the status number when the body is empty or an
	 * IOException occurs, and as an unknown-state exception on ParseException.
	 */
	private void serviceUnavailable(int statusCode, Resource resource, HttpResponse response) throws ServiceException {
		String body="";
		// By 503
		if (statusCode == PingIDForCustomersStatusCode.SERVICE_UNAVAILABLE.getStatusCode()) {
			try {
				body = getResponseBody(resource, response);
				if (body.length() > 0) {
					throw new ServiceUnavailableException(String.format(MESSAGE,ApplicationMessage.ERR_SERVER_ERROR.getCode(),body));
				}
			} catch (IOException e) {
				throw new ServiceUnavailableException(String.format(	HTTP_STATUS_CODE,ApplicationMessage.ERR_SERVER_ERROR.getCode(), String.valueOf(statusCode)));
			} catch (ParseException e) {
				throw new ServiceUnknownStateException(String.format(	HTTP_STATUS_CODE,ApplicationMessage.ERR_SERVER_ERROR.getCode(), String.valueOf(statusCode)));
			}
			throw new ServiceUnavailableException(String.format(HTTP_STATUS_CODE,	ApplicationMessage.ERR_SERVER_ERROR.getCode(),String.valueOf(statusCode)));
		}
	}

	/**
	 * Treats FORBIDDEN and UNAUTHORIZED alike and returns for any other status; the outcomes
	 * mirror serviceUnavailable but use authentication exceptions and the forbidden message code.
	 */
	private void forbidden(int statusCode, Resource resource, HttpResponse response) throws ServiceException {
		if (statusCode != PingIDForCustomersStatusCode.FORBIDDEN.getStatusCode() &&
				statusCode != PingIDForCustomersStatusCode.UNAUTHORIZED.getStatusCode()) {
			return;
		}

		try {
			String body = getResponseBody(resource, response);
			if (body.length() > 0) {
				throw new ServiceAuthenticationException(String.format(MESSAGE,ApplicationMessage.ERR_FORBIDDEN.getCode(),body));
			}
		} catch (IOException e) {
			throw new ServiceAuthenticationException(String.format(HTTP_STATUS_CODE,ApplicationMessage.ERR_FORBIDDEN.getCode(),  	String.valueOf(statusCode)));
		} catch (ParseException e) {
			throw new ServiceUnknownStateException(String.format(HTTP_STATUS_CODE,ApplicationMessage.ERR_FORBIDDEN.getCode(),  	String.valueOf(statusCode)));
		}
		throw new ServiceAuthenticationException(String.format(HTTP_STATUS_CODE,ApplicationMessage.ERR_FORBIDDEN.getCode(),
				String.valueOf(statusCode)));
	}


	/**
	 * Reads the whole entity as text, or returns an empty string when the response has no entity;
	 * the resource argument is not used.
	 */
	public String getResponseBody(Resource resource, HttpResponse response) throws IOException, ParseException {
		String body="";
		if (response.getEntity() != null) {
			HttpEntity entity = response.getEntity();
			try {
				body = EntityUtils.toString(entity);
			} finally {
				if (entity != null) {
					// Runs even when toString fails, releasing the entity's content stream, so a
					// streamed entity cannot be read a second time.
					EntityUtils.consumeQuietly(entity);
				}
			}
		}
		return body;
	}

	/**
	 * Get the time to wait from the {@code response} header.
	 * 
	 * @param response
	 *            the HTTPResponse from which to get the suggested wait time
	 * @return the amount of time to wait (in milliseconds) before retrying the command
	 */
	private long getSuggestedWaitTimeInMillis(HttpResponse response) {
		// Only the first Retry-After header is considered.
		Header retryAfterHeader = response.getFirstHeader(PingIDForCustomersHttpHeader.RETRY_AFTER.getValue());
		if (retryAfterHeader == null) {
			return 0L;
		}

		long suggestedWaitTimeInSeconds = 0L;
		try {
			// Only a plain integer count of seconds parses; any other form, such as an HTTP date,
			// ends in 0.
			suggestedWaitTimeInSeconds = Long.parseLong(retryAfterHeader.getValue());
		} catch (NumberFormatException e) {
			return 0L;
		}
		return suggestedWaitTimeInSeconds * NUMBER_OF_MILLIS_IN_A_SECOND;
	}

	private String getIdentifier(Resource resource) {
		// Users are identified by their secondary id attribute; any other resource type gets the
		// fixed text below.
		if (resource instanceof User) {
			return resource.getResourceAttributes().getValueOf(ResourceFieldKey.getSecondaryId().getLabel());
		}
		return "Unknown Resource type";
	}
}
