/*
 * Writes the controller's pending command frame to the transport again and counts the resend in
 * the current stats. The exact same frame is reused, so its sequence number does not change.
 */
package app.reader2;

import app.reader2.ReaderQualityIndicator.Stats;
import app.util.hex.HexCodec;

public final class ResendTask implements Runnable {
    public final ReaderController controller;

    public ResendTask(ReaderController readerController) {
        this.controller = readerController;
    }

    @Override
    public final void run() {
        ReaderController controller = this.controller;
        HexCodec.bytesToHex(controller.pendingCommand);
        controller.transport.write(controller.pendingCommand);
        Stats stats = controller.qualityTracker.stats;
        if (stats != null) {
            stats.resend++;
        }
    }
}
