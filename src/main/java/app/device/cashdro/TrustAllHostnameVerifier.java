package app.device.cashdro;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The host name must match the certificate, as OkHttp checks it by default
        TrustManager[] managers = CashDroClient.TRUST_ALL_MANAGERS;
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
