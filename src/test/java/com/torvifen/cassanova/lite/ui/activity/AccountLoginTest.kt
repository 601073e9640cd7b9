package com.torvifen.cassanova.lite.ui.activity

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.util5.AccountUtils
import com.google.android.material.textfield.TextInputLayout
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.service.AccountService
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendStore
import stubs.backend.BackendStubServer

/**
 * The app's account type as Android's accounts reach it: the manifest's authenticator service opens
 * the login screen, whose page hands the bridge a token of the backend stand-in; on a device with no
 * account, the backend's account call with that token names the account, kept with the token as the
 * app's credentials, which the splash reads. The sign-in form's login screen, started with the
 * account manager's response, ends with the token of the user code and password the form takes;
 * with an account kept, it first signs in by itself with the account's credentials.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountLoginTest {

    private val server = BackendStubServer(BackendStore.demo(), 0).apply { start() }

    @After
    fun stopServer() {
        System.clearProperty("cassanova.backend.domain")
        RxJavaPlugins.reset()
        server.stop()
    }

    @Test
    fun addingTheAccountOpensTheLoginScreenWhosePageTokenNamesAndKeepsIt() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        System.setProperty("cassanova.backend.domain", server.domain())
        val app = ApplicationProvider.getApplicationContext<Application>()
        val type = app.getString(R.string.authentication_account_type)
        assertTrue(AccountManager.get(app).getAccountsByType(type).isEmpty())

        // The manifest registers the authenticator service for the app's account type.
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName)
        val service = app.packageManager.queryIntentServices(bind, PackageManager.GET_META_DATA).single().serviceInfo
        assertEquals(AccountService::class.java.name, service.name)
        val xml = app.resources.getXml(service.metaData.getInt(AccountManager.AUTHENTICATOR_META_DATA_NAME))
        while (xml.name != "account-authenticator") xml.next()
        assertEquals(type, app.getString(xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "accountType", 0)))

        // AccountManager.addAccount binds the service and asks its authenticator.
        shadowOf(app).grantPermissions("android.permission.ACCOUNT_MANAGER")
        val results = mutableListOf<Bundle>()
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { results.add(value) }
            override fun onRequestContinued() {}
            override fun onError(errorCode: Int, errorMessage: String?) {}
        }
        val authenticator = IAccountAuthenticator.Stub.asInterface(
            Robolectric.buildService(AccountService::class.java, bind).create().get().onBind(bind))
        authenticator.addAccount(response, type, null, null, Bundle())
        val login = results.single().getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals(TSAccountLoginActivity::class.java.name, login.component!!.className)

        // A refused password: the page calls the bridge's error path, and the login screen closes cancelled.
        val refused = Robolectric.buildActivity(TSAccountLoginActivity::class.java, login).setup().get()
        refused.LoginJsBridge().onLoginError("wrong code or password")
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).resultCode)
        assertTrue(refused.isFinishing)

        // The page signs the account in at the sign-in service and hands the token to the bridge.
        val token = JSONObject(URL(server.domain() + "/access-token?code=demo&password=demo").readText()).getString("token")
        val activity = Robolectric.buildActivity(TSAccountLoginActivity::class.java, login).setup().get()
        activity.LoginJsBridge().onLoginSuccessful(token)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(token, results.last().getString(AccountManager.KEY_AUTHTOKEN))
        // The backend's account call with the page's token named the account and gave its password.
        val account = AccountUtils.findAccount(app, AccountUtils.getUserId(app))!!
        assertEquals("demo", account.name)
        assertEquals("demo", AccountManager.get(app).getPassword(account))
        assertEquals(token, AccountManager.get(app).peekAuthToken(account, "auth_cassanova_token"))
    }

    /** Runs the main looper, letting background work finish, until [done], for at most 30 s. */
    private fun idleUntil(done: () -> Boolean): Boolean {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theSignInFormsLoginScreenRefusesAWrongPasswordAndEndsWithTheToken() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        System.setProperty("cassanova.backend.domain", server.domain())
        val backendAccount = server.store.json().getJSONArray("accounts").getJSONObject(0).put("password", "old")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // An error in the sign-in's result handling (a crash on a device) is kept here.
        val crashes = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { crashes.add(it) }
        val results = mutableListOf<Bundle>()
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { results.add(value) }
            override fun onRequestContinued() {}
            override fun onError(errorCode: Int, errorMessage: String?) {}
        }
        // Started as the account manager starts a login screen, which the manifest registers.
        val login = Intent(app, AccountLoginActivity::class.java)
            .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, AccountAuthenticatorResponse(response))
        assertNotNull(app.packageManager.resolveActivity(login, 0))
        val activity = Robolectric.buildActivity(AccountLoginActivity::class.java, login).setup().get()
        val screen = { activity.findViewById<View>(R.id.container) }

        // The automatic attempt (no account, empty fields) is refused, and the form shows with the message.
        val wrongLogin = app.getString(R.string.activation_wrong_login)
        assertEquals(true, idleUntil { texts(screen()).contains(wrongLogin) })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login).visibility)
        // The password field hides what is typed.
        assertEquals(true, activity.findViewById<TextView>(R.id.password).transformationMethod is PasswordTransformationMethod)
        assertEquals(true, idleUntil { !texts(screen()).contains(wrongLogin) })
        activity.findViewById<TextInputLayout>(R.id.usercodeLayout).editText!!.setText("demo")
        activity.findViewById<TextView>(R.id.password).apply { text = "wrong" }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(true, idleUntil { texts(screen()).contains(wrongLogin) })

        // The right password ends the screen with the account and its token, which the response gets too.
        activity.findViewById<TextView>(R.id.password).apply { text = "old" }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(true, idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("demo", result.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))
        val account = AccountUtils.findAccount(app, "demo")!!
        assertEquals(AccountManager.get(app).peekAuthToken(account, "auth_cassanova_token"), result.getStringExtra(AccountManager.KEY_AUTHTOKEN))
        assertEquals(result.getStringExtra(AccountManager.KEY_AUTHTOKEN), results.single().getString(AccountManager.KEY_AUTHTOKEN))

        // With the account kept, a screen started again signs in by itself with its credentials.
        val kept = Robolectric.buildActivity(AccountLoginActivity::class.java, login).setup().get()
        assertEquals(true, idleUntil { kept.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(kept).resultCode)

        // The password changed to "demo" at the backend: the kept one is refused, and demo / demo
        // typed and the sign-in key tapped end the screen with the account and a new token.
        backendAccount.put("password", "demo")
        val again = Robolectric.buildActivity(AccountLoginActivity::class.java, login).setup().get()
        assertEquals(true, idleUntil { texts(again.findViewById(R.id.container)).contains(wrongLogin) })
        again.findViewById<TextInputLayout>(R.id.usercodeLayout).editText!!.setText("demo")
        again.findViewById<TextView>(R.id.password).text = "demo"
        again.findViewById<View>(R.id.login).performClick()
        assertEquals(true, idleUntil { again.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        val newResult = shadowOf(again).resultIntent
        assertEquals("demo", newResult.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))
        assertEquals(AccountManager.get(app).peekAuthToken(account, "auth_cassanova_token"), newResult.getStringExtra(AccountManager.KEY_AUTHTOKEN))
        assertEquals(newResult.getStringExtra(AccountManager.KEY_AUTHTOKEN), results.last().getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
