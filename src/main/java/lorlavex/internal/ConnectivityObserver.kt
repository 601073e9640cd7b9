/*
 * Tracks whether the device has a usable network and lets a coroutine suspend until it does. A
 * state flow starts DISCONNECTED and is set once at construction from the active network's
 * transports. The first wait then registers a system callback, once only, whose onAvailable and
 * onLost events keep the flow current. Waiting runs on the IO dispatcher and throws
 * TimeoutException if CONNECTED does not appear in time. With a null ConnectivityManager the state
 * stays DISCONNECTED, so every wait times out.
 */
package lorlavex.internal

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import app.lorlavex.ConnectionStatus
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal class ConnectivityObserver(
    private val connectivityManager: ConnectivityManager?,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private val connectionState = MutableStateFlow(ConnectionStatus.DISCONNECTED)

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            connectionState.update { ConnectionStatus.CONNECTED }
        }

        override fun onLost(network: Network) {
            connectionState.update { ConnectionStatus.DISCONNECTED }
        }
    }

    /**
     * Makes repeated or concurrent waits register the callback only once; nothing here resets it.
     */
    private val callbackRegistered = AtomicBoolean(false)

    init {
        updateConnectionState()
    }

    suspend fun awaitConnectionWithTimeout(timeoutMillis: Long) = withContext(ioDispatcher) {
        registerNetworkCallback()
        // Early exit if already connected
        if (connectionState.value == ConnectionStatus.CONNECTED) {
            return@withContext
        }

        // Yields null on timeout and true once the flow holds CONNECTED; for example, 5000 ms with
        // no onAvailable gives null and the exception below.
        val connected = withTimeoutOrNull(timeoutMillis) {
            connectionState.first { it == ConnectionStatus.CONNECTED }
            true
        }

        if (connected != true) {
            throw TimeoutException("Failed to connect within $timeoutMillis ms")
        }
    }

    private fun registerNetworkCallback() {
        if (connectivityManager == null) {
            return
        }

        if (callbackRegistered.compareAndSet(false, true)) {
            // Re-reads the state just before registering, since the network may have changed after
            // construction.
            updateConnectionState()
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addCapability(NET_CAPABILITY_INTERNET).build(), networkCallback)
        }
    }

    private fun updateConnectionState() {
        val connected = connectivityManager?.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.run {
                // Any one of these transports counts as connected; a null network or null
                // capabilities falls through to false.
                hasTransport(TRANSPORT_WIFI) || hasTransport(TRANSPORT_CELLULAR) || hasTransport(TRANSPORT_ETHERNET) || hasTransport(TRANSPORT_BLUETOOTH)
            }
        } ?: false
        connectionState.update {
            when (connected) {
                true -> ConnectionStatus.CONNECTED
                false -> ConnectionStatus.DISCONNECTED
            }
        }
    }

    companion object
}
