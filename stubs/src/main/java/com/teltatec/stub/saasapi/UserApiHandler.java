// Stand-in for the SaaS user API, which cannot be had here: the endpoints and the in-memory users.
package com.teltatec.stub.saasapi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

final class UserApiHandler implements HttpHandler {

    private static final Gson GSON = new Gson();

    static final class User {
        String username, firstName, lastName, status;
        List<Device> devices = new ArrayList<>();
    }

    static final class Device {
        String id, deviceType, deviceNickname, deviceRole, emailAddress, phoneNumber, countryCode;
    }

    private static final class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Status and JSON body (null for none). */
    private record Reply(int status, String json) {
    }

    private final String accountId;
    private final String applicationId;
    private final HmacRequestCheck check;
    /**
     * Users live only in this map and are lost when the process stops, unlike the hosted service,
     * which keeps them.
     */
    private final Map<String, User> users = new HashMap<>();

    UserApiHandler(String accountId, String applicationId, HmacRequestCheck check) {
        this.accountId = accountId;
        this.applicationId = applicationId;
        this.check = check;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Reply reply;
            try {
                String problem = check.problem(exchange, body);
                if (problem != null) {
                    throw new ApiError(401, problem);
                }
                synchronized (users) {
                    reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body);
                }
            } catch (ApiError e) {
                JsonObject error = new JsonObject();
                error.addProperty("errorMessage", e.getMessage());
                reply = new Reply(e.status, GSON.toJson(error));
            }
            if (reply.json() == null) {
                exchange.sendResponseHeaders(reply.status(), -1);
                return;
            }
            byte[] bytes = reply.json().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(reply.status(), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private Reply route(String method, String path, String body) throws ApiError {
        String[] s = path.split("/", -1);
        if (s.length < 6 || !String.join("/", Arrays.asList(s).subList(0, 4)).equals("/pingid/v1/accounts")) {
            throw new ApiError(404, "no such endpoint: " + method + " " + path);
        }
        if (!s[4].equals(accountId)) {
            throw new ApiError(401, "unknown account: " + s[4]);
        }
        List<String> r = Arrays.asList(s).subList(5, s.length);
        // the route key: segment count, method and the fixed (even-numbered) segments after the account id
        String key = r.size() + " " + method + " " + r.get(0)
                + (r.size() > 2 ? " " + r.get(2) : "") + (r.size() > 4 ? " " + r.get(4) : "");
        if (r.get(0).equals("applications") && r.size() >= 4 && !r.get(1).equals(applicationId)) {
            throw new ApiError(404, "unknown application: " + r.get(1));
        }
        switch (key) {
            case "1 POST users":
                return reply(201, create(json(body)));
            case "4 GET applications users":
                return reply(200, user(r.get(3)));
            case "5 POST applications users emailpairings":
                return reply(201, pair(user(r.get(3)), "email", json(body)));
            case "5 POST applications users smspairings":
                return reply(201, pair(user(r.get(3)), "SMS", json(body)));
            case "5 POST applications users voicepairings":
                return reply(201, pair(user(r.get(3)), "voice", json(body)));
            case "3 PUT users name": {
                JsonObject o = json(body);
                User user = user(r.get(1));
                user.firstName = text(o, "firstName");
                user.lastName = text(o, "lastName");
                return reply(200, user);
            }
            case "3 PUT users suspended": {
                JsonElement suspended = json(body).get("suspended");
                if (suspended == null || !suspended.isJsonPrimitive() || !suspended.getAsJsonPrimitive().isBoolean()) {
                    throw new ApiError(400, "suspended must be true or false");
                }
                User user = user(r.get(1));
                user.status = suspended.getAsBoolean() ? "SUSPENDED" : "ACTIVE";
                return reply(200, user);
            }
            case "2 DELETE users":
                users.remove(user(r.get(1)).username);
                return new Reply(204, null);
            case "4 DELETE users devices": {
                User user = user(r.get(1));
                user.devices.remove(device(user, r.get(3)));
                return new Reply(204, null);
            }
            case "4 PATCH users devices":
                return reply(200, patch(user(r.get(1)), r.get(3), json(body)));
            default:
                throw new ApiError(404, "no such endpoint: " + method + " " + path);
        }
    }

    private User create(JsonObject o) throws ApiError {
        String username = text(o, "username");
        if (username == null || username.isBlank()) {
            throw new ApiError(400, "username is required");
        }
        if (users.containsKey(username)) {
            throw new ApiError(409, "user already exists: " + username);
        }
        String status = Objects.requireNonNullElse(text(o, "status"), "ACTIVE");
        if (!status.equals("ACTIVE") && !status.equals("SUSPENDED")) {
            throw new ApiError(400, "status must be ACTIVE or SUSPENDED");
        }
        User user = new User();
        user.username = username;
        user.firstName = text(o, "firstName");
        user.lastName = text(o, "lastName");
        user.status = status;
        users.put(username, user);
        return user;
    }

    private static Device pair(User user, String type, JsonObject o) throws ApiError {
        Device device = new Device();
        device.id = UUID.randomUUID().toString();
        device.deviceType = type;
        device.deviceNickname = text(o, "deviceNickname");
        String valueName = type.equals("email") ? "recipient" : "phoneNumber";
        String value = text(o, valueName);
        if (value == null) {
            throw new ApiError(400, valueName + " is required");
        }
        if (type.equals("email")) {
            device.emailAddress = value;
        } else {
            try {
                PhoneNumberUtil util = PhoneNumberUtil.getInstance();
                PhoneNumber parsed = util.parse(value.startsWith("+") ? value : "+" + value, "ZZ");
                device.countryCode = String.valueOf(parsed.getCountryCode());
                device.phoneNumber = util.getNationalSignificantNumber(parsed);
            } catch (NumberParseException e) {
                throw new ApiError(400, "invalid phoneNumber: " + e.getMessage());
            }
        }
        device.deviceRole = user.devices.isEmpty() ? "primary" : "secondary";
        user.devices.add(device);
        return device;
    }

    private static Device patch(User user, String deviceId, JsonObject o) throws ApiError {
        Device device = device(user, deviceId);
        JsonElement operations = o.get("operations");
        if (operations == null || !operations.isJsonArray()) {
            throw new ApiError(400, "operations must be an array");
        }
        for (JsonElement element : operations.getAsJsonArray()) {
            JsonObject op = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            if ("replace".equals(text(op, "op")) && "/deviceRole".equals(text(op, "path"))) {
                String role = text(op, "value");
                if (!"primary".equals(role) && !"secondary".equals(role)) {
                    throw new ApiError(400, "deviceRole must be primary or secondary");
                }
                if (role.equals("primary")) {
                    user.devices.forEach(other -> other.deviceRole = "secondary");
                }
                device.deviceRole = role;
            }
        }
        return device;
    }

    private User user(String username) throws ApiError {
        User user = users.get(username);
        if (user == null) {
            throw new ApiError(404, "unknown user: " + username);
        }
        return user;
    }

    private static Device device(User user, String id) throws ApiError {
        for (Device device : user.devices) {
            if (device.id.equals(id)) {
                return device;
            }
        }
        throw new ApiError(404, "unknown device: " + id);
    }

    private static Reply reply(int status, Object value) {
        return new Reply(status, GSON.toJson(value));
    }

    private static JsonObject json(String body) throws ApiError {
        try {
            return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "body must be a JSON object: " + e.getMessage());
        }
    }

    private static String text(JsonObject o, String name) throws ApiError {
        JsonElement value = o.get(name);
        if (value != null && !value.isJsonNull() && !value.isJsonPrimitive()) {
            throw new ApiError(400, name + " must be a string");
        }
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
