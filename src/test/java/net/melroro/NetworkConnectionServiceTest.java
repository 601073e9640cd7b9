/*
 * Runs NetworkConnectionService against a ServerSocket on the loopback address at port 9100. A
 * Handler subclass records each message the service posts, and the tests wait on those messages by
 * their what code. The tests cover a connection that is read and then lost, a refused connection,
 * and a second connect while one is open.
 */
package net.melroro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A network printer's connection on port 9100, with the printer played by a local socket. */
@RunWith(RobolectricTestRunner.class)
public class NetworkConnectionServiceTest {

    /** Keeps each message the service posts, in order. */
    static final class Recorder extends Handler {
        final BlockingQueue<Message> messages = new LinkedBlockingQueue<>();

        Recorder() {
            super(Looper.getMainLooper());
        }

        /**
         * All of Handler's send methods end in sendMessageAtTime, so overriding it catches every
         * post. Returning true without enqueuing means no message is ever handled on the looper.
         */
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // Message.obtain(msg) keeps a copy, so the recorded fields stay intact if the sender
            // reuses or recycles the original.
            messages.add(Message.obtain(msg));
            return true;
        }

        /**
         * Drops messages with other codes until one matches. Each wait lasts up to 10 seconds, and
         * an empty poll fails the test.
         */
        Message next(int what) throws InterruptedException {
            while (true) {
                Message m = messages.poll(10, TimeUnit.SECONDS);
                assertNotNull("no message " + what, m);
                if (m.what == what) {
                    return m;
                }
            }
        }
    }

    @Test
    public void printerRepliesArePostedAndALostConnectionResetsTheState() throws Exception {
        Recorder handler = new Recorder();
        NetworkConnectionService service = new NetworkConnectionService(handler);
        try (ServerSocket printer = new ServerSocket(9100, 1, InetAddress.getLoopbackAddress())) {
            service.connect("127.0.0.1");
            Socket side = printer.accept();

            // The what-1 messages carry the state in arg1: 1 during the attempt, 2 once connected,
            // and 0 after the connection ends, matching service.state below.
            assertEquals(1, handler.next(1).arg1);
            assertEquals(2, handler.next(1).arg1);

            side.getOutputStream().write(new byte[] {0x10, 0x00, 0x00, 0x0F});
            Message reply = handler.next(2);
            // arg1 holds the number of bytes read, 4 here, and obj holds the bytes themselves.
            assertEquals(4, reply.arg1);
            assertArrayEquals(new byte[] {0x10, 0x00, 0x00, 0x0F}, (byte[]) reply.obj);

            // Closing the printer's side ends the service's read, which posts the lost-connection
            // toast and then state 0.
            side.close();
            assertEquals("Device connection was lost", handler.next(5).getData().getString("toast"));
            assertEquals(0, handler.next(1).arg1);
            assertEquals(0, service.state);
        } finally {
            service.stop();
        }
    }

    @Test
    public void refusedConnectionTellsTheUserAndStops() throws Exception {
        Recorder handler = new Recorder();
        NetworkConnectionService service = new NetworkConnectionService(handler);
        // Nothing listens on 9100 here.
        service.connect("127.0.0.1");

        assertEquals("Unable to connect device", handler.next(5).getData().getString("toast"));
        // The attempt's state 1 may come before or after the toast; the stop always ends at 0.
        while (handler.next(1).arg1 != 0) {
        }
        assertEquals(0, service.state);
    }

    /** Connecting again while connected: the old connection's reader ends quietly and the new connection stays up. */
    @Test
    public void reconnectingWhileConnectedKeepsTheNewConnection() throws Exception {
        Recorder handler = new Recorder();
        NetworkConnectionService service = new NetworkConnectionService(handler);
        try (ServerSocket printer = new ServerSocket(9100, 1, InetAddress.getLoopbackAddress())) {
            // The timeout makes accept throw after 10 seconds if the second connection never
            // arrives, instead of blocking the test.
            printer.setSoTimeout(10000);
            service.connect("127.0.0.1");
            printer.accept();
            // Waits for a what-4 message before the next step.
            handler.next(4);

            service.connect("127.0.0.1");
            Socket side = printer.accept();
            handler.next(4);
            side.getOutputStream().write(new byte[] {0x10});
            assertArrayEquals(new byte[] {0x10}, (byte[]) handler.next(2).obj);
            // connected() sets state 2 under the service's lock just after the reader starts
            synchronized (service) {
                assertEquals(2, service.state);
            }
            // Scans the messages still queued, those not yet taken by next(), for a what-5 toast.
            for (Message m : handler.messages) {
                assertNotEquals(5, m.what);
            }
        } finally {
            service.stop();
        }
    }
}
