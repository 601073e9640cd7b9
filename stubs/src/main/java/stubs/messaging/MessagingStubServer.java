/*
 * Requests go through handle, which is synchronized on the server, so the user, conversation and
 * message maps change one request at a time; texts and addBusinessMessage take the same lock.
 * route answers the wait-time and settings paths first, then matches the /v2/apps/... pattern.
 * Login and user creation need no credentials; every other matched call goes through authenticate,
 * and a user reaches only its own user id and the conversations it owns. Refused gives its status,
 * while JSONException and runtime errors give 400, each with an error body; a null result is sent
 * as {}.
 */
package stubs.messaging;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the messaging backend of the conversation kit (the real one can't be had). A small
 * HTTP server on this machine that keeps, in memory, the users (app users), their conversations
 * and messages, and serves the REST calls that the kit's REST client (app.conversation.rest.
 * ConversationKitApi) makes: user creation, JWT login and logout, user fetch, conversations
 * (create, fetch, list, update metadata, proactive referral), messages (send, page back, file
 * upload), postbacks, activities, locale, push token and wait time, and the channel's settings (its app
 * and integration) at the channel key's settings URL. Users are authenticated by
 * their JWT (Bearer; its payload's external_id) or by their id and session token (Basic); any
 * other caller gets 401. The kit's REST client is pointed at it by its base URL, {@link #baseUrl()}.
 */
public final class MessagingStubServer {

    private static final Pattern PATH = Pattern.compile("/v2/apps/([^/]+)/(appusers|conversations|login)(?:/([^/]+))?(?:/([^/]+))?(?:/([^/]+))?");

    private final HttpServer server;

    /** Users by id: {id, userId (external id, JWT users), sessionToken, locale, clients{clientId: pushToken}}. */
    private final Map<String, JSONObject> users = new LinkedHashMap<>();

    /** Conversations by id: {id, type, status, displayName, metadata, owner}. */
    private final Map<String, JSONObject> conversations = new LinkedHashMap<>();

    /** Messages of each conversation, oldest first, as the backend's message objects. */
    private final Map<String, List<JSONObject>> messages = new LinkedHashMap<>();

    /** Postbacks and activities received, in order, as {conversationId, kind, body}. */
    public final List<JSONObject> events = new ArrayList<>();

    /** The ws:// address of the realtime channel that users' settings name; null: the channel is off. */
    public volatile String realtimeUrl;

    public MessagingStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to give the kit's REST client: http://127.0.0.1:PORT/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The texts of the conversation's messages, oldest first. */
    public synchronized List<String> texts(String conversationId) {
        List<String> texts = new ArrayList<>();
        for (JSONObject message : messages.get(conversationId)) texts.add(message.optString("text", null));
        return texts;
    }

    /** The business adds a text message to the conversation: it is stored, and the realtime event telling of it returned. */
    public synchronized JSONObject addBusinessMessage(String conversationId, String text) throws JSONException {
        JSONObject message = newMessage("business", "business", "text").put("text", text);
        messages.get(conversationId).add(message);
        return new JSONObject().put("type", "message").put("conversationId", conversationId).put("message", message);
    }

    /** Runs the server: argument [port]. */
    public static void main(String[] args) throws IOException {
        MessagingStubServer stub = new MessagingStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        stub.start();
        System.out.println("messaging backend stand-in at " + stub.baseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Object result = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), exchange);
            body = result == null ? "{}" : result.toString();
        } catch (Refused refused) {
            status = refused.status;
            body = "{\"error\":" + JSONObject.quote(refused.getMessage()) + "}";
        } catch (JSONException | RuntimeException e) {
            status = 400;
            body = "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String path, String query, HttpExchange exchange) throws Refused, JSONException, IOException {
        if (path.matches("/v2/conversations/[^/]+/waittime")) {
            authenticate(exchange);
            return new JSONObject();
        }
        if (path.startsWith("/mobile_sdk_api/settings/") && method.equals("GET")) {
            // The channel's settings that the kit reads: its app and integration.
            return new JSONObject().put("settings", new JSONObject().put("sunco", new JSONObject()
                    .put("app", new JSONObject().put("_id", "app")).put("integration", new JSONObject().put("_id", "integration"))));
        }
        Matcher m = PATH.matcher(path);
        if (!m.matches()) throw new Refused(404, "no such call: " + path);
        String kind = m.group(2), id = m.group(3), sub = m.group(4), subId = m.group(5);
        byte[] raw = read(exchange.getRequestBody());
        if (kind.equals("login") && method.equals("POST")) return login(exchange, new JSONObject(text(raw)));
        if (kind.equals("appusers") && id == null && method.equals("POST")) return createUser(new JSONObject(text(raw)));
        JSONObject user = authenticate(exchange);
        if (kind.equals("appusers")) {
            if (!user.getString("id").equals(id)) throw new Refused(403, "not this user");
            if (sub == null && method.equals("GET")) return userResponse(user);
            if (sub == null && method.equals("PUT")) {
                user.put("locale", new JSONObject(text(raw)).optString("locale"));
                return null;
            }
            if ("conversations".equals(sub) && method.equals("POST")) return conversationResponse(createConversation(user, new JSONObject(text(raw))));
            if ("conversations".equals(sub) && method.equals("GET")) return conversationsPage(user, query);
            if ("clients".equals(sub) && method.equals("PUT")) {
                user.getJSONObject("clients").put(subId, new JSONObject(text(raw)).opt("pushNotificationToken"));
                return null;
            }
            if ("logout".equals(sub) && method.equals("POST")) {
                user.remove("sessionToken");
                return null;
            }
        } else if (kind.equals("conversations")) {
            JSONObject conversation = conversations.get(id);
            if (conversation == null || !conversation.getString("owner").equals(user.getString("id"))) {
                throw new Refused(404, "no such conversation");
            }
            if (sub == null && method.equals("GET")) return conversationResponse(conversation);
            if (sub == null && method.equals("PUT")) {
                conversation.put("metadata", new JSONObject(text(raw)).optJSONObject("metadata"));
                return conversationResponse(conversation);
            }
            if ("messages".equals(sub) && method.equals("POST")) return sendMessage(id, new JSONObject(text(raw)));
            if ("messages".equals(sub) && method.equals("GET")) return messagesBefore(id, query);
            if ("files".equals(sub) && method.equals("POST")) return upload(id, exchange, raw);
            if ("referral".equals(sub) || "postback".equals(sub) || "activity".equals(sub)) {
                events.add(new JSONObject().put("conversationId", id).put("kind", sub).put("body", new JSONObject(text(raw))));
                return "referral".equals(sub) ? conversationResponse(conversation) : null;
            }
        }
        throw new Refused(404, "no such call: " + method + " " + path);
    }

    /** A user with no JWT: known from now on by its id and the session token it is given. */
    private JSONObject createUser(JSONObject request) throws JSONException {
        JSONObject user = newUser(null);
        user.put("sessionToken", UUID.randomUUID().toString());
        if (request.has("conversationStart")) {
            createConversation(user, new JSONObject().put("type", request.getJSONObject("conversationStart").optString("type", "personal")));
        }
        return userResponse(user);
    }

    /** A JWT login: the user the token's external id names (made on first login) with its conversations. */
    private JSONObject login(HttpExchange exchange, JSONObject request) throws Refused, JSONException {
        String externalId = externalId(exchange.getRequestHeaders().getFirst("Authorization"));
        if (externalId == null || !externalId.equals(request.optString("userId"))) throw new Refused(401, "invalid JWT");
        for (JSONObject user : users.values()) {
            if (externalId.equals(user.optString("userId", null))) return userResponse(user);
        }
        return userResponse(newUser(externalId));
    }

    private JSONObject newUser(String externalId) throws JSONException {
        JSONObject user = new JSONObject().put("id", UUID.randomUUID().toString().replace("-", ""))
                .put("clients", new JSONObject());
        if (externalId != null) user.put("userId", externalId);
        users.put(user.getString("id"), user);
        return user;
    }

    private JSONObject createConversation(JSONObject user, JSONObject request) throws JSONException {
        JSONObject conversation = new JSONObject()
                .put("id", UUID.randomUUID().toString().replace("-", ""))
                .put("type", request.optString("type", "personal"))
                .put("status", "active")
                .put("owner", user.getString("id"));
        if (request.optString("name", null) != null) conversation.put("displayName", request.getString("name"));
        if (request.optJSONObject("metadata") != null) conversation.put("metadata", request.getJSONObject("metadata"));
        conversations.put(conversation.getString("id"), conversation);
        messages.put(conversation.getString("id"), new ArrayList<>());
        return conversation;
    }

    private JSONObject sendMessage(String conversationId, JSONObject request) throws JSONException {
        JSONObject author = request.getJSONObject("author");
        JSONObject content = request.getJSONObject("message");
        JSONObject message = newMessage(author.getString("appUserId"), content.optString("role", author.optString("role", "user")),
                content.optString("type", "text"));
        if (content.has("text")) message.put("text", content.getString("text"));
        messages.get(conversationId).add(message);
        return new JSONObject().put("messages", new JSONArray().put(message));
    }

    /** A file sent as multipart (parts "source" and "author"): stored as an image or file message. */
    private JSONObject upload(String conversationId, HttpExchange exchange, byte[] raw) throws Refused, JSONException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=(.+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) throw new Refused(400, "not multipart");
        String whole = new String(raw, StandardCharsets.ISO_8859_1);
        String authorId = null, fileName = null, mimeType = "application/octet-stream";
        for (String part : whole.split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                fileName = name.group(1);
                Matcher type = Pattern.compile("(?i)content-type: *([^\r\n]+)").matcher(headers);
                if (type.find()) mimeType = type.group(1).trim();
            } else if (headers.contains("name=\"author\"")) {
                authorId = new JSONObject(value).getString("appUserId");
            }
        }
        if (fileName == null || authorId == null) throw new Refused(400, "source and author parts are needed");
        JSONObject message = newMessage(authorId, "user", mimeType.startsWith("image/") ? "image" : "file")
                .put("mediaUrl", baseUrl() + "files/" + fileName);
        messages.get(conversationId).add(message);
        return new JSONObject().put("messageId", message.getString("id"));
    }

    private JSONObject newMessage(String authorId, String role, String type) throws JSONException {
        return new JSONObject().put("id", UUID.randomUUID().toString().replace("-", ""))
                .put("authorId", authorId).put("role", role).put("type", type)
                .put("received", System.currentTimeMillis() / 1000.0);
    }

    private JSONObject messagesBefore(String conversationId, String query) throws JSONException {
        double before = Double.parseDouble(param(query, "before", String.valueOf(Double.MAX_VALUE)));
        JSONArray page = new JSONArray();
        for (JSONObject message : messages.get(conversationId)) {
            if (message.getDouble("received") < before) page.put(message);
        }
        return new JSONObject().put("messages", page).put("hasPrevious", false).put("hasNext", false);
    }

    private JSONObject conversationsPage(JSONObject user, String query) throws JSONException {
        int offset = Integer.parseInt(param(query, "offset", "0"));
        JSONArray page = new JSONArray();
        int index = 0;
        for (JSONObject conversation : conversations.values()) {
            if (conversation.getString("owner").equals(user.getString("id")) && index++ >= offset) page.put(conversationDto(conversation));
        }
        return new JSONObject().put("settings", settings()).put("conversations", page)
                .put("conversationsPagination", new JSONObject().put("hasMore", false))
                .put("appUser", appUserDto(user)).put("appUsers", new JSONObject());
    }

    private JSONObject conversationResponse(JSONObject conversation) throws JSONException {
        return new JSONObject().put("conversation", conversationDto(conversation))
                .put("messages", new JSONArray(messages.get(conversation.getString("id"))));
    }

    private JSONObject conversationDto(JSONObject conversation) throws JSONException {
        JSONObject dto = new JSONObject(conversation.toString());
        dto.remove("owner");
        return dto;
    }

    private JSONObject userResponse(JSONObject user) throws JSONException {
        JSONArray owned = new JSONArray();
        for (JSONObject conversation : conversations.values()) {
            if (conversation.getString("owner").equals(user.getString("id"))) owned.put(conversationDto(conversation));
        }
        JSONObject response = new JSONObject().put("settings", settings()).put("appUser", appUserDto(user)).put("conversations", owned);
        if (user.has("sessionToken")) response.put("sessionToken", user.getString("sessionToken"));
        return response;
    }

    /** The app's settings: the realtime channel is on where {@link #realtimeUrl} names one; typing is shown. */
    private JSONObject settings() throws JSONException {
        String realtime = realtimeUrl;
        return new JSONObject()
                .put("realtime", new JSONObject().put("enabled", realtime != null)
                        .put("baseUrl", realtime != null ? realtime : baseUrl().replace("http", "ws") + "faye")
                        .put("retryInterval", 15).put("maxConnectionAttempts", 5).put("connectionDelay", 1))
                .put("typing", new JSONObject().put("enabled", true));
    }

    private static JSONObject appUserDto(JSONObject user) throws JSONException {
        JSONObject dto = new JSONObject().put("id", user.getString("id"));
        if (user.has("userId")) dto.put("userId", user.getString("userId"));
        return dto;
    }

    /** The user the Authorization header names: Bearer JWT (by external id) or Basic id:sessionToken. */
    private JSONObject authenticate(HttpExchange exchange) throws Refused, JSONException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("Basic ")) {
            String[] credentials = new String(java.util.Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            JSONObject user = users.get(credentials[0]);
            if (user != null && credentials.length == 2 && credentials[1].equals(user.optString("sessionToken", null))) return user;
        } else {
            String externalId = externalId(header);
            for (JSONObject user : users.values()) {
                if (externalId != null && externalId.equals(user.optString("userId", null))) return user;
            }
        }
        throw new Refused(401, "unauthorized");
    }

    /** The external_id of a "Bearer header.payload.signature" JWT, or null. */
    private static String externalId(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        String[] parts = header.substring(7).split("\\.");
        if (parts.length < 2) return null;
        try {
            return new JSONObject(new String(java.util.Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).optString("external_id", null);
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String param(String query, String name, String fallback) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
            }
        }
        return fallback;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String text(byte[] raw) {
        return raw.length == 0 ? "{}" : new String(raw, StandardCharsets.UTF_8);
    }

    static final class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
