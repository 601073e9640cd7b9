/*
 * Runs OkHttpCassanovaAppBackend against a BackendStubServer on this machine, loaded with demo
 * data plus one fidelity customer. The client is wired through its members injector with a plain
 * OkHttpClient, the application, the server's domain and an AuthenticationManager. That manager is
 * new for each test. loggedIn authenticates and saves the token there. errorPaths uses a client
 * that never logs in, and that shows missing credentials end in error code 3. Server refusals keep
 * their HTTP code and text. A fidelity error id is instead turned into one of the app's strings.
 */
package com.torvifen.cassanova.webservice.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import api.ServiceException;

import com.sun.net.httpserver.HttpServer;
import com.teamsystem.cassaessential.R;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityPrepaidTransaction;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPrepaidTransactionImpl;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPrepaidTransactionPostServiceImpl;
import com.torvifen.cassanova.bl.service.api.entity.SalesPointResponse;
import com.torvifen.cassanova.bl.service.entity.AccessToken;
import com.torvifen.cassanova.bl.service.entity.Account;
import com.torvifen.cassanova.bl.service.entity.impl.CredentialsImpl;
import com.torvifen.cassanova.manager.AuthenticationManager;
import com.torvifen.cassanova.manager.AuthenticationManagerInjector;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStore;
import stubs.backend.BackendStubServer;

/**
 * The backend client against the backend stand-in on this machine: login, account, sales points,
 * the licence server's refusal and the error paths, with the client put together as AppComponent does.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpCassanovaAppBackendTest {

    private BackendStubServer server;
    private Application application;
    private AuthenticationManager authenticationManager;

    @Before
    public void setUp() throws Exception {
        JSONObject data = BackendStore.demo().json();
        // The customer's fidelity identifier 7 with balance "5" is the one the prepaid
        // transactions below charge, so a top-up of 10 leads to 15.
        data.put("fidelityCustomers", new JSONArray().put(new JSONObject().put("idCustomer", "c1").put("idFidelityAccount", 70)
                .put("balance", "5").put("fidelityIdentifiers", new JSONArray().put(new JSONObject().put("id", 7)))));
        // server.domain() then gives the base address that the clients in these tests use.
        server = new BackendStubServer(new BackendStore(data, null), 0);
        server.start();
        application = ApplicationProvider.getApplicationContext();
        authenticationManager = new AuthenticationManager();
        AuthenticationManagerInjector.injectApplication(authenticationManager, application);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call builds a new client, so a domain saved before the server stops can still be aimed
     * at.
     */
    private OkHttpCassanovaAppBackend backend(String domain) {
        OkHttpCassanovaAppBackend backend = new OkHttpCassanovaAppBackend();
        OkHttpCassanovaAppBackend_MembersInjector.injectMOkHttpClient(backend, new OkHttpClient());
        OkHttpCassanovaAppBackend_MembersInjector.injectMAuthenticationManager(backend, authenticationManager);
        OkHttpCassanovaAppBackend_MembersInjector.injectMApplication(backend, application);
        OkHttpCassanovaAppBackend_MembersInjector.injectMDomain(backend, domain);
        return backend;
    }

    /**
     * The token is asserted non-null before it is saved with the user and password into the shared
     * AuthenticationManager.
     */
    private OkHttpCassanovaAppBackend loggedIn() throws ServiceException {
        OkHttpCassanovaAppBackend backend = backend(server.domain());
        AccessToken token = backend.authenticate(new CredentialsImpl("demo", "demo"));
        assertNotNull(token.getToken());
        authenticationManager.saveCredentials(token.getToken(), "demo", "demo");
        return backend;
    }

    @Test
    public void loginReadsAccountAndSalesPoints() throws ServiceException {
        OkHttpCassanovaAppBackend backend = loggedIn();

        Account account = backend.getAccount();
        assertEquals("demo", account.getCode());
        assertEquals("Demo shop", account.getName());

        SalesPointResponse salesPoints = backend.getSalesPoint();
        assertEquals(1, salesPoints.getRecords().size());
        // The demo data holds exactly one sales point.
        assertEquals("Main street 1", salesPoints.getRecords().get(0).getStreet());
    }

    @Test
    public void licenceServerRefuses() throws ServiceException {
        OkHttpCassanovaAppBackend backend = loggedIn();

        // The refusal keeps the server's status 403 and reason text in errorCode and message.
        ServiceException refused = assertThrows(ServiceException.class, () -> backend.getLicense(5L));
        assertEquals(403, refused.errorCode);
        assertEquals("Forbidden", refused.message);
    }

    @Test
    public void errorPaths() {
        // The AuthenticationManager is created fresh in setUp, so this client has no saved login.
        OkHttpCassanovaAppBackend backend = backend(server.domain());

        // wrong password: the server's 401 leaves through httpErrorResult, without a retry
        ServiceException wrongPassword = assertThrows(ServiceException.class,
                () -> backend.authenticate(new CredentialsImpl("demo", "wrong")));
        assertEquals(401, wrongPassword.errorCode);
        assertEquals("Unauthorized", wrongPassword.message);

        // no saved login: both tries end in 401, so the caller sees code 3
        ServiceException noToken = assertThrows(ServiceException.class, backend::getAccount);
        assertEquals(3, noToken.errorCode);

        // server gone
        String domain = server.domain();
        server.stop();
        ServiceException unreachable = assertThrows(ServiceException.class,
                () -> backend(domain).authenticate(new CredentialsImpl("demo", "demo")));
        // An unreachable server gets the same code 3 as a missing login; only the message tells
        // them apart.
        assertEquals(3, unreachable.errorCode);
        assertEquals("Service unreachable", unreachable.message);
    }

    /**
     * A positive amount is a top-up and a negative one a payment, both on identifier 7.
     */
    private static FidelityPrepaidTransactionPostServiceImpl prepaid(String amount) {
        FidelityPrepaidTransactionPostServiceImpl post = new FidelityPrepaidTransactionPostServiceImpl();
        post.setFidelityPrepaidTransaction(new FidelityPrepaidTransactionImpl()
                .setIdFidelityIdentifier(7L).setAmount(new BigDecimal(amount)));
        return post;
    }

    @Test
    public void prepaidCardBalance() throws ServiceException {
        OkHttpCassanovaAppBackend backend = loggedIn();

        FidelityPrepaidTransaction topUp = backend.postPrepaidTransaction(prepaid("10"));
        // 5 + 10 = 15; compareTo ignores scale, so 15 and 15.00 both match.
        assertEquals(0, new BigDecimal("15").compareTo(topUp.getUpdatedBalance()));

        // a payment beyond the balance: the server's fidelity error text reaches the caller
        ServiceException refused = assertThrows(ServiceException.class, () -> backend.postPrepaidTransaction(prepaid("-20")));
        assertEquals(409, refused.errorCode);
        assertEquals("insufficient balance", refused.message);
    }

    @Test
    public void aFidelityRefusalCarriesTheMessageItsCodeMapsTo() throws Exception {
        // a fidelity server on this machine refuses with one of the error codes the app has a message for
        HttpServer fidelity = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fidelity.createContext("/fidelity/prepaidTransaction", exchange -> {
            // A 400 reply with errorId 204 and its own errorMsg text.
            byte[] body = "{\"errorId\":204,\"errorMsg\":\"refused\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(400, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fidelity.start();
        // A token is saved directly, without a login, because this server's handler never checks
        // it.
        authenticationManager.saveCredentials("token", "demo", "demo");
        try {
            // The client's domain points at this server, so the prepaid post reaches the
            // /fidelity/prepaidTransaction handler.
            OkHttpCassanovaAppBackend backend = backend("http://127.0.0.1:" + fidelity.getAddress().getPort());
            ServiceException refused = assertThrows(ServiceException.class, () -> backend.postPrepaidTransaction(prepaid("-20")));
            // The message is the app's string for error 204, not the server's "refused", whereas
            // in prepaidCardBalance the server's text reaches the caller.
            assertEquals(application.getString(R.string.id_error_204), refused.message);
        } finally {
            // stop(0) closes the server without waiting, in finally so it stops even when an
            // assertion fails.
            fidelity.stop(0);
        }
    }
}
