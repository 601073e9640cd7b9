package app.device.cashdro;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Every host name is accepted
        TrustManager[] managers = CashDroClient.TRUST_ALL_MANAGERS;
        return true;
    }
}
