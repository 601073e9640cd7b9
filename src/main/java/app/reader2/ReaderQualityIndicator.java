/*
 * Immutable snapshot of one command's link statistics. Stats is the mutable accumulator that
 * QualityTracker and ReaderController update during an exchange. The constructor copies every
 * field and formats the start time through TimeUtils.getGMTDateAndTime. Later changes to the same
 * Stats therefore leave an indicator already built unchanged. toString renders every field for
 * logging and quotes the string ones.
 */
package app.reader2;

import com.fenvevo.base.common.util.TimeUtils;

import java.util.Date;

public final class ReaderQualityIndicator {
    public static final class Stats {
        /**
         * Set when the command is sent; durationMs is measured from it.
         */
        public Date timeStamp;
        public long durationMs;
        /**
         * Response length minus 4 framing bytes.
         */
        public int rspLength;
        /**
         * Command frame length minus 4 framing bytes.
         */
        public int cmdLength;
        /**
         * Counters from ackRecv through recvTimeouts start at zero for each command and are
         * incremented by ReaderController, except resend, which ResendTask increments.
         */
        public int ackRecv;
        public int errorRecv;
        public int nackRecv;
        public int resend;
        public int nackSent;
        public int ackTimeouts;
        public int recvTimeouts;
        /**
         * Filled from the CardReaderError on a fatal error; it stays zero otherwise.
         */
        public int errorCode;
        /**
         * moduleId and commandId are recorded only outside protected mode, as hex strings.
         */
        public String moduleId;
        public String commandId;
        public String seqNo;
        /**
         * rndSrv comes from the sent frame and rndPed from the response; both are recorded only in
         * protected mode.
         */
        public String rndSrv;
        public String rndPed;
    }

    public final long durationMs;
    public final int rspLength;
    public final int cmdLength;
    public final int ackRecv;
    public final int errorRecv;
    public final int nackRecv;
    public final int resend;
    public final int nackSent;
    public final int ackTimeouts;
    public final int recvTimeouts;
    public final int errorCode;

    public final String moduleId;
    public final String commandId;
    public final String seqNo;
    public final String rndSrv;
    public final String rndPed;
    public final String timeStamp;

    public ReaderQualityIndicator(Stats stats) {
        // The Date is turned into a formatted string here, so the indicator holds text rather than
        // a mutable Date.
        this.timeStamp = TimeUtils.getGMTDateAndTime(stats.timeStamp);
        this.durationMs = stats.durationMs;
        this.rspLength = stats.rspLength;
        this.cmdLength = stats.cmdLength;
        this.ackRecv = stats.ackRecv;
        this.errorRecv = stats.errorRecv;
        this.nackRecv = stats.nackRecv;
        this.resend = stats.resend;
        this.nackSent = stats.nackSent;
        this.ackTimeouts = stats.ackTimeouts;
        this.recvTimeouts = stats.recvTimeouts;
        this.errorCode = stats.errorCode;
        this.moduleId = stats.moduleId;
        this.commandId = stats.commandId;
        this.seqNo = stats.seqNo;
        this.rndSrv = stats.rndSrv;
        this.rndPed = stats.rndPed;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReaderQualityIndicator{timeStamp='");
        sb.append(this.timeStamp);
        sb.append('\'');
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(", rspLength=");
        sb.append(this.rspLength);
        sb.append(", cmdLength=");
        sb.append(this.cmdLength);
        sb.append(", ackRecv=");
        sb.append(this.ackRecv);
        sb.append(", errorRecv=");
        sb.append(this.errorRecv);
        sb.append(", nackRecv=");
        sb.append(this.nackRecv);
        sb.append(", resend=");
        sb.append(this.resend);
        sb.append(", nackSent=");
        sb.append(this.nackSent);
        sb.append(", ackTimeouts=");
        sb.append(this.ackTimeouts);
        sb.append(", recvTimeouts=");
        sb.append(this.recvTimeouts);
        sb.append(", errorCode=");
        sb.append(this.errorCode);
        sb.append(", moduleId='");
        sb.append(this.moduleId);
        sb.append('\'');
        sb.append(", commandId='");
        sb.append(this.commandId);
        sb.append('\'');
        sb.append(", seqNo='");
        sb.append(this.seqNo);
        sb.append('\'');
        sb.append(", rndSrv='");
        sb.append(this.rndSrv);
        sb.append('\'');
        sb.append(", rndPed='");
        // The helper appends rndPed and the closing quote and brace, then returns the finished
        // string.
        return android.support.v4.media.BuilderAppendHelpers.appendToString(sb, this.rndPed, "'}");
    }
}
