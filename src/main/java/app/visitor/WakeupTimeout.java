/*
 * Runnable posted after the setup command write; unless removed from the transport's handler
 * first, it logs a warning and fails the connection.
 */
package app.visitor;

import static logging.Logger.logWarning;

public final class WakeupTimeout implements Runnable {
    public final BluetoothTransport transport;

    public WakeupTimeout(BluetoothTransport transport) {
        this.transport = transport;
    }

    @Override
    public final void run() {
        logWarning("Wakeup timeout reached");
        transport.failConnection();
    }
}
