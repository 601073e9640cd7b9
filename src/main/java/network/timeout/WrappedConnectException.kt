/*
 * A ConnectException that also carries an underlying cause, exposed by overriding cause.
 */
package network.timeout

import java.net.ConnectException

internal class WrappedConnectException(message: String, override val cause: Throwable?) : ConnectException(message)
