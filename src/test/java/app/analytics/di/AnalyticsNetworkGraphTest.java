/*
 * Wires the analytics network providers by hand and checks them against a MockWebServer. The
 * Retrofit provider is wrapped in DoubleCheckProvider and its base URL is the server's, and one
 * real call shows the headers the interceptor adds. The second test shows that a provider of the
 * wrong value type ends in ClassCastException.
 */
package app.analytics.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import di.provider.DoubleCheckProvider;
import di.provider.ProviderDelegate;
import di.provider.ValueProvider;
import di.providers.RetrofitFactory;
import kotlinx.serialization.json.Json;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import retrofit2.http.GET;
import zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule;

/**
 * The analytics kit's network bindings, joined as the messaging graph joins them: the header
 * interceptor, the HTTP client and one scoped Retrofit pointed at a base URL (here a local server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "fr-rCA")
public class AnalyticsNetworkGraphTest {
    /**
     * Its relative path "events" is resolved against the base URL, giving "/analytics/events" on
     * the server.
     */
    interface Events {
        @GET("events")
        Call<ResponseBody> fetch();
    }

    /**
     * A fresh server for each test, started before it and shut down after it.
     */
    private MockWebServer server;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * The providers are raw ValueProviders, so every get() returns Object and is cast.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void scopedRetrofitSendsTheSdkHeadersToTheBaseUrl() throws Exception {
        // The Robolectric application, whose locale comes from the fr-rCA qualifier and reaches
        // the server as Accept-Language "fr-CA".
        Context context = RuntimeEnvironment.getApplication();
        ValueProvider interceptors = new HeaderInterceptorProvider(null, new ProviderDelegate(() -> context), 1);
        // Every request made through this client passes through the header interceptor.
        ValueProvider client = () -> new OkHttpClient.Builder().addInterceptor((Interceptor) interceptors.get()).build();
        ValueProvider converter = () -> KotlinSerializationConverterFactory.create(Json.Default, MediaType.get("application/json"));
        // The URL ends in a slash, which Retrofit needs of a base URL that has a path, so "events"
        // is appended after "/analytics/".
        String baseUrl = server.url("/analytics/").toString();
        // wrap caches the first value the factory returns, so later get() calls give the same
        // Retrofit.
        ValueProvider retrofitProvider = DoubleCheckProvider.wrap(
                new RetrofitFactory(new AnalyticsKitNetworkModule(), () -> baseUrl, client, converter));

        Retrofit retrofit = (Retrofit) retrofitProvider.get();
        // Scoped: one Retrofit for the graph, and wrapping again adds no second layer.
        assertSame(retrofit, retrofitProvider.get());
        assertSame(retrofitProvider, DoubleCheckProvider.wrap(retrofitProvider));
        assertEquals(baseUrl, retrofit.baseUrl().toString());

        // The queued "[]" body is what execute() reads back.
        server.enqueue(new MockResponse().setBody("[]"));
        assertEquals("[]", retrofit.create(Events.class).fetch().execute().body().string());
        // takeRequest returns the request as it reached the server, with the headers the
        // interceptor added.
        RecordedRequest request = server.takeRequest();
        assertEquals("/analytics/events", request.getPath());
        assertEquals("application/json", request.getHeader("Accept"));
        assertEquals("application/json", request.getHeader("Content-Type"));
        assertEquals("fr-CA", request.getHeader("Accept-Language"));
        assertEquals("mobile/android/sdk/messaging", request.getHeader("X-Zendesk-Client"));
        assertEquals("1.11.0", request.getHeader("X-Zendesk-Client-Version"));
        // Only the prefix is fixed; the rest of the value is not checked.
        assertTrue(request.getHeader("User-Agent").startsWith("Zendesk-SDK/1.11.0 Android/"));
    }

    @Test(expected = ClassCastException.class)
    public void aProviderOfTheWrongTypeFailsAtProvisionTime() {
        // The lambda returning 42 supplies an Integer where the base URL is expected; the test
        // passes once that mismatch throws ClassCastException, whether the factory is being built
        // or is providing.
        new RetrofitFactory(new AnalyticsKitNetworkModule(), () -> 42, () -> new OkHttpClient(),
                () -> KotlinSerializationConverterFactory.create(Json.Default, MediaType.get("application/json"))).get();
    }
}
