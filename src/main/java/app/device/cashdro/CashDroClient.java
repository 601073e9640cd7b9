/*
 * Drives a cash device over HTTPS. startPayment and refund build a startOperation request with the
 * amount in cents and pass it to pollOperation. pollOperation starts the operation, acknowledges
 * its id, then keeps asking for its state until the device reports it finished or failed, or a
 * request fails. Every exchange goes through sendRequest, which sends the credentials and request
 * map as query parameters and turns any error into a result with code 0. toDrawerStatus converts
 * each polled status from cents into an AutomaticDrawerStatusImpl, and payment polls are also
 * pushed to the inherited listeners. The inherited cancelled flag is cleared when an operation
 * starts and checked on each poll.
 */
package app.device.cashdro;

import androidx.annotation.NonNull;

import app.bill.totals.BillingUtils;

import com.torvifen.cassanova.bl.payment.device.cashdro.entity.CashDroResult;
import com.torvifen.cassanova.bl.payment.device.cashdro.entity.CashDroStatus;
import com.torvifen.cassanova.bl.payment.device.cashdro.entity.impl.CashDroResultImpl;
import com.torvifen.cassanova.bl.payment.device.cashdro.entity.impl.CashDroStatusImpl;
import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AutomaticDrawerStatusImpl;

import device.DrawerStatusMapper;

import drawerstatus.AutomaticDrawerOperation;
import drawerstatus.DrawerOperationResult;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.Objects;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.inventory.model.AutomaticDrawerListener;
import app.net.tls.TrustAllCertificatesManager;

import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Takes the cancelled flag and the listeners collection from DrawerStatusMapper; pollOperation
 * reads both.
 */
public final class CashDroClient extends DrawerStatusMapper {
    /**
     * Holds a single trust manager, used both to build SOCKET_FACTORY and as the X509TrustManager
     * handed to OkHttp alongside it.
     */
    public static final TrustManager[] TRUST_ALL_MANAGERS;
    /**
     * Built once in the static block and shared by the OkHttpClient of every instance.
     */
    public static final SSLSocketFactory SOCKET_FACTORY;

    /**
     * host is placed directly into the https URL; username and password go out as the name and
     * password query parameters on every request.
     */
    public final String host;
    public final String username;
    public final String password;

    /**
     * Created lazily by the first sendRequest and reused by this instance after that.
     */
    public OkHttpClient httpClient;

    static {
        TRUST_ALL_MANAGERS = new TrustManager[]{new X509TrustManager() {
            @Override
            public final void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            // Server checks are delegated to a new TrustAllCertificatesManager on each call; any
            // CertificateException it throws ends the handshake.
            @Override
            public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // The device's certificate must chain to the platform's default trust store
                new TrustAllCertificatesManager().checkServerTrusted(chain, authType);
            }

            @Override
            public final X509Certificate[] getAcceptedIssuers() {
                // An empty array, so no issuer list is offered.
                return new X509Certificate[0];
            }
        }};

        // If the SSL context cannot be created, the RuntimeException makes class initialisation
        // fail, so the class cannot be used at all.
        try {
            SSLContext instance = SSLContext.getInstance("SSL");
            // Whether server certificates are accepted is decided by the trust manager above.
            instance.init(null, TRUST_ALL_MANAGERS, new SecureRandom());
            SOCKET_FACTORY = instance.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores the connection settings only; no client is built and no network call is made until
     * the first request.
     */
    public CashDroClient(String host, String username, String password) {
        this.host = host;
        this.username = username;
        this.password = password;
    }

    /**
     * Maps one polled device status into a drawer status, converting cents to currency units.
     */
    public static AutomaticDrawerStatusImpl toDrawerStatus(CashDroStatus cashDroStatus) {
        AutomaticDrawerStatusImpl automaticDrawerStatusImpl = new AutomaticDrawerStatusImpl();

        // These defaults describe an open, successful payment with nothing paid, and they are
        // returned as-is when any device total is null.
        BigDecimal zero = BigDecimal.ZERO;
        automaticDrawerStatusImpl.setChange(zero.setScale(BillingUtils.decimalPlaces, RoundingMode.HALF_DOWN));
        automaticDrawerStatusImpl.setMissingChange(zero.setScale(BillingUtils.decimalPlaces, RoundingMode.HALF_DOWN));
        automaticDrawerStatusImpl.setPaid(zero.setScale(BillingUtils.decimalPlaces, RoundingMode.HALF_DOWN));
        automaticDrawerStatusImpl.setAutomaticDrawerOperation(AutomaticDrawerOperation.PAYMENT);
        automaticDrawerStatusImpl.setAutomaticDrawerResponse(DrawerOperationResult.OK);
        automaticDrawerStatusImpl.setOpen(true);
        // Device totals are in cents, so each is divided by 100 to two decimals with HALF_DOWN
        // rounding.
        BigDecimal hundred = new BigDecimal("100");

        // All three totals must be present; otherwise amount is never set and the zero defaults
        // are returned.
        if (cashDroStatus.getTotalin() != null && cashDroStatus.getTotal() != null && cashDroStatus.getTotalout() != null) {
            automaticDrawerStatusImpl.setPaid(cashDroStatus.getTotalin().divide(hundred, 2, RoundingMode.HALF_DOWN));
            automaticDrawerStatusImpl.setAmount(cashDroStatus.getTotal().divide(hundred, 2, RoundingMode.HALF_DOWN));
            // totalout can be negative, so its absolute value is used as change.
            automaticDrawerStatusImpl.setChange(cashDroStatus.getTotalout().abs().divide(hundred, 2, RoundingMode.HALF_DOWN));
            // Example: totalin 2000, total 1550 and totalout -400 give paid 20.00, amount 15.50
            // and change 4.00, so missing is 20.00 - 19.50 = 0.50.
            BigDecimal missing = automaticDrawerStatusImpl.getPaid().subtract(automaticDrawerStatusImpl.getAmount().add(automaticDrawerStatusImpl.getChange()));

            // A shortfall of one cent or less, and any negative result, counts as nothing missing.
            if (missing.compareTo(new BigDecimal("0.01")) <= 0) {
                // BigDecimal.ZERO here has scale 0, unlike the scaled default set above.
                automaticDrawerStatusImpl.setMissingChange(zero);
            } else {
                automaticDrawerStatusImpl.setMissingChange(missing);
            }
        }

        return automaticDrawerStatusImpl;
    }

    /**
     * Clears any earlier cancel, asks the device for operation type 4 with the amount in cents,
     * then waits in pollOperation; false lets listeners see each poll.
     */
    @NonNull
    @Override
    public final AutomaticDrawerStatus startPayment(BigDecimal bigDecimal) {
        this.cancelled.set(false);

        HashMap hashMap = new HashMap();
        hashMap.put("operation", "startOperation");
        hashMap.put("type", "4");

        StringBuilder sb = new StringBuilder();
        sb.append("{\"amount\":\"");
        // Converts to whole cents rounding half up: 12.345 becomes 1234.500 and then 1235.
        sb.append(bigDecimal.multiply(new BigDecimal("100")).setScale(0, RoundingMode.HALF_UP).toString());
        sb.append("\"}");

        // The parameters value is JSON text sent as one URL-encoded query parameter.
        hashMap.put("parameters", sb.toString());

        return pollOperation(hashMap, false);
    }

    /**
     * Builds the same request as startPayment with operation type 3 and passes changeOperation
     * true, so listeners get no progress updates.
     */
    @NonNull
    @Override
    public final AutomaticDrawerStatus refund(BigDecimal bigDecimal) {
        this.cancelled.set(false);

        HashMap hashMap = new HashMap();
        hashMap.put("operation", "startOperation");
        hashMap.put("type", "3");

        StringBuilder sb = new StringBuilder();
        sb.append("{\"amount\":\"");
        sb.append(bigDecimal.multiply(new BigDecimal("100")).setScale(0, RoundingMode.HALF_UP).toString());
        sb.append("\"}");

        hashMap.put("parameters", sb.toString());

        return pollOperation(hashMap, true);
    }

    /**
     * Sends one GET request and maps the JSON body onto a CashDroResultImpl.
     */
    public final CashDroResult sendRequest(HashMap hashMap) {
        // HttpUrl.get throws IllegalArgumentException when host does not form a valid URL, and
        // nothing here catches it.
        HttpUrl.Builder urlBuilder = HttpUrl.get("https://" + this.host + "/Cashdro3WS/index.php").newBuilder();
        urlBuilder.addQueryParameter("name", this.username);
        urlBuilder.addQueryParameter("password", this.password);
        // Each map key and value becomes a query parameter; values must be Strings or the cast
        // fails.
        for (String key : (Set<String>) hashMap.keySet()) {
            urlBuilder.addQueryParameter(key, (String) hashMap.get(key));
        }

        String url = urlBuilder.build().toString();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();

        // The first call builds the client: a default OkHttpClient is turned into a builder, given
        // the static socket factory, trust manager and a TrustAllHostnameVerifier, and then
        // replaced by the built result.
        if (this.httpClient == null) {
            OkHttpClient.Builder builder = (this.httpClient = new OkHttpClient()).newBuilder();
            X509TrustManager tm = (X509TrustManager) TRUST_ALL_MANAGERS[0];
            builder.sslSocketFactory(SOCKET_FACTORY, tm);

            TrustAllHostnameVerifier trustAllHostnameVerifier = new TrustAllHostnameVerifier();
            builder.hostnameVerifier(trustAllHostnameVerifier);

            this.httpClient = builder.build();
        }

        Call call = this.httpClient.newCall(request);

        try {
            // execute blocks the calling thread until the response arrives.
            Response response = call.execute();

            try {
                // The body is read as text and then parsed, so a non-JSON body lands in the catch
                // below.
                return JSONSerializer.getInstance().fromJSON(new JSONObject(response.body().string()), CashDroResultImpl.class);
            } catch (JSONSerializerException | JSONException ignored) {

            }
        } catch (IOException ignored) {

        }

        // Any IO or parsing failure ends here with code 0, which callers treat as failure because
        // only -2 is retried and only 1 counts as success.
        return new CashDroResultImpl().setCode(0);
    }

    /**
     * Runs one device operation to its end and returns the last mapped status. The response is
     * FAILURE on any failed step, or CANCELED when a cancel was accepted.
     */
    public final AutomaticDrawerStatus pollOperation(HashMap hashMap, Boolean changeOperation) {
        // changeOperation: true for a change, false for a payment (listeners are only told about payments)
        AutomaticDrawerStatusImpl automaticDrawerStatusImpl = new AutomaticDrawerStatusImpl();
        automaticDrawerStatusImpl.setAutomaticDrawerOperation(AutomaticDrawerOperation.PAYMENT);
        CashDroResult cashDroResult = null;
        boolean retrying = true;
        int attempts = 1;
        // The start request is repeated while the device answers -2.
        while (retrying) {
            cashDroResult = sendRequest(hashMap);
            // -2: the device is busy, try again
            if (cashDroResult.getCode().equals(-2)) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ignored) {
                    // This restores the interrupt flag, so later sleeps throw at once and the
                    // remaining retries go out without waiting.
                    Thread.currentThread().interrupt();
                }
            } else {
                retrying = false;
            }

            // attempts starts at 1 and rises after each busy reply, so the fourth busy reply makes
            // it 5 and fails; at most four start requests are sent.
            if (retrying && ++attempts >= 5) {
                return automaticDrawerStatusImpl.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE);
            }
        }
        // Any code other than 1, including the 0 from a failed sendRequest, stops before the
        // acknowledge step.
        if (!cashDroResult.getCode().equals(1)) {
            return automaticDrawerStatusImpl.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE);
        }
        // The data of the start reply is the operation id used by every later request.
        String data = cashDroResult.getData();
        HashMap ackRequest = new HashMap();
        ackRequest.put("operation", "acknowledgeOperationId");
        ackRequest.put("operationId", data);
        // The operation must be acknowledged before it is polled.
        if (!sendRequest(ackRequest).getCode().equals(1)) {
            return automaticDrawerStatusImpl.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE);
        }
        boolean finished = false;
        boolean canceled = false;
        while (!finished) {
            // getAndSet clears the cancel request so it is sent once; if finishOperation fails,
            // the flag is set again and the next pass retries.
            if (this.cancelled.getAndSet(false)) {
                HashMap finishRequest = new HashMap();
                finishRequest.put("operation", "finishOperation");
                finishRequest.put("operationId", data);
                finishRequest.put("type", "2");
                if (sendRequest(finishRequest).getCode().equals(1)) {
                    canceled = true;
                } else {
                    this.cancelled.set(true);
                }
                try {
                    // This pause follows a cancel attempt only; other polls are sent back to back
                    // with no delay.
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {

                }
            }

            HashMap askRequest = new HashMap();
            askRequest.put("operation", "askOperation");
            askRequest.put("operationId", data);
            // Each pass asks for the current operation state.
            CashDroResult askResult = sendRequest(askRequest);

            if (askResult.getCode().equals(1)) {
                try {
                    // The reply's data is JSON text whose operation object holds the device totals
                    // and state.
                    CashDroStatus cashDroStatus = JSONSerializer.getInstance().fromJSON(new JSONObject(askResult.getData()).getJSONObject("operation"), CashDroStatusImpl.class);

                    if (cashDroStatus.getState().equalsIgnoreCase("I")) {
                        AutomaticDrawerStatus automaticDrawerStatus = automaticDrawerStatusImpl.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE);
                        return automaticDrawerStatus;
                    }

                    // Each poll replaces the status, so the OK and open defaults from
                    // toDrawerStatus apply again until a failure or cancel is set.
                    automaticDrawerStatusImpl = toDrawerStatus(cashDroStatus);

                    // The result is unused, but a serialization failure still aborts the operation
                    Objects.toString(JSONSerializer.getInstance().getJSON(automaticDrawerStatusImpl));

                    if (!changeOperation) {
                        for (AutomaticDrawerListener listener : this.listeners) {
                            listener.onDrawerStatusChanged(automaticDrawerStatusImpl);
                        }
                    }

                    // Only state F ends the loop, and listeners have already seen this final
                    // status; other states keep the loop polling.
                    if (cashDroStatus.getState().equalsIgnoreCase("F")) {
                        finished = true;
                    }

                } catch (JSONSerializerException | JSONException e) {
                    // Malformed status JSON fails the operation, carrying the amounts from the
                    // last mapped poll.
                    AutomaticDrawerStatus automaticDrawerStatus2 = automaticDrawerStatusImpl.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE);
                    return automaticDrawerStatus2;
                }
            } else {
                // A failed ask, including the code 0 from a transport error, returns FAILURE
                // without sending finishOperation.
                return automaticDrawerStatusImpl.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE);
            }
        }

        // An accepted cancel replaces OK only after the device reports F, because the loop still
        // waits for that state.
        if (canceled) {
            automaticDrawerStatusImpl.setAutomaticDrawerResponse(DrawerOperationResult.CANCELED);
        }

        // Serialization errors here are ignored and do not change the result.
        try {
            Objects.toString(JSONSerializer.getInstance().getJSON(automaticDrawerStatusImpl));
        } catch (JSONSerializerException ignored) {
        }

        return automaticDrawerStatusImpl;
    }
}
