/*
 * Checks ConnectivityObserver's wait with a timeout of 50 both ways. With Robolectric's
 * ConnectivityManager the wait returns; with no manager at all it throws a TimeoutException.
 */
package lorlavex.internal

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The store waits for the network before it talks to the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConnectivityObserverTest {
    @Test
    fun connectedDeviceDoesNotWait() = runBlocking {
        val manager = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(ConnectivityManager::class.java)
        // The host's network is up: the wait returns at once.
        ConnectivityObserver(manager, Dispatchers.Unconfined).awaitConnectionWithTimeout(50)
    }

    @Test
    fun noConnectivityEndsInTimeout() {
        assertThrows(TimeoutException::class.java) {
            // A null manager gives the observer nothing to watch, so the wait runs out. The
            // TimeoutException passes out of runBlocking to assertThrows.
            runBlocking { ConnectivityObserver(null, Dispatchers.Unconfined).awaitConnectionWithTimeout(50) }
        }
    }
}
