/*
 * Checks how ConversationExtensionWebViewClient routes link clicks and load errors to the
 * ConversationExtensionView it was built with. The view's callbacks record clicked URLs and count
 * errors. The client's methods are called directly with hand-made requests instead of loading a
 * page.
 */
package conversation.extension

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

@RunWith(RobolectricTestRunner::class)
class ConversationExtensionWebViewClientTest {

    /**
     * Minimal WebResourceRequest whose URL and main-frame flag vary per call, while method,
     * headers, gesture and redirect stay fixed.
     */
    private class Request(private val uri: String, private val mainFrame: Boolean) : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(uri)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * A link in the extension's page goes to the conversation instead of loading; only main-frame
     * failures count as the page's error.
     */
    @Test
    fun mainFrameLinksAreHandedOnAndOnlyMainFrameFailuresAreErrors() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val clicked = mutableListOf<String>()
        var errors = 0
        val extensionView = ConversationExtensionView(context)
        extensionView.callbacks = ConversationExtensionView.Callbacks(
            onUrlClicked = { clicked += it },
            onError = { errors++ },
        )
        val client = ConversationExtensionWebViewClient(extensionView)
        val webView = WebView(context)

        // A parseable main-frame link is taken over (true) and handed to onUrlClicked. Text that
        // is not a URL is left to the WebView (false) and never reaches the callback, so the list
        // holds one entry.
        assertTrue(client.shouldOverrideUrlLoading(webView, Request("https://help.test/articles/1", true)))
        assertFalse(client.shouldOverrideUrlLoading(webView, Request("not a url", true)))
        assertEquals(listOf("https://help.test/articles/1"), clicked)

        // A failed sub-frame resource such as an image leaves both the error count and hasError
        // untouched, even with a null error.
        client.onReceivedError(webView, Request("https://help.test/logo.png", false), null)
        assertEquals(0, errors)
        assertFalse(extensionView.hasError)

        // An HTTP error on the main frame calls onError once and marks the view as failed.
        client.onReceivedHttpError(webView, Request("https://help.test/page", true), null)
        assertEquals(1, errors)
        assertTrue(extensionView.hasError)
    }
}
