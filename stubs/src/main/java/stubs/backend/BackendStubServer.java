/*
 * Each request passes through handle, which decodes the query, reads the body and hands both to
 * route. route answers /access-token, /accounts and the licence paths before any token check and
 * passes payment paths to PaymentsStub. For any other path it finds the account by the
 * access-token query parameter and dispatches on method and path to BackendStore. A Refused
 * becomes its status with an errorId/errorMsg body, a JSONException becomes 400, and any other
 * result goes out as 200 with its string form.
 */
package stubs.backend;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend (the real one can't be had). A small HTTP server on this machine
 * that serves, from its own store (BackendStore), the calls that the app's backend client
 * (webservice/okhttp) makes: access token, account, account credentials, sales points, fidelity
 * customers, points programs, points / prepaid transactions, promotion uses, e-receipts and sync.
 * Its licence answers (/license, /license/{id}, /activateDevice) always refuse with 403.
 * The app reaches it when the system property cassanova.backend.domain names it, e.g.
 * -Dcassanova.backend.domain=http://127.0.0.1:8089 (see ProviderModule.provideDomain).
 */
public final class BackendStubServer {

    public final BackendStore store;

    private final HttpServer server;

    private final PaymentsStub payments;

    public BackendStubServer(BackendStore store, int port) throws IOException {
        this.store = store;
        this.payments = new PaymentsStub(store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The domain to give the app: http://127.0.0.1:PORT. */
    public String domain() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Runs the server: arguments [port [store.json]]; the store is read from and saved to the file. */
    public static void main(String[] args) throws IOException, JSONException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendStore store = args.length > 1 ? BackendStore.load(args[1]) : BackendStore.demo();
        BackendStubServer server = new BackendStubServer(store, port);
        server.start();
        System.out.println("backend stand-in on " + server.domain());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String body;
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String requestBody = read(exchange.getRequestBody());
            Object result = route(method, path, query, exchange, requestBody);
            status = 200;
            body = String.valueOf(result);
        } catch (Refused e) {
            status = e.status;
            body = error(e.status, e.getMessage());
        } catch (JSONException e) {
            status = 400;
            body = error(400, e.getMessage());
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The error body: the fidelity calls read it as errorId and errorMsg. */
    private static String error(int status, String message) {
        return "{\"errorId\":" + status + ",\"errorMsg\":" + JSONObject.quote(String.valueOf(message)) + "}";
    }

    private Object route(String method, String path, Map<String, String> query, HttpExchange exchange, String body) throws Refused, JSONException {
        if (path.equals("/access-token")) {
            String token = store.login(query.get("code"), query.get("password"));
            if (token == null) throw new Refused(401, "wrong code or password");
            return new JSONObject().put("token", token).put("expiration", System.currentTimeMillis() / 1000 + 30L * 24 * 3600);
        }
        if (path.equals("/accounts")) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
            JSONObject account = store.accountOf(token);
            if (account == null) throw new Refused(401, "Request unauthorized");
            return new JSONArray().put(account);
        }
        if (path.equals("/license") || path.startsWith("/license/") || path.equals("/activateDevice")) {
            // licence server stand-in: always refuses
            throw new Refused(403, "licence refused");
        }
        if (PaymentsStub.serves(path)) {
            return payments.route(method, path, query, exchange, body);
        }
        JSONObject account = store.accountOf(query.get("access-token"));
        if (account == null) throw new Refused(401, "Request unauthorized");
        long idAccount = account.getLong("id");
        switch (method + " " + path) {
            case "GET /account":
                return account;
            case "GET /salesPoint":
                return new JSONObject().put("records", store.salesPointsOf(idAccount));
            case "GET /fidelity/customer":
                return store.fidelityCustomers(filter(query));
            case "GET /fidelity/points-programs":
                return new JSONObject().put("records", store.pointsPrograms(filter(query)));
            case "POST /fidelity/pointsTransaction":
                return store.postPointsTransaction(new JSONObject(body));
            case "POST /fidelity/prepaidTransaction":
                return store.postPrepaidTransaction(new JSONObject(body));
            case "POST /fidelity/promosUsages":
                return store.postPromoUsages(new JSONObject(body));
            case "POST /printerserver/send-e-receipt-file":
                return signature(new JSONObject(body), idAccount);
            case "POST /sync":
                return store.sync(idAccount, new JSONObject(body));
            default:
                throw new Refused(404, "no such call: " + method + " " + path);
        }
    }

    /** An e-receipt is kept and named by the SHA-256 of its serial number, document and account. */
    private String signature(JSONObject body, long idAccount) throws Refused, JSONException {
        String serial = body.optString("serialNumber", null);
        if (serial == null) throw new Refused(400, "serialNumber missing");
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((serial + "|" + body.optString("pdf") + "|" + idAccount).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02x", b));
            store.keepReceipt(hex.toString(), body);
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject filter(Map<String, String> query) throws JSONException {
        String filter = query.get("filter");
        return filter == null ? new JSONObject() : new JSONObject(filter);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** A refused call: its HTTP status and message. */
    static final class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static String newToken() {
        return UUID.randomUUID().toString();
    }
}
