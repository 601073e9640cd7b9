/*
 * Hosts the activation wizard web page in a WebView and connects that page to the app.
 * onViewCreated sets up the WebView and wipes old cookies, cache and history. It then loads the
 * wizard and reports the current step to the view model's state machine, or shows the error view
 * when offline. The page calls the JSBridge object, whose methods hand work to the view model and
 * return JSON strings. ChromeClient routes the page's camera and file requests through
 * activity-result launchers, parking the pending request or callback in fields that the launcher
 * results later consume and clear.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels

import app.callbacks.FlowSchedulers
import app.callbacks2.SupplierDispatch
import com.fenvevo.base.common.extensions.viewBinding
import app.billing.ErrorKind
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import model.PrinterModel
import timber.log.Timber
import app.ui.BaseScreenFragment
import app.ui.WizardWebViewClient

import com.google.gson.Gson
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.common.BridgeBase
import com.torvifen.cassanova.lite.common.JSBridgeResponse
import com.torvifen.cassanova.lite.databinding.FragmentWizardBinding
import com.torvifen.cassanova.lite.model.WizardData
import com.torvifen.cassanova.lite.model.WizardPrinter
import com.torvifen.cassanova.lite.viewmodel.WizardState
import com.torvifen.cassanova.lite.viewmodel.WizardViewModel

import org.json.JSONObject

class WizardFragment : BaseScreenFragment() {
    /**
     * Scoped to the activationNavigation graph, so every fragment on that graph's back stack gets
     * the same instance.
     */
    private val viewModel: WizardViewModel by hiltNavGraphViewModels(R.id.activationNavigation)
    private val gson: Gson by lazy { Gson() }
    /**
     * Pending WebView file-chooser callback; at most one is held, and it is cleared once answered.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * True while the error view is showing; showError sets it and a successful retry clears it.
     */
    internal var errorShown: Boolean = false

    /**
     * Bound to the view inflated in onCreateView, so it is usable only while that view exists.
     */
    internal val binding: FragmentWizardBinding by viewBinding(FragmentWizardBinding::bind)
    /** The navigation of the graph that holds this screen, on first use. */
    val navController: Lazy<Any?> = lazy(SupplierDispatch(this, 3))

    /**
     * A null result intent is answered as a cancel (null); otherwise parseResult turns the result
     * code and intent into the chosen URIs. The field is then cleared so a later chooser starts
     * fresh.
     */
    private val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        fileChooserCallback.apply {
            this?.onReceiveValue(
                if (data == null) {
                    null
                } else {
                    WebChromeClient.FileChooserParams.parseResult(result.resultCode, data)
                },
            )
            fileChooserCallback = null
        }
    }

    /**
     * Web page permission request waiting on the runtime camera dialog; a newer request overwrites
     * it.
     */
    private var permissionRequest: PermissionRequest? = null

    /**
     * On approval every resource the page asked for is granted, not only the camera.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGrated ->
        if (isGrated.not()) {
            permissionRequest?.deny()
        } else {
            permissionRequest?.let {
                it.grant(it.resources)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wizard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            with(webView) {
                settings.apply {
                    javaScriptEnabled = true

                    domStorageEnabled = true

                    // Abilita/disabilita l'accesso al filesystem
                    allowFileAccess = true

                    // Abilita/disabilita l'accesso a content provider
                    allowContentAccess = true

                    setSupportZoom(false)

                    // Non richiede che ci sia un interazione utente per fare partire i media
                    mediaPlaybackRequiresUserGesture = false

                    // Costanti che definisce come trattare le styleSheet, immagini https all'interno di pagine http e viceversa
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

                    // Costanti che definicono come interaggire con il caching
                    cacheMode = WebSettings.LOAD_DEFAULT

                    // Together with the next line, the page is laid out for its viewport and
                    // zoomed out to fit the screen width.
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    setSupportZoom(false)
                    displayZoomControls = false
                    builtInZoomControls = false
                    allowFileAccess = true

                    // JavaScript può aprire finestre automaticamente (es. window.open)
                    javaScriptCanOpenWindowsAutomatically = true
                }

                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

                // The page reaches the bridge as the global JSBridge; only its
                // @JavascriptInterface methods are callable, and WebView runs them off the main
                // thread.
                addJavascriptInterface(JsBridge(), "JSBridge")

                webChromeClient = ChromeClient()

                webViewClient = WizardWebViewClient(this@WizardFragment)

                // Offline taps do nothing; otherwise the last page is reloaded, falling back to
                // the wizard start when nothing has loaded yet.
                retryButton.setOnClickListener {
                    val isConnected = isNetworkAvailable()
                    if (isConnected.not()) {
                        return@setOnClickListener
                    }

                    errorShown = false
                    binding.webView.loadUrl(binding.webView.originalUrl ?: "https://wizard.example")
                }
            }

            // Initial state before any load; the offline branch below reverses it through
            // showError.
            loading.visibility = View.VISIBLE
            errorView.visibility = View.GONE
        }

        // Each online start clears the previous session so the wizard begins from scratch; flush
        // writes the cookie removal to storage.
        if (isNetworkAvailable()) {
            // Rimuove, se esistenti, cookies, cache, history
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            binding.webView.clearCache(true)
            binding.webView.clearHistory()
            binding.webView.loadUrl("https://wizard.example")
            // Notifica alla macchina a stati il passo corrente
            val wizardMachine = viewModel.wizardMachine
            // Pushes a StepInProgress carrying the machine's current command into its currentState
            // stream.
            wizardMachine.currentState.onNext(WizardState.StepInProgress(wizardMachine.currentCommand))
        } else {
            showError(getString(R.string.wizard_error_no_connection), getString(R.string.wizard_error_no_connection_details))
        }
    }

    /**
     * Returns false when there is no active network or no capabilities; the == true check maps a
     * null result to false.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        return connectivityManager
            .getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    inner class ChromeClient : WebChromeClient() {
        /**
         * If the app already holds the camera permission, the request is granted at once;
         * otherwise it is stored for the launcher callback.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionRequest = request
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                request.grant(request.resources)
            }
        }

        /**
         * Returning true tells WebView the chooser is handled and the callback will be answered.
         */
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            // An earlier unanswered callback gets null before it is replaced, so it is never left
            // pending.
            fileChooserCallback?.onReceiveValue(null)
            fileChooserCallback = filePathCallback

            val intent = fileChooserParams?.createIntent()
            return try {
                fileChooserLauncher.launch(intent)
                true
            } catch (_: ActivityNotFoundException) {
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = null
                false
            }
        }

        /**
         * Sends page console output to the log; returning true marks the message as handled.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Timber.tag("WizardFragment").d("${consoleMessage.message()} -- From line ${consoleMessage.lineNumber()} of ${consoleMessage.sourceId()}")
            return true
        }
    }

    /**
     * Each method answers the page synchronously with a JSON string.
     */
    inner class JsBridge : BridgeBase() {

        @JavascriptInterface
        fun finalizeWizard(
            token: String,
            companyId: String,
            idLicense: String,
            idSalesPoint: String,
            printerJson: String,
        ): String {
            // Ids must parse as Long: "42" becomes 42L, while "abc" throws and the page gets a
            // Failure carrying the exception message. Success is returned as soon as the save is
            // subscribed. The login result reaches the page later through onWizardLoginSuccess,
            // and save errors are only printed.
            try {
                val printer = gson.fromJson(printerJson, WizardPrinter::class.java)

                val data = WizardData(
                    token = token,
                    companyId = companyId,
                    idLicense = idLicense.toLong(),
                    idSalesPoint = idSalesPoint.toLong(),
                    printer = printer,
                )
                return viewModel
                    .saveWizard(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { (loginToken, username) ->
                            binding.webView.post {
                                // Runs on the WebView's queue; JSONObject.quote escapes both
                                // values into JavaScript string literals.
                                binding.webView.evaluateJavascript(
                                    "onWizardLoginSuccess(${JSONObject.quote(loginToken)}, ${JSONObject.quote(username)})",
                                    null,
                                )
                                // The page's data leads on to the progress screen, which activates with it.
                                androidx.work.impl.model.d(this@WizardFragment, 10).invoke(loginToken)
                            }
                        },
                        { it.printStackTrace() },
                    ).let {
                        // Kept in disposables so the save subscription can be disposed along with
                        // the others.
                        disposables.add(it)
                        gson.toJson(JSBridgeResponse.Success(Unit))
                    }
            } catch (e: Exception) {
                return gson.toJson(JSBridgeResponse.Failure(ErrorKind.UNKNOWN_ERROR, e.message))
            }
        }

        @JavascriptInterface
        fun retrieveSerialNumber(printerIp: String, printerModel: String): String {
            // Blocks the calling bridge thread until the serial number arrives. An unknown model
            // name makes valueOf throw, which is returned as a Failure.
            try {
                return viewModel
                    .printerSerialNumber(PrinterModel.valueOf(printerModel), printerIp)
                    .subscribeOn(FlowSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .blockingGet()
                    .let { response -> gson.toJson(response) }
            } catch (e: Exception) {
                return gson.toJson(JSBridgeResponse.Failure(ErrorKind.UNKNOWN_ERROR, e.message))
            }
        }

        /**
         * With no try/catch here, an error from the view model is rethrown by blockingGet instead
         * of being wrapped as a Failure.
         */
        @JavascriptInterface
        fun getDeviceDetails(): String = viewModel
            .getDeviceDetails()
            .subscribeOn(FlowSchedulers.io())
            .map { details -> gson.toJson(details) }
            .observeOn(AndroidSchedulers.mainThread())
            .blockingGet()
    }

    /**
     * Shows the error view with the given texts and hides the loading indicator.
     */
    fun showError(msg: String, details: String) {
        errorShown = true
        with(binding) {
            errorView.visibility = View.VISIBLE
            errorMessage.text = msg
            errorDetails.text = details
            loading.visibility = View.GONE
        }
    }

    companion object
}
