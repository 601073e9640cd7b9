/*
 * Provides a lazily-started sharing marker whose only constructor sets kind to 1, so toString
 * reports the named form. The companion adds static helpers: a letter mapping, unwrapping of
 * nested sub-procedure steps, a reflective Android check, and TLS session opening.
 * openSecureConnection lets the caller configure a TlsConfigBuilder and adds a SecureRandom and
 * the first default X509 trust manager. It then passes the built TlsConfig to openSecureSession,
 * which opens the session over the connection's socket and its input and output channels.
 */
package app.receipt.query

import en.z0_2
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import network.ChannelConnection
import network.NetworkSocket
import app.procedure.BaseStep
import app.procedure.SubProcedureStep
import tls.TlsSupport
import tlsconfig.TlsConfig
import tlsconfig.TlsConfigBuilder

class AppUtils : z0_2 {

    @JvmField
    val kind: Int

    constructor() {
        kind = 1
    }

    /**
     * Any kind other than 1 falls back to the inherited toString. Since the only constructor sets
     * kind to 1, the named form is what is returned.
     */
    override fun toString(): String =
        when (kind) {
            1 -> "SharingStarted.Lazily"
            else -> super.toString()
        }

    companion object {
        const val DEFAULT_MODE = 0
        const val DEFAULT_INDEX = 0
        const val DEFAULT_COUNT = 0
        const val DEFAULT_OFFSET = 0

        // Maps 0..25 to 'A'..'Z'; larger values wrap around to 'A' again.
        @JvmStatic
        fun Int.toLetter() = (if (this + 65 >= 91) (this % 26 + 65) else (this + 65)).toChar().toString()

        /**
         * Recursively follows the root step of each nested sub-procedure, so a chain of
         * SubProcedureStep wrappers resolves to the first step that is not one. A plain step comes
         * back unchanged.
         */
        @JvmStatic
        fun BaseStep.unwrap(): BaseStep =
            if (this is SubProcedureStep<*, *>) this.innerProcedure.rootStep().unwrap() else this

        @JvmStatic
        fun isAndroid(): Boolean {
            // If an exception is thrown, we're definitely not on Android.
            return try {
                // Try to load the `android.os.Looper` class and see if it has the `getMainLooper()` method.
                val looperClass = Class.forName("android.os.Looper")
                val getMainLooperMethod = looperClass.getDeclaredMethod("getMainLooper")
                // getMainLooper is static, so it is invoked with a null receiver.
                val mainLooper = getMainLooperMethod.invoke(null)
                // A null result, meaning no main looper exists yet, also yields false.
                mainLooper != null
            } catch (e: ClassNotFoundException) {
                // Only these four exception types map to false. Any other throwable from loading
                // or invoking, such as a linkage error, reaches the caller.
                false
            } catch (e: NoSuchMethodException) {
                false
            } catch (e: IllegalAccessException) {
                false
            } catch (e: InvocationTargetException) {
                false
            }
        }

        // Builds a session config with the platform's default X509 trust manager.
        @JvmStatic
        suspend fun openSecureConnection(
            connection: ChannelConnection,
            context: kotlin.coroutines.d,
            block: TlsConfigBuilder.() -> Unit,
        ): NetworkSocket {
            val builder = TlsConfigBuilder()
            // The caller's block runs before options, name and entries are read below, so anything
            // it sets on the builder reaches the TlsConfig.
            block.invoke(builder)
            val random = SecureRandom()
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // store.
            factory.init(null as KeyStore?)
            val trustManagers = factory.trustManagers
            val list = ArrayList<X509TrustManager>()
            for (manager in trustManagers) {
                if (manager is X509TrustManager) {
                    list.add(manager)
                }
            }
            // first() throws NoSuchElementException if the factory returned no X509TrustManager;
            // when there are several, only the first is used.
            val manager = list.first()
            val options = builder.options
            val name = builder.name
            val entries = builder.entries
            return openSecureSession(connection, context, TlsConfig(random, entries, manager, options, name))
        }

        // Closes both channels and the socket if the session cannot be opened.
        @JvmStatic
        @Throws(IOException::class)
        suspend fun openSecureSession(
            connection: ChannelConnection,
            context: kotlin.coroutines.d,
            config: TlsConfig,
        ): NetworkSocket {
            // Any Throwable, cancellation included, triggers the cleanup, and the original
            // exception is rethrown unchanged, so callers see the real failure.
            try {
                return TlsSupport.openSession(
                    connection.socket,
                    connection.input,
                    connection.output,
                    config,
                    context,
                )
            } catch (e: Throwable) {
                connection.input.e(e)
                connection.output.e(e)
                connection.socket.close()
                throw e
            }
        }
    }
}
