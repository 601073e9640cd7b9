/*
 * Builds the help-center kit the way the app's providers do, against a MockWebServer:
 * RetrofitProvider points Retrofit at the server, ElteRoRepositoryFactory gets both APIs plus the
 * settings and an Unconfined scope, and DefaultElteRoProvider yields the kit. The test queues two
 * replies in the order the kit asks for them: the article first, then the brand that names the
 * help-center host.
 */
package pririro

import app.eltero.DefaultElteRoProvider
import app.eltero.network.JsonConverterFactoryProvider
import app.eltero.network.RetrofitProvider
import guide.model.ElteRoSettings
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import proactive.jwt.DecoderProvider
import retrofit2.Retrofit
import zendesk.guidekit.android.internal.DefaultGuideKit
import zendesk.guidekit.android.internal.di.module.NetworkModule
import zendesk.guidekit.android.internal.rest.BrandsApi
import zendesk.guidekit.android.internal.rest.HelpCenterApi

class GuideArticleTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * The guide kit that the providers build fetches an article from the help center of the
     * settings' base URL once, and accepts only article links on the channel's help-center host.
     */
    @Test
    fun articlesComeFromTheSettingsHelpCenterAndOnlyItsArticleLinksAreGuideLinks() = runBlocking {
        // The extra field is not part of an article; the reply still has to parse, as the title
        // check shows.
        server.enqueue(MockResponse().setBody("""{"article":{"id":42,"locale":"en-us","title":"Setup","body":"<p>Hi</p>","extra":1}}"""))
        // host_mapping is the host article links must use; the links checked below are tested
        // against it.
        server.enqueue(MockResponse().setBody("""{"brand":{"subdomain":"shop","host_mapping":"help.shop.test"}}"""))
        val baseUrl = server.url("/").toString()
        val retrofit = RetrofitProvider(
            NetworkModule(),
            Provider { baseUrl },
            Provider { OkHttpClient() },
            JsonConverterFactoryProvider(),
        ).get() as Retrofit
        val repositoryFactory = ElteRoRepositoryFactory(
            Provider { retrofit.create(HelpCenterApi::class.java) },
            Provider { retrofit.create(BrandsApi::class.java) },
            DecoderProvider.of(ElteRoSettings(baseUrl, "channel-1")),
            DecoderProvider.of(CoroutineScope(Dispatchers.Unconfined)),
        )
        val kit = DefaultElteRoProvider(repositoryFactory).get() as DefaultGuideKit

        val article = kit.getArticle(42, "en-us", "https://help.shop.test/hc/en-us/articles/42")
        assertEquals("Setup", article.title)
        // The reply has no link, so htmlUrl is the URL passed to getArticle.
        assertEquals("https://help.shop.test/hc/en-us/articles/42", article.htmlUrl)
        assertEquals("/api/v2/help_center/en-us/articles/42.json", server.takeRequest().path)

        assertTrue(kit.isValidGuideUrl("https://help.shop.test/hc/en-us/articles/42-setup"))
        // The brand is fetched only on the first link check, using the channel id from the
        // settings.
        assertEquals("/api/v2/channels/channel-1/brand.json", server.takeRequest().path)
        assertFalse(kit.isValidGuideUrl("https://other.test/hc/en-us/articles/42"))
        assertFalse(kit.isValidGuideUrl("https://help.shop.test/contact"))
        // Two requests after three checks: the brand reply is kept and not fetched again for each
        // check.
        assertEquals(2, server.requestCount)
    }
}
