package stubs.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The store of the backend stand-in (BackendStubServer): accounts, their sales points, fidelity
 * customers and points programs, and the entities that devices sync, kept as JSON, with the
 * access tokens handed out. When loaded from a file, every change is written back to it.
 */
public final class BackendStore {

    private final JSONObject data;

    private final Path file;

    private final Map<String, Long> tokens = new HashMap<>();

    public BackendStore(JSONObject data, Path file) throws JSONException {
        this.data = data;
        this.file = file;
        for (String key : new String[]{"accounts", "salesPoints", "fidelityCustomers", "pointsPrograms", "receipts"}) {
            if (!data.has(key)) data.put(key, key.equals("receipts") ? new JSONObject() : new JSONArray());
        }
        if (!data.has("sync")) data.put("sync", new JSONObject());
    }

    public static BackendStore load(String path) throws IOException, JSONException {
        Path p = Paths.get(path);
        JSONObject json = Files.exists(p) ? new JSONObject(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)) : demoData();
        return new BackendStore(json, p);
    }

    /** A store with one account (code "demo", password "demo") and one sales point. */
    public static BackendStore demo() throws JSONException {
        return new BackendStore(demoData(), null);
    }

    private static JSONObject demoData() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("accounts", new JSONArray().put(new JSONObject().put("id", 1).put("code", "demo").put("password", "demo")
                .put("name", "Demo shop").put("currency", new JSONObject().put("code", "EUR").put("numberOfDecimals", 2))));
        data.put("salesPoints", new JSONArray().put(new JSONObject().put("id", 10).put("idAccount", 1).put("name", "Demo shop")
                .put("street", "Main street 1").put("city", "Springfield").put("zipcode", "00100").put("district", "SP")));
        return data;
    }

    public synchronized JSONObject json() throws JSONException {
        return data;
    }

    /** A new token for the account with this code and password, or null when none matches. */
    public synchronized String login(String code, String password) throws JSONException {
        JSONObject account = find(data.getJSONArray("accounts"), "code", code);
        if (account == null || password == null || !password.equals(account.optString("password", null))) return null;
        String token = BackendStubServer.newToken();
        tokens.put(token, account.getLong("id"));
        return token;
    }

    public synchronized JSONObject accountOf(String token) throws JSONException {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : find(data.getJSONArray("accounts"), "id", id);
    }

    public synchronized JSONArray salesPointsOf(long idAccount) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray all = data.getJSONArray("salesPoints");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optLong("idAccount") == idAccount) out.put(all.getJSONObject(i));
        }
        return out;
    }

    /** The fidelity customers whose idCustomer is in the filter's idCustomer list (all without one). */
    public synchronized JSONArray fidelityCustomers(JSONObject filter) throws JSONException {
        JSONArray wanted = filter.optJSONArray("idCustomer");
        JSONArray out = new JSONArray();
        JSONArray all = data.getJSONArray("fidelityCustomers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject customer = all.getJSONObject(i);
            if (wanted == null || contains(wanted, customer.optString("idCustomer"))) out.put(customer);
        }
        return out;
    }

    /** The points programs valid at the filter's dates (validityStartDateTo, validityEndDateFromOrNull). */
    public synchronized JSONArray pointsPrograms(JSONObject filter) throws JSONException {
        // Missing filter dates fall back to the widest bounds, so an empty filter returns every
        // program; a program with no start date counts as started.
        long startTo = filter.optLong("validityStartDateTo", Long.MAX_VALUE);
        long endFrom = filter.optLong("validityEndDateFromOrNull", Long.MIN_VALUE);
        JSONArray out = new JSONArray();
        JSONArray all = data.getJSONArray("pointsPrograms");
        for (int i = 0; i < all.length(); i++) {
            JSONObject program = all.getJSONObject(i);
            boolean started = program.optLong("validityStartDate", Long.MIN_VALUE) <= startTo;
            boolean notEnded = !program.has("validityEndDate") || program.getLong("validityEndDate") >= endFrom;
            if (started && notEnded) out.put(program);
        }
        return out;
    }

    /**
     * Adds the transactions' points to the customer's points accounts (one per points program) and answers
     * those accounts as the client reads them: totalCount and records of idFidelityPointsProgram and amount.
     */
    public synchronized JSONObject postPointsTransaction(JSONObject request) throws BackendStubServer.Refused, JSONException {
        JSONObject customer = find(data.getJSONArray("fidelityCustomers"), "idCustomer", request.optString("idCustomer"));
        if (customer == null) throw new BackendStubServer.Refused(404, "fidelity customer not found");
        BigDecimal points = new BigDecimal(customer.optString("points", "0"));
        JSONObject accounts = customer.optJSONObject("pointsAccounts");
        if (accounts == null) customer.put("pointsAccounts", accounts = new JSONObject());
        JSONArray transactions = request.optJSONArray("transactions");
        for (int i = 0; transactions != null && i < transactions.length(); i++) {
            JSONObject transaction = transactions.getJSONObject(i).optJSONObject("fidelityPointsTransaction");
            if (transaction == null) continue;
            BigDecimal amount = new BigDecimal(transaction.optString("amount", "0"));
            points = points.add(amount);
            // Transactions that carry no program id are pooled under the points account keyed "0".
            String program = String.valueOf(transactions.getJSONObject(i).optLong("idFidelityPointsProgram", 0));
            accounts.put(program, new BigDecimal(accounts.optString(program, "0")).add(amount));
        }
        customer.put("points", points);
        save();
        JSONArray records = new JSONArray();
        for (Iterator<String> it = accounts.keys(); it.hasNext(); ) {
            String program = it.next();
            records.put(new JSONObject().put("idFidelityPointsProgram", Long.parseLong(program)).put("amount", accounts.get(program)));
        }
        return new JSONObject().put("totalCount", records.length()).put("records", records);
    }

    /** Books a prepaid card top-up (positive) or payment (negative); a payment beyond the balance is refused. */
    public synchronized JSONObject postPrepaidTransaction(JSONObject request) throws BackendStubServer.Refused, JSONException {
        JSONObject transaction = request.getJSONObject("fidelityPrepaidTransaction");
        long identifier = transaction.getLong("idFidelityIdentifier");
        JSONObject customer = null;
        JSONArray all = data.getJSONArray("fidelityCustomers");
        for (int i = 0; i < all.length() && customer == null; i++) {
            JSONArray ids = all.getJSONObject(i).optJSONArray("fidelityIdentifiers");
            for (int j = 0; ids != null && j < ids.length(); j++) {
                if (ids.getJSONObject(j).optLong("id") == identifier) customer = all.getJSONObject(i);
            }
        }
        if (customer == null) throw new BackendStubServer.Refused(404, "fidelity identifier not found");
        BigDecimal balance = new BigDecimal(customer.optString("balance", "0")).add(new BigDecimal(transaction.optString("amount", "0")));
        if (balance.signum() < 0) throw new BackendStubServer.Refused(409, "insufficient balance");
        customer.put("balance", balance);
        long id = nextId("prepaidTransactionId");
        save();
        return new JSONObject(transaction.toString()).put("id", id).put("updatedBalance", balance)
                .put("idFidelityAccount", customer.opt("idFidelityAccount"));
    }

    /** Keeps the promotion uses; an empty answer means no error. */
    public synchronized JSONObject postPromoUsages(JSONObject request) throws JSONException {
        JSONArray usages = data.optJSONArray("promoUsages");
        if (usages == null) data.put("promoUsages", usages = new JSONArray());
        usages.put(request);
        save();
        return new JSONObject();
    }

    public synchronized void keepReceipt(String signature, JSONObject receipt) throws JSONException {
        data.getJSONObject("receipts").put(signature, receipt);
        save();
    }

    /**
     * Takes the device's entities (each stamped with a new server clock) and answers the news: the
     * entities of the account that other devices changed after the client's server clock.
     */
    public synchronized JSONObject sync(long idAccount, JSONObject request) throws JSONException {
        JSONObject accounts = data.getJSONObject("sync");
        JSONObject state = accounts.optJSONObject(String.valueOf(idAccount));
        if (state == null) accounts.put(String.valueOf(idAccount), state = new JSONObject().put("clock", 0).put("entities", new JSONObject()));
        JSONObject stored = state.getJSONObject("entities");
        long clientServerClock = request.optLong("serverClock", 0);
        Object device = request.opt("deviceId");
        JSONObject sent = request.optJSONObject("entities");
        if (sent != null) {
            for (Iterator<String> it = sent.keys(); it.hasNext(); ) {
                String category = it.next();
                JSONObject byId = stored.optJSONObject(category);
                if (byId == null) stored.put(category, byId = new JSONObject());
                JSONArray entities = sent.getJSONArray(category);
                for (int i = 0; i < entities.length(); i++) {
                    // Each stored entity takes its own clock tick, so three entities in one
                    // request get three consecutive clocks, and the answered serverClock is the
                    // last of them.
                    long clock = state.getLong("clock") + 1;
                    state.put("clock", clock);
                    JSONObject entity = entities.getJSONObject(i);
                    entity.put("clock", clock);
                    byId.put(entity.getString("id"), new JSONObject().put("entity", entity).put("device", device == null ? JSONObject.NULL : device));
                }
            }
        }
        JSONObject news = new JSONObject();
        long count = 0;
        for (Iterator<String> it = stored.keys(); it.hasNext(); ) {
            String category = it.next();
            JSONObject byId = stored.getJSONObject(category);
            JSONArray changed = new JSONArray();
            for (Iterator<String> ids = byId.keys(); ids.hasNext(); ) {
                JSONObject record = byId.getJSONObject(ids.next());
                JSONObject entity = record.getJSONObject("entity");
                // The caller's own entities are never echoed back; a request without deviceId has
                // nothing filtered out as its own.
                boolean fromCaller = device != null && String.valueOf(device).equals(String.valueOf(record.opt("device")));
                if (entity.getLong("clock") > clientServerClock && !fromCaller) changed.put(entity);
            }
            if (changed.length() > 0) {
                news.put(category, changed);
                count += changed.length();
            }
        }
        save();
        // Conflicts are never resolved here: the count is always 0 and the map empty.
        return new JSONObject().put("serverClock", state.getLong("clock")).put("totalNewsCount", count).put("news", news)
                .put("totalResolvedConflictsCount", 0).put("resolvedConflicts", new JSONObject());
    }

    private long nextId(String key) throws JSONException {
        long id = data.optLong(key, 0) + 1;
        data.put(key, id);
        return id;
    }

    private void save() throws JSONException {
        if (file == null) return;
        try {
            Files.write(file, data.toString(2).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject find(JSONArray array, String key, Object value) throws JSONException {
        if (value == null) return null;
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (String.valueOf(value).equals(String.valueOf(item.opt(key)))) return item;
        }
        return null;
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.optString(i))) return true;
        }
        return false;
    }
}
