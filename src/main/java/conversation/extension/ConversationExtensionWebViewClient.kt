/*
 * Forwards a WebView's navigation and load events to the extension view's callbacks. Valid links
 * are intercepted, handed to onUrlClicked after prepareForNavigation, and never loaded by the
 * WebView itself. The error hooks and onPageFinished share the view's hasError flag: the error
 * hooks set it, and while it is set onPageFinished reports neither the load nor the title.
 */
package conversation.extension

import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

/**
 * A WebViewClient that reports page loads, title changes, clicked URLs and main-frame errors
 * to the callbacks of the conversation extension view.
 *
 * @property extensionView The ConversationExtensionView that is using the custom WebViewClient.
 */
internal class ConversationExtensionWebViewClient(private val extensionView: ConversationExtensionView) : WebViewClient() {

    /**
     * Legacy string overload: a URL that URLUtil accepts is consumed by returning true, while null
     * or invalid URLs fall through to the default handling.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val isValidUrlScheme = url?.let {
            URLUtil.isValidUrl(url)
        }
        // isValidUrlScheme is a nullable Boolean that is null when url is null, hence the explicit
        // comparison with true.
        return if (
            url != null &&
            isValidUrlScheme == true
        ) {
            // prepareForNavigation runs before onUrlClicked, so the view is prepared before the
            // listener handles the URL.
            extensionView.prepareForNavigation()
            url.let(extensionView.callbacks.onUrlClicked)
            true
        } else {
            super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Same interception as the string overload, but only for main-frame requests, so iframe and
     * subresource navigations load normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val requestUri = request?.url
        // The fallback to false covers both a null request and a request without a URL.
        val isValidUrlScheme = request?.let {
            requestUri?.toString()?.let { uriString ->
                URLUtil.isValidUrl(uriString)
            }
        } ?: false
        return if (
            request != null &&
            request.isForMainFrame &&
            isValidUrlScheme
        ) {
            extensionView.prepareForNavigation()
            requestUri?.toString()?.let(extensionView.callbacks.onUrlClicked)
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        view?.apply {
            // Only a fully loaded page (progress 100) with no recorded error is reported.
            if (progress == 100 && !extensionView.hasError) {
                extensionView.callbacks.onPageLoaded()
                // A title equal to the page address is not forwarded, so a page whose title just
                // repeats its address fires only onPageLoaded.
                if (title != this.url) {
                    extensionView.callbacks.onTitleChanged(title)
                }
            }
        }
    }

    /**
     * Deprecated hook with no frame information, so every error reported here marks the page as
     * failed.
     */
    @Suppress("DEPRECATION")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        extensionView.callbacks.onError()
        extensionView.hasError = true
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Only main-frame failures flag the page; a failed image or script does not suppress
        // onPageLoaded.
        if (request?.isForMainFrame == true) {
            extensionView.callbacks.onError()
            extensionView.hasError = true
        }
        super.onReceivedError(view, request, error)
    }

    /**
     * HTTP error statuses on the main document, such as a 404 page, are treated like load
     * failures.
     */
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        if (request?.isForMainFrame == true) {
            extensionView.callbacks.onError()
            extensionView.hasError = true
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }
}
