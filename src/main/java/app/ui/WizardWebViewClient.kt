/*
 * Drives the loading and error display of a WizardFragment's web view. A main-frame load error
 * marks the fragment's errorShown flag and shows a message picked from the error code, plus
 * details. When a page finishes, the loading view is hidden only if no error was shown. The two
 * callbacks share state through that flag.
 */
package app.ui

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.fragment.WizardFragment

class WizardWebViewClient(val fragment: WizardFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // onPageFinished still fires after a failed load. Once an error is shown, the loading view
        // is left as it is.
        if (!fragment.errorShown) {
            fragment.binding.loading.visibility = View.GONE
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Errors from sub-resources such as images or scripts are ignored. Only a failed main page
        // shows an error, and a null request counts as not main-frame.
        if (request?.isForMainFrame == true) {
            // The flag is set before showError, so the onPageFinished that follows a failed load
            // sees it.
            fragment.errorShown = true
            // A null error gives a null code, so it falls to the unknown message. Any code not
            // listed is treated the same way.
            val message = when (error?.errorCode) {
                ERROR_HOST_LOOKUP -> fragment.getString(R.string.wizard_error_host_lookup)
                ERROR_CONNECT -> fragment.getString(R.string.wizard_error_connect)
                ERROR_TIMEOUT -> fragment.getString(R.string.wizard_error_timeout)
                ERROR_PROXY_AUTHENTICATION -> fragment.getString(R.string.wizard_error_proxy)
                ERROR_FAILED_SSL_HANDSHAKE -> fragment.getString(R.string.wizard_error_ssl)
                else -> fragment.getString(R.string.wizard_error_unknown)
            }
            // For example, a timeout gives its description followed by " (" + ERROR_TIMEOUT + ")".
            val details = if (error != null) {
                error.description.toString() + " (" + error.errorCode + ")"
            } else {
                fragment.getString(R.string.wizard_error_unknown_details)
            }
            fragment.showError(
                message,
                details
            )
        }
    }
}
