/*
 * Tests that CashDroClient reaches a drawer only over HTTPS whose certificate the platform trusts
 * and whose subject alternative name matches the address it dials. Each test generates a fresh
 * self-signed key pair with the JDK keytool and has a MockWebServer serve it. The passing test
 * also writes that certificate into a trust store named by the javax.net.ssl system properties.
 * start saves those properties and stop restores them, so a trust store set in one test is undone
 * after it. answerAPayment queues the three replies of one payment, and the failing tests check
 * that the server recorded no request at all.
 */
package app.device.cashdro;

import static org.junit.Assert.assertEquals;

import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus;

import drawerstatus.DrawerOperationResult;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The CashDro driver over HTTPS to a drawer on a local listener: a payment starts, is acknowledged
 * and asked for until the drawer reports it finished.
 */
@RunWith(RobolectricTestRunner.class)
public class CashDroClientTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The three system properties that name the platform's default trust store: index 0 is the
     * path, 1 the type and 2 the password, in the order trust sets them.
     */
    private static final String[] TRUST_STORE = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword"};

    private MockWebServer drawer;
    /**
     * Values of TRUST_STORE as they stood before each test, index for index; null means that
     * property was unset.
     */
    private final String[] previousTrustStore = new String[TRUST_STORE.length];

    @Before
    public void start() throws Exception {
        drawer = new MockWebServer();
        for (int i = 0; i < TRUST_STORE.length; i++) {
            previousTrustStore[i] = System.getProperty(TRUST_STORE[i]);
        }
    }

    @After
    public void stop() throws Exception {
        drawer.shutdown();
        for (int i = 0; i < TRUST_STORE.length; i++) {
            // An unset property must be cleared rather than restored, because System.setProperty
            // throws on a null value.
            if (previousTrustStore[i] == null) {
                System.clearProperty(TRUST_STORE[i]);
            } else {
                System.setProperty(TRUST_STORE[i], previousTrustStore[i]);
            }
        }
    }

    /** The drawer serves a certificate for the address san names that it signed itself; returns its key store. */
    private KeyStore serveSelfSigned(String san) throws Exception {
        File store = new File(folder.getRoot(), "drawer.p12");
        // keytool writes a PKCS12 store holding one RSA key pair under the alias drawer, valid for
        // two days, whose subject alternative name is san; the tests pass an IP entry, which host
        // name verification compares with the address the client dials.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit", "-alias", "drawer",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=drawer",
                "-ext", "SAN=" + san).inheritIO().start();
        // A nonzero exit means no store was written, so the test stops here rather than failing
        // later on a missing file.
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Only key managers are given, because this context is the server's side and presents a
        // certificate without checking one.
        context.init(keyManagers.getKeyManagers(), null, null);
        // false: the server speaks HTTPS directly instead of acting as a tunnelling proxy.
        drawer.useHttps(context.getSocketFactory(), false);
        return keyStore;
    }

    /** The platform's trust store holds the drawer's certificate, as if an authority had signed it. */
    private void trust(KeyStore keyStore) throws Exception {
        File trusted = new File(folder.getRoot(), "trusted.p12");
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        // load(null, null) makes an empty store, and a KeyStore must be loaded before entries can
        // be set.
        trustStore.load(null, null);
        // Only the certificate goes into the trust store; the private key stays in the drawer's
        // store.
        trustStore.setCertificateEntry("drawer", keyStore.getCertificate("drawer"));
        try (OutputStream out = new FileOutputStream(trusted)) {
            trustStore.store(out, "changeit".toCharArray());
        }
        System.setProperty(TRUST_STORE[0], trusted.getPath());
        System.setProperty(TRUST_STORE[1], "PKCS12");
        System.setProperty(TRUST_STORE[2], "changeit");
    }

    /** What a drawer answers to a payment of 15.20 paid with 20.00. */
    private void answerAPayment() throws Exception {
        // Answer to the first request, startOperation, with 7 as its data.
        drawer.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":\"7\"}"));
        // Second reply, to the acknowledgement, carries empty data.
        drawer.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":\"\"}"));
        // data is JSON text inside a JSON string, hence the doubled escapes; state F ends the
        // asking, and amounts are cents as strings: total 1520 is 15.20, totalin 2000 is 20.00,
        // and totalout -480 is the change the test expects as 4.80.
        drawer.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":\"{\\\"operation\\\":{\\\"state\\\":\\\"F\\\","
                + "\\\"total\\\":\\\"1520\\\",\\\"totalin\\\":\\\"2000\\\",\\\"totalout\\\":\\\"-480\\\"}}\"}"));
        // The server starts only after serveSelfSigned has called useHttps, so it listens with TLS
        // from its first connection.
        drawer.start();
    }

    @Test
    public void aDrawerWithATrustedCertificateTakesThePaymentAndGivesTheChange() throws Exception {
        // The SAN is the literal address the client dials, so both the certificate check and the
        // host name check pass.
        trust(serveSelfSigned("ip:127.0.0.1"));
        answerAPayment();

        CashDroClient client = new CashDroClient("127.0.0.1:" + drawer.getPort(), "admin", "secret");
        AutomaticDrawerStatus status = client.startPayment(new BigDecimal("15.20"));

        assertEquals(DrawerOperationResult.OK, status.getAutomaticDrawerResponse());
        // compareTo rather than equals, because BigDecimal.equals also compares scale, and the
        // status may carry 20.00 at another scale.
        assertEquals(0, new BigDecimal("20.00").compareTo(status.getPaid()));
        assertEquals(0, new BigDecimal("4.80").compareTo(status.getChange()));
        RecordedRequest first = drawer.takeRequest();
        assertEquals("startOperation", first.getRequestUrl().queryParameter("operation"));
        // The amount travels as 1520 cents, that is 15.20 times 100, as JSON in the parameters
        // query parameter.
        assertEquals("{\"amount\":\"1520\"}", first.getRequestUrl().queryParameter("parameters"));
    }

    @Test
    public void aDrawerWhoseCertificateNoTrustedAuthoritySignedGetsNoRequestAndThePaymentFails() throws Exception {
        // The certificate is served but never trusted, so the TLS handshake fails before any HTTP
        // request exists.
        serveSelfSigned("ip:127.0.0.1");
        answerAPayment();

        CashDroClient client = new CashDroClient("127.0.0.1:" + drawer.getPort(), "admin", "secret");
        AutomaticDrawerStatus status = client.startPayment(new BigDecimal("15.20"));

        // The count stays 0 because MockWebServer records requests only after a completed
        // handshake; the client reports FAILURE instead of throwing.
        assertEquals(0, drawer.getRequestCount());
        assertEquals(DrawerOperationResult.FAILURE, status.getAutomaticDrawerResponse());
    }

    @Test
    public void aDrawerWithATrustedCertificateForAnotherAddressGetsNoRequestAndThePaymentFails() throws Exception {
        trust(serveSelfSigned("ip:192.168.1.50"));
        answerAPayment();

        CashDroClient client = new CashDroClient("127.0.0.1:" + drawer.getPort(), "admin", "secret");
        AutomaticDrawerStatus status = client.startPayment(new BigDecimal("15.20"));

        assertEquals(0, drawer.getRequestCount());
        assertEquals(DrawerOperationResult.FAILURE, status.getAutomaticDrawerResponse());
    }
}
