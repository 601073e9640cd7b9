package com.torvifen.cassanova.lite.ui.activity

import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.util5.AccountUtils
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.service.AccountService
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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
 * app's credentials, which the splash reads.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountLoginACCOUNTTest {

    private val server = BackendStubServer(BackendStore.demo(), 0).apply { start() }

    @After
    fun stopServer() {
        System.clearProperty("cassanova.backend.domain")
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
}
