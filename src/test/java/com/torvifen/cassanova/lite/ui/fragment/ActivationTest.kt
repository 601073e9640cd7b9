package com.torvifen.cassanova.lite.ui.fragment

import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.google.android.material.textfield.TextInputLayout
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.lite.ui.activity.ActivationActivity
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.application.Hilt_App
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStore
import stubs.backend.BackendStubServer

/**
 * The activation as the launcher starts it: a stored activation survives a process restart; the
 * wizard page's data leads to the progress screen, whose activation step meets the licence refusal;
 * a user signs in to the backend stand-in, sees the account's sales points and meets the licence refusal.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ActivationTest {

    private val server = BackendStubServer(BackendStore.demo(), 0).apply { start() }

    @After
    fun stopServer() {
        System.clearProperty("cassanova.backend.domain")
        server.stop()
    }

    private fun startApp(): Application {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        System.setProperty("cassanova.backend.domain", server.domain())
        return ApplicationProvider.getApplicationContext()
    }

    private fun launch(context: Context): ActivationActivity {
        val intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(ActivationActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper, letting background work finish, until [done], for at most 30 s (a loaded machine is slow). */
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
    fun aStoredActivationOpensTheMainScreenAfterARestart() {
        val app = startApp()
        val component = (app as Hilt_App).generatedComponent() as AppComponent
        component.authenticationManagerProvider.get().saveCredentials("token", "demo", "demo")
        component.activationManagerProvider.get().saveActivation(ActivationImpl().setDemo(false).setLicenseId(5L).setSalesPointId(10L))
        // A new process has only the stored file.
        component.activationManagerProvider.get().activation = null

        val activity = launch(app)
        assertEquals(true, idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theWizardPagesDataMeetsTheLicenceRefusalOnTheProgressScreen() {
        val app = startApp()
        val host = launch(app).supportFragmentManager.findFragmentById(R.id.activationNavHost) as NavHostFragment
        assertEquals(true, idleUntil { host.navController.currentDestination?.id == R.id.wizardDestination })
        // The page signs in at the backend and hands the bridge its token, company, licence, sales point and printer.
        val token = JSONObject(URL(server.domain() + "/access-token?code=demo&password=demo").readText()).getString("token")
        val bridge = (host.childFragmentManager.primaryNavigationFragment as WizardFragment).JsBridge()
        assertEquals("Success", JSONObject(bridge.finalizeWizard(token, "1", "77", "10", "{\"type\":\"None\"}")).getString("type"))
        assertEquals(true, idleUntil { host.navController.currentDestination?.id == R.id.wizardProgressDestination })

        // The activation step signs the page's account in and asks for the licence, which the stand-in refuses.
        val screen = { host.childFragmentManager.primaryNavigationFragment!!.requireView() }
        val refused = {
            screen().findViewById<View>(R.id.errorView).visibility == View.VISIBLE &&
                screen().findViewById<TextView>(R.id.errorMessage).text.toString() == "403Forbidden"
        }
        assertEquals(true, idleUntil(refused))
        val accounts = AccountManager.get(app)
        val account = accounts.getAccountsByType(app.getString(R.string.authentication_account_type)).single()
        assertEquals("demo", account.name)

        // Retry runs the step again (a new sign-in) to the same refusal; nothing is activated.
        val signedIn = accounts.peekAuthToken(account, "auth_cassanova_token")
        screen().findViewById<View>(R.id.retryButton).performClick()
        assertEquals(true, idleUntil { accounts.peekAuthToken(account, "auth_cassanova_token") != signedIn && refused() })
        assertEquals(null, ((app as Hilt_App).generatedComponent() as AppComponent).activationManagerProvider.get().activation)
    }

    @Test
    fun aUserSignsInPicksASalesPointAndMeetsTheLicenceRefusal() {
        val app = startApp()
        val activity = launch(app)
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.activationNavHost) as NavHostFragment).navController
        idleUntil { navController.currentDestination?.id == R.id.wizardDestination }
        // Nothing in the code leads here (the splash goes to the wizard): the sign-in screen is opened in the graph.
        navController.navigate(R.id.authenticationDestination)
        val host = activity.supportFragmentManager.findFragmentById(R.id.activationNavHost) as NavHostFragment
        val screen = { host.childFragmentManager.primaryNavigationFragment!!.requireView() }

        // The screen signs in by itself as it opens: with no account and empty fields the backend refuses,
        // and the form, hidden until then, shows.
        val wrongLogin = app.getString(R.string.activation_wrong_login)
        assertEquals(true, idleUntil { texts(screen()).contains(wrongLogin) })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.usercodeLayout, R.id.passwordLayout, R.id.login).map { screen().findViewById<View>(it).visibility })

        // A wrong password gets its message again once the first one is gone.
        assertEquals(true, idleUntil { !texts(screen()).contains(wrongLogin) })
        screen().findViewById<TextInputLayout>(R.id.usercodeLayout)!!.editText!!.setText("demo")
        screen().findViewById<TextView>(R.id.password)!!.apply { text = "wrong" }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(true, idleUntil { texts(screen()).contains(wrongLogin) })

        screen().findViewById<TextView>(R.id.password)!!.apply { text = "demo" }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(true, idleUntil { navController.currentDestination?.id == R.id.salesPointsDestination })
        val account = AccountManager.get(app).getAccountsByType(app.getString(R.string.authentication_account_type)).single()
        assertEquals("demo", account.name)

        val list = { screen().findViewById<RecyclerView>(R.id.salesPointsRecyclerView)!! }
        assertEquals(true, idleUntil { host.childFragmentManager.primaryNavigationFragment is SalesPointsFragment && list().adapter?.itemCount == 1 })
        list().measure(0, 0); list().layout(0, 0, 1000, 1000)
        assertEquals(true, texts(list()).contains("Demo shop"))
        list().getChildAt(0).performClick()

        assertEquals(true, idleUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("403Forbidden", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.salesPointsDestination, navController.currentDestination?.id)
    }
}
