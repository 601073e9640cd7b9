/*
 * Sends a byte array over the transport named by connectionType. Only CONNECT_NETWORK delivers
 * data. It does so under the service's lock, writing to the connected thread's output stream when
 * the state is 2. It then posts the same bytes to the service handler as message 3.
 */
package net.melroro;

import printer.protocol.PrinterResponseHandler;

import java.io.IOException;

public final class ConnectionWriter {
    public NetworkConnectionService connection;
    public PrinterResponseHandler encoder;
    public ConnectionType connectionType;

    public enum ConnectionType {
        CONNECT_NONE,
        CONNECT_BLUETOOTH,
        CONNECT_NETWORK,
        CONNECT_USB
    }

    /**
     * A null array returns at once, and CONNECT_NONE falls to the default branch and does nothing.
     */
    public final void write(byte[] bArr) {
        if (bArr != null) {
            switch (this.connectionType) {
                case CONNECT_BLUETOOTH:
                    throw null;
                case CONNECT_NETWORK:
                    NetworkConnectionService networkConnectionService = this.connection;
                    // Holding the service monitor stops connect or stop from swapping
                    // connectedThread between the state check and the write.
                    synchronized (networkConnectionService) {
                        // State 2 is set only by connected() once the socket is up; in any other
                        // state the bytes are dropped silently.
                        if (networkConnectionService.state != 2) {
                            return;
                        }
                        NetworkConnectionService.ConnectedThread connectedThread = networkConnectionService.connectedThread;
                        connectedThread.getClass();
                        try {
                            connectedThread.outputStream.write(bArr);
                            networkConnectionService.handler.obtainMessage(3, -1, -1, bArr).sendToTarget();
                            return;
                        } catch (IOException unused) {
                            return;
                        }
                    }
                case CONNECT_USB:
                    throw null;
                default:
                    return;
            }
        }
    }
}
