package stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the payments API (the real one can't be had), served by BackendStubServer under the
 * same domain: the calls that payments.network.PaymentsApi makes for an external payment system
 * (QR payments). POST /process-payment opens a payment and answers CONTINUE_WITH_QR with the
 * address that the customer's app pays at; POST /pay/{id} is that payment by the customer;
 * GET /payments?request=... polls it: PENDING until paid, then SUCCESS with the payment taken.
 * The client authenticates with the cookie cassanova-app-access-token (a token of /access-token).
 */
final class PaymentsStub {

    private final BackendStore store;

    /** Open payments by id: amount, payment system, device and whether the customer has paid. */
    private final Map<String, JSONObject> payments = new HashMap<>();

    PaymentsStub(BackendStore store) {
        this.store = store;
    }

    static boolean serves(String path) {
        return path.equals("/process-payment") || path.equals("/payments") || path.startsWith("/pay/");
    }

    synchronized Object route(String method, String path, Map<String, String> query, HttpExchange exchange, String body)
            throws BackendStubServer.Refused, JSONException {
        if (method.equals("POST") && path.startsWith("/pay/")) {
            JSONObject payment = payments.get(path.substring("/pay/".length()));
            if (payment == null) throw new BackendStubServer.Refused(404, "no such payment");
            payment.put("paid", true);
            return new JSONObject().put("paid", true);
        }
        if (store.accountOf(cookieToken(exchange)) == null) {
            throw new BackendStubServer.Refused(401, "Request unauthorized");
        }
        if (method.equals("POST") && path.equals("/process-payment")) {
            return open(new JSONObject(body), "http://" + exchange.getRequestHeaders().getFirst("Host"));
        }
        if (method.equals("GET") && path.equals("/payments")) {
            return poll(new JSONObject(query.get("request")));
        }
        throw new BackendStubServer.Refused(404, "no such call: " + method + " " + path);
    }

    private JSONObject open(JSONObject request, String domain) throws JSONException {
        String paymentSystem = request.optString("paymentSystem", null);
        BigDecimal amount = new BigDecimal(request.optString("amount", "0"));
        if (paymentSystem == null || amount.signum() <= 0) {
            return new JSONObject().put("code", "ERROR").put("message", "payment system and a positive amount are needed");
        }
        String id = UUID.randomUUID().toString();
        payments.put(id, new JSONObject()
                .put("amount", amount.toPlainString())
                .put("paymentSystem", paymentSystem)
                .put("idDevice", request.optLong("idDevice"))
                .put("paid", false));
        return new JSONObject()
                .put("code", "CONTINUE_WITH_QR")
                .put("qr", domain + "/pay/" + id)
                .put("info", paymentSystem + " " + amount.toPlainString())
                .put("metadata", new JSONObject().put("payment", id));
    }

    private JSONObject poll(JSONObject request) throws JSONException {
        JSONObject metadata = request.optJSONObject("metadata");
        JSONObject payment = metadata == null ? null : payments.get(metadata.optString("payment"));
        if (payment == null || payment.getLong("idDevice") != request.optLong("idDevice")) {
            return new JSONObject().put("code", "ERROR").put("message", "no such payment");
        }
        if (!payment.getBoolean("paid")) {
            return new JSONObject().put("code", "PENDING").put("retryTimeout", 1000);
        }
        return new JSONObject().put("code", "SUCCESS").put("payments", new JSONArray().put(new JSONObject()
                .put("paymentType", "OTHER")
                .put("amount", payment.getString("amount"))
                .put("change", "0")
                .put("note", payment.getString("paymentSystem"))));
    }

    private static String cookieToken(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("cassanova-app-access-token")) return pair[1];
        }
        return null;
    }
}
