/*
 * Holds the connection state and the two worker-thread slots shared by a socket connection
 * service, and reports state changes to a Handler. setState posts message 1 with the new state as
 * arg1, but only when the state actually changes. stop closes any connecting or connected socket,
 * clears both thread fields and returns to STATE_NONE. Both methods lock the instance, the same
 * monitor NetworkConnectionService uses for its thread fields.
 */
package net.melroro;

import android.os.Handler;

import java.util.Objects;

import java.io.IOException;
import java.net.Socket;

public abstract class BaseConnectionService {
    public static final int STATE_NONE = 0;
    public NetworkConnectionService.ConnectThread connectThread;
    public NetworkConnectionService.ConnectedThread connectedThread;
    public final Handler handler;
    public int state = STATE_NONE;

    public abstract class ConnectThreadBase extends Thread {
        public ConnectThreadBase() {
        }
    }

    public abstract class ConnectedThreadBase extends Thread {
        public ConnectedThreadBase() {
        }
    }

    public BaseConnectionService(Handler handler) {
        this.handler = handler;
    }

    /**
     * Setting the state to its current value posts nothing, so the handler sees each transition
     * once.
     */
    public final synchronized void setState(int i) {
        if (this.state != i) {
            this.state = i;
            this.handler.obtainMessage(1, i, -1).sendToTarget();
        }
    }

    /**
     * Clearing the fields here lets a ConnectedThread whose read fails on the closed socket see
     * that it was replaced and stay quiet.
     */
    public final synchronized void stop() {
        NetworkConnectionService.ConnectThread connectThread = this.connectThread;
        if (connectThread != null) {
            Socket socket = connectThread.socket;
            try {
                socket.close();
            } catch (IOException unused) {
                Objects.toString(socket.getInetAddress());
            }
            this.connectThread = null;
        }
        NetworkConnectionService.ConnectedThread connectedThread = this.connectedThread;
        if (connectedThread != null) {
            try {
                connectedThread.socket.close();
            } catch (IOException unused2) {
            }
            this.connectedThread = null;
        }
        setState(STATE_NONE);
    }
}
