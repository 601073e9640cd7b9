/*
 * Frames outgoing commands for the ReaderController and reads decoded replies out of the responses
 * map. sendCommand encodes the command with the next sequence number. It then waits on the
 * controller's latch until the previous exchange releases it, and installs a fresh latch. Under
 * the controller's lock it records the pending frame, advances the state, stores the callback and
 * expected sequence, starts quality stats, schedules the ack timeout and writes the frame. The
 * latch makes each send wait until the preceding exchange has counted it down.
 */
package app.reader2;

import android.util.Base64;

import app.frame.FrameCodec;
import app.message.CardReader;
import app.message.FrameMessage;
import support.LogUtils;
import app.util.hex.HexCodec;

import java.util.Objects;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public final class CommandSender {
    // Constants
    public static final int LEAVE_PROTECTED_MODE_TIMEOUT_MS = 5000;
    public static final String LOAD_FILE_COMMAND = "0209";
    public static final String PREPARE_FILE_LOAD_COMMAND = "0208";
    public static final int TIMEOUT_GET_DEVICE_INFO_MS = 30000;

    // Fields
    public HashMap responses;
    public int sequenceNumber;
    public ReaderController controller;

    public final byte[] getResponseBytes(CardReader.Key key) {
        // The stored data is Base64 text decoded with default flags. A key with no entry makes the
        // cast value null, so the field access throws.
        return Base64.decode(((CardReader) this.responses.get(key)).encodedData, 0);
    }

    public final int getResponseCode(CardReader.Key key) {
        return ((CardReader) this.responses.get(key)).code;
    }

    public final void sendCommand(byte[] commandData, ResultCallback2 callback, int timeoutMs) {
        HexCodec.bytesToHex(commandData);
        // Uses the current number and then increments it, so consecutive sends carry consecutive
        // numbers.
        byte[] encodedFrame = FrameCodec.encode(this.sequenceNumber++, commandData);
        HexCodec.bytesToHex(encodedFrame);

        ReaderController controller = this.controller;

        Objects.toString(callback);

        try {
            byte frameSequence = encodedFrame[3];
            synchronized (this) {
                // Blocks while holding this sender's lock, so other sends on the same sender queue
                // up behind it.
                controller.latch.await();
                frameSequence = encodedFrame[3];
                controller.latch = new CountDownLatch(1);
            }
        } catch (InterruptedException e) {
            LogUtils.logError("InterruptedException: " + e);
            return;
        }

        synchronized (controller) {
            controller.pendingCommand = encodedFrame;
            controller.setState(controller.state.onCommandSent());

            Objects.toString(callback);

            controller.resultCallback = callback;
            // Masking turns the signed sequence byte into 0..255, so byte -2 becomes 254. This is
            // the form onMessage compares against.
            controller.expectedSequence = encodedFrame[3] & 255;

            controller.timeoutMs = timeoutMs;

            FrameMessage frameMessage = new FrameMessage(encodedFrame);
            controller.qualityTracker.startStats(frameMessage);

            // The ack wait grows with frame size at 50 ms per byte plus 2500 ms. A 20-byte frame
            // therefore waits 20*50+2500 = 3500 ms.
            controller.handler.postDelayed(controller.ackTimeoutTask,
                    (long) (encodedFrame.length * 50 + 2500));

            HexCodec.bytesToHex(encodedFrame);

            controller.transport.write(encodedFrame);
        }
    }
}
