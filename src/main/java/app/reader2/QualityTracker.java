/*
 * Collects link statistics for one command at a time. startStats runs when a command is sent and
 * replaces stats with a fresh Stats. That Stats is stamped with the time, the command length minus
 * 4 framing bytes, and the hex sequence number. It also holds the server random in protected mode,
 * or the module and command ids otherwise. ReaderController increments counters on stats directly.
 * buildIndicator runs on a response or a fatal error: it fills in the response length and elapsed
 * time, then snapshots stats into a ReaderQualityIndicator.
 */
package app.reader2;

import androidx.annotation.Nullable;

import app.message.FrameMessage;
import app.reader2.ReaderQualityIndicator.Stats;
import app.util.hex.HexCodec;

import java.util.Objects;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public final class QualityTracker {
    public boolean protectedMode;
    public Stats stats;
    public EventBus eventBus;

    public final ReaderQualityIndicator buildIndicator(@Nullable byte[] bArr) {
        if (bArr != null) {
            // The copy skips byte 0 and the last 3 bytes, so a 20-byte response records 16.
            // Responses must be at least 4 bytes long.
            byte[] bArr2 = new byte[(bArr.length - 4)];
            System.arraycopy(bArr, 1, bArr2, 0, bArr2.length);
            this.stats.rspLength = bArr2.length;
            if (this.protectedMode) {
                // The device random is the unsigned fifth byte of the response.
                this.stats.rndPed = HexCodec.toHexString(HexCodec.intToBytes(bArr[4] & 255, 0, 0));
            }
        }
        Stats stats = this.stats;
        // Requires startStats to have run first. Duration is the time now minus the stamp taken at
        // send time.
        stats.durationMs = new Date().getTime() - stats.timeStamp.getTime();
        return new ReaderQualityIndicator(this.stats);
    }

    public final void startStats(FrameMessage frameMessage) {
        Objects.toString(frameMessage);
        Stats stats = new Stats();
        stats.timeStamp = new Date();
        stats.cmdLength = frameMessage.data.length - 4;
        stats.seqNo = HexCodec.toHexString(HexCodec.intToBytes(frameMessage.sequenceNumber, 0, 0));
        stats.timeStamp = new Date();
        this.stats = stats;
        this.protectedMode = frameMessage.protectedMode;
        if (this.protectedMode) {
            this.stats.rndSrv = HexCodec.toHexString(HexCodec.intToBytes(frameMessage.random, 0, 0));
            return;
        }
        this.stats.commandId = HexCodec.toHexString(HexCodec.intToBytes(frameMessage.commandId, 0, 0));
        this.stats.moduleId = HexCodec.toHexString(HexCodec.intToBytes(frameMessage.moduleId, 0, 0));
    }
}
