/*
 * Shows a login page from the app's assets in a WebView and waits for the page's script to call
 * back through the JSBridge object. The email from the intent is passed to the page in its query
 * string. On success the token goes through the view model, and if accepted finishWithToken ends
 * the activity; any other outcome ends it with RESULT_CANCELED.
 */
package com.torvifen.cassanova.lite.ui.activity

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.torvifen.cassanova.lite.common.JSBridgeResponse
import com.torvifen.cassanova.lite.viewmodel.TSAccountLoginViewModel
import com.teamsystem.cassaessential.R
import io.reactivex.rxjava3.core.Single

class TSAccountLoginActivity : ALoginActivity() {

    // region Members

    val webView: WebView by lazy { findViewById(R.id.webView) }

    private val viewModel: TSAccountLoginViewModel
            by lazy { ViewModelProvider(this)[TSAccountLoginViewModel::class.java] }
    // endregion

    // region Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ts_account_login)

        // Tells the caller's authenticator response, if one is set, that the request is still in
        // progress while the page loads.
        authenticatorResponse.value?.onRequestContinued()

        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            setSupportZoom(false)
        }

        webView.run {
            addJavascriptInterface(LoginJsBridge(), "JSBridge")
            webViewClient = LoginWebViewClient()
        }

        // Uri.encode escapes the email, so characters such as & or = cannot break the query
        // string.
        val email =
            Uri.encode(intent.getStringExtra("email").orEmpty())

        webView.loadUrl("file:///android_asset/login.html?onlyLogin=true&email=$email")
    }
    // endregion

    // region Custom members

    class
    LoginWebViewClient :
        WebViewClient()

    inner
    class
    LoginJsBridge :
        Any() {

        // The WebView calls this on its own background thread, not the main thread, so blockingGet
        // waits there for processToken; a non-Success response goes to onLoginError with its text.
        @JavascriptInterface
        fun onLoginSuccessful(token: String) {
            val response =
                Single.fromCallable { viewModel.processToken(token) }
                    .blockingGet()

            when (response) {
                is JSBridgeResponse.Success -> finishWithToken(token)
                else -> onLoginError(response.toString())
            }
        }

        @JavascriptInterface
        fun onLoginError(error: String) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
    // endregion
}
