/*
 * Checks how the validator turns HTTP responses into the connector's exception types, using
 * in-memory Apache HttpCore responses with no network. validateFullRequest is the check for user
 * operations: its resource exceptions name the user in their formatted message.
 * validateServiceRequest is the check for connection-level calls and maps the same statuses to
 * service exceptions. Where a body is present it becomes the message text; otherwise the message
 * falls back to a fixed phrase or the status code.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.http_service;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceCollisionException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceNotFoundException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceNotModifiedException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceUnknownStateException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceAuthenticationException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceUnavailableException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceUnknownStateException;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;

import org.junit.jupiter.api.Test;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;

class PingIDForCustomersValidatorTest {
    private final PingIDForCustomersValidator validator = new PingIDForCustomersValidator();
    /**
     * The username "alice" is what the formatted messages are expected to end with, in
     * parentheses.
     */
    private final User user = new User(new ResourceAttributes());

    PingIDForCustomersValidatorTest() {
        user.getResourceAttributes().add("username", "alice");
    }

    /**
     * Builds a response with an optional text body and an optional Retry-After header, so each
     * case can leave either one out.
     */
    private static HttpResponse response(int status, String body, String retryAfter) {
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "x");
        if (body != null) {
            response.setEntity(new StringEntity(body, "UTF-8"));
        }
        if (retryAfter != null) {
            response.addHeader("Retry-After", retryAfter);
        }
        return response;
    }

    /**
     * Returns the thrown exception so the caller can check its message.
     */
    private <T extends Exception> T full(Class<T> type, int status, String body) {
        return assertThrows(type, () -> validator.validateFullRequest(user, response(status, body, null)));
    }

    private <T extends Exception> T service(Class<T> type, int status, String body) {
        return assertThrows(type, () -> validator.validateServiceRequest(user, response(status, body, null)));
    }

    @Test
    void onlyOkCreatedAndNoContentPassAndAuthOrUnavailableFailTheService() {
        // Only 200, 201 and 204 pass, whether or not there is a body.
        for (int status : new int[] {200, 201, 204}) {
            assertDoesNotThrow(() -> validator.validateFullRequest(user, response(status, "{}", null)));
            assertDoesNotThrow(() -> validator.validateServiceRequest(user, response(status, null, null)));
        }
        // 401 and 403 are authentication failures: a full request quotes the body, and a service
        // request with no body ends with the status code.
        for (int status : new int[] {401, 403}) {
            String message = full(ServiceAuthenticationException.class, status, "bad token").getMessage();
            assertTrue(message.endsWith("responded with the message: bad token"), message);
            message = service(ServiceAuthenticationException.class, status, null).getMessage();
            assertTrue(message.endsWith("Http Status Code: " + status), message);
        }
        assertTrue(full(ServiceUnavailableException.class, 503, "down").getMessage().endsWith("message: down"));
        service(ServiceUnavailableException.class, 503, null);
    }

    @Test
    void fullRequestErrorsNameTheUser() {
        assertTrue(full(ResourceNotFoundException.class, 404, "gone").getFormattedMessage().endsWith("(alice)"));
        assertTrue(full(ResourceCollisionException.class, 409, "exists").getFormattedMessage()
                .endsWith("message: exists (alice)"));
        assertTrue(full(ResourceNotModifiedException.class, 400, "bad phone").getFormattedMessage()
                .endsWith("message: bad phone (alice)"));
        // A 400 with no body falls back to the fixed text "Bad request.".
        assertEquals("[SPID004] Bad request. (alice)",
                full(ResourceNotModifiedException.class, 400, null).getFormattedMessage());
        // Any other status, including 202 and the redirect 302, is an unknown state with code
        // SPID006.
        for (int status : new int[] {500, 302, 202}) {
            String message = full(ResourceUnknownStateException.class, status, "oops").getFormattedMessage();
            assertTrue(message.startsWith("[SPID006]") && message.endsWith("(alice)"), message);
        }
    }

    @Test
    void rateLimitSuggestsRetryAfterHeaderInMillisWithOneAttempt() {
        // Retry-After seconds are multiplied by 1000 to give milliseconds, so "7" becomes 7000,
        // while a missing or non-numeric header gives 0. Every 429 allows one more attempt.
        String[][] cases = {{"7", "7000"}, {null, "0"}, {"soon", "0"}};
        for (String[] c : cases) {
            ResourceException e = assertThrows(ResourceNotModifiedException.class,
                    () -> validator.validateFullRequest(user, response(429, null, c[0])));
            assertEquals(Long.valueOf(c[1]), e.getSuggestedMillisBeforeRetry(), "Retry-After " + c[0]);
            assertEquals(1, e.getRemainingAttempts());
        }
        // For a service request the same 429 is reported as the service being unavailable, with
        // the same retry advice.
        ServiceException e = assertThrows(ServiceUnavailableException.class,
                () -> validator.validateServiceRequest(user, response(429, null, "7")));
        assertEquals(7000L, e.getSuggestedMillisBeforeRetry());
        assertEquals(1, e.getRemainingAttempts());
    }

    @Test
    void serviceRequestMapsResourceErrorsToServiceExceptions() {
        // Service mapping differs from the full mapping: 404 is an unknown state and 400 an
        // authentication failure.
        service(ServiceUnknownStateException.class, 404, "gone");
        assertTrue(service(ServiceAuthenticationException.class, 400, "bad").getMessage().endsWith("message: bad"));
        // With no body, the message is just SPID006 and the status code, e.g. "[SPID006] Http
        // Status Code: 409".
        for (int status : new int[] {409, 500, 302}) {
            assertEquals("[SPID006] Http Status Code: " + status,
                    service(ServiceUnknownStateException.class, status, null).getMessage());
        }
    }
}
