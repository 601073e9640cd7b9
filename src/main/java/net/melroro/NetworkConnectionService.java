/*
 * Manages a TCP connection to a host on port 9100 in two stages, each on its own thread. connect
 * tears down existing threads, starts a ConnectThread and sets state 1. A successful socket
 * connect calls connected, which starts a ConnectedThread, posts message 4 with the peer address
 * and sets state 2. The ConnectedThread posts each received chunk as message 2. End of stream or a
 * read error posts message 5 with a toast text and calls stop. The thread fields and state are
 * guarded by the service monitor.
 */
package net.melroro;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;

import java.util.Arrays;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class NetworkConnectionService extends BaseConnectionService {
    public static final int STATE_NONE2 = 0;

    public final class ConnectThread extends BaseConnectionService.ConnectThreadBase {
        public final String host;
        public final int port = 9100;
        public final Socket socket;
        /**
         * The connect timeout is in milliseconds, so a host that doesn't answer fails after 15
         * seconds.
         */
        public final int timeout = 15000;

        /**
         * The socket is created unconnected; run does the blocking connect off the caller's
         * thread.
         */
        public ConnectThread(String str) {
            this.host = str;
            this.socket = new Socket();
        }

        @Override
        public final void run() {
            setName("ConnectThread" + this.host);
            try {
                this.socket.connect(new InetSocketAddress(this.host, this.port), this.timeout);
                // Clears connectThread before calling connected; otherwise connected would treat
                // this thread as a stale attempt and close the socket it is about to use.
                synchronized (NetworkConnectionService.this) {
                    NetworkConnectionService.this.connectThread = null;
                }
                NetworkConnectionService.this.connected(this.socket);
            } catch (IOException e) {
                try {
                    e.printStackTrace();
                    this.socket.close();
                } catch (IOException unused) {
                    Objects.toString(this.socket.getInetAddress());
                }
                Handler handler = NetworkConnectionService.this.handler;
                Message obtainMessage = handler.obtainMessage(5);
                Bundle bundle = new Bundle();
                bundle.putString("toast", "Unable to connect device");
                obtainMessage.setData(bundle);
                handler.sendMessage(obtainMessage);
                // On failure connectThread still points here, so stop closes this socket again,
                // clears both slots and resets the state to 0.
                NetworkConnectionService.this.stop();
            }
        }
    }

    public final class ConnectedThread extends BaseConnectionService.ConnectedThreadBase {
        public final InputStream inputStream;
        public final OutputStream outputStream;
        public final Socket socket;

        /**
         * If fetching either stream throws IOException, that field is left null.
         */
        public ConnectedThread(Socket socket2) {
            InputStream inputStream2 = null;
            this.socket = socket2;
            OutputStream outputStream2 = null;
            try {
                inputStream2 = socket2.getInputStream();
                outputStream2 = socket2.getOutputStream();
            } catch (IOException unused) {
            }
            this.inputStream = inputStream2;
            this.outputStream = outputStream2;
        }

        @Override
        public final void run() {
            // Each read fills at most 1024 bytes, and only the bytes read are copied out. Reading
            // 300 bytes posts a 300-byte array with arg1 set to 300.
            byte[] bArr = new byte[1024];
            while (true) {
                try {
                    int read = this.inputStream.read(bArr);
                    // read returns -1 at end of stream, when the peer has closed; a zero-length
                    // read is still forwarded.
                    if (read >= 0) {
                        NetworkConnectionService.this.handler.obtainMessage(2, read, -1, Arrays.copyOfRange(bArr, 0, read)).sendToTarget();
                    } else {
                        Handler handler = NetworkConnectionService.this.handler;
                        Message obtainMessage = handler.obtainMessage(5);
                        Bundle bundle = new Bundle();
                        bundle.putString("toast", "Device connection was lost");
                        obtainMessage.setData(bundle);
                        handler.sendMessage(obtainMessage);
                        NetworkConnectionService.this.stop();
                        return;
                    }
                } catch (IOException unused) {
                    synchronized (NetworkConnectionService.this) {
                        // A read error caused by stop or connect closing this socket is ignored
                        // once this thread has been replaced or cleared, so no false
                        // connection-lost message is sent.
                        if (NetworkConnectionService.this.connectedThread != this) {
                            return;
                        }
                        Handler handler = NetworkConnectionService.this.handler;
                        Message obtainMessage = handler.obtainMessage(5);
                        Bundle bundle = new Bundle();
                        bundle.putString("toast", "Device connection was lost");
                        obtainMessage.setData(bundle);
                        handler.sendMessage(obtainMessage);
                        NetworkConnectionService.this.stop();
                    }
                    return;
                }
            }
        }
    }

    public NetworkConnectionService(Handler handler) {
        super(handler);
    }

    /**
     * Always starts over: any pending attempt and any live session are closed first, so each slot
     * holds at most one thread.
     */
    public final synchronized void connect(String str) {
        ConnectThread connectThread2 = this.connectThread;
        if (connectThread2 != null) {
            Socket socket = connectThread2.socket;
            try {
                socket.close();
            } catch (IOException unused) {
                Objects.toString(socket.getInetAddress());
            }
            this.connectThread = null;
        }
        ConnectedThread connectedThread2 = this.connectedThread;
        if (connectedThread2 != null) {
            try {
                connectedThread2.socket.close();
            } catch (IOException unused2) {
            }
            this.connectedThread = null;
        }
        this.connectThread = new ConnectThread(str);
        // This name is temporary; run renames the thread to ConnectThread plus the host once it
        // starts.
        this.connectThread.setName("NetworkService.ConnectThread");
        this.connectThread.start();
        // The method still holds the monitor here, so the new thread's synchronized steps and
        // connected wait until state 1 is set, and state 2 always follows it.
        setState(1);
    }

    /**
     * Called from ConnectThread.run after it has cleared connectThread. It closes any leftover
     * attempt or session, then hands the new socket to a fresh ConnectedThread.
     */
    public final synchronized void connected(Socket socket) {
        ConnectThread connectThread2 = this.connectThread;
        if (connectThread2 != null) {
            Socket socket2 = connectThread2.socket;
            try {
                socket2.close();
            } catch (IOException unused) {
                Objects.toString(socket2.getInetAddress());
            }
            this.connectThread = null;
        }
        ConnectedThread connectedThread2 = this.connectedThread;
        if (connectedThread2 != null) {
            try {
                connectedThread2.socket.close();
            } catch (IOException unused2) {
            }
            this.connectedThread = null;
        }
        this.connectedThread = new ConnectedThread(socket);
        this.connectedThread.setName("NetworkService.ConnectedThread");
        this.connectedThread.start();
        Message obtainMessage = this.handler.obtainMessage(4);
        Bundle bundle = new Bundle();
        // The peer address string goes under device_name in message 4, which is posted before the
        // state becomes 2.
        bundle.putString("device_name", socket.getInetAddress().toString());
        obtainMessage.setData(bundle);
        this.handler.sendMessage(obtainMessage);
        setState(2);
    }
}
