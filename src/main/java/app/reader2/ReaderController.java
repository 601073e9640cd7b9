/*
 * Drives one command/response exchange at a time with the card reader through a ReaderState
 * machine. CommandSender stores the pending frame and callback here and schedules the ack timeout.
 * onMessage parses each incoming frame, checks its sequence number, and dispatches to ack, nack,
 * event, error or response handling. Each of these moves the state and cancels or restarts the
 * ack, receive and transport timeout tasks on the handler. handleResponse and the error paths
 * count down the latch so the next command can proceed. Stats are updated along the way and
 * published as indicator events on the main looper.
 */
package app.reader2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import java.util.Objects;

import app.cardreader.CardReaderManager;
import app.cardreader.ServiceUuids;
import app.frame.FrameCodec;
import app.message.ErrorCodeEvent;
import app.frame.FrameException;
import app.message.FrameMessage;
import sumup.reader.CardReaderError;
import sumup.reader.ReaderParameters;
import app.reader.PinPlusReader;
import app.reader2.ReaderQualityIndicator.Stats;
import support.LogUtils;
import app.util.hex.HexCodec;
import app.visitor.Transport;

import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the communication with the card reader, this class is designed to handle a single reader instance
 */
public final class ReaderController {
    public ReaderState state;

    @VisibleForTesting
    public ReaderController(Context context, ReaderParameters readerParameters, PinPlusReader pinPlusReader) {
        // Starts in NOT_READY so onMessage ignores data and onFatalError2 only fires the transport
        // timeout until the state moves on.
        ReaderState notReady = ReaderState.NOT_READY;
        notReady.onEnter();
        this.state = notReady;
        this.context = context.getApplicationContext();
        // The no-argument Handler binds to the constructing thread's looper, which is where all
        // timeout tasks run.
        this.handler = new Handler();
        // The newest controller replaces any earlier one as the instance returned by getInstance.
        instance = this;
        this.parameters = readerParameters;
        CardReaderManager instance = CardReaderManager.getInstance();
        this.eventBus = instance.eventBus;

        QualityTracker qualityTracker = new QualityTracker();
        qualityTracker.eventBus = this.eventBus;
        this.qualityTracker = qualityTracker;
        this.reader = pinPlusReader;
    }

    public static ReaderController getInstance() {
        // Throws until a constructor has run.
        if (instance == null) throw new IllegalStateException("You must call prepare() before using this method.");
        return instance;
    }

    public static ReaderController instance;
    public final Context context;
    /**
     * Unsigned sequence of the command in flight; ordinary replies must carry it.
     */
    public int expectedSequence;
    /**
     * Sequence taken from the last ACK; a NACK must carry this value instead.
     */
    public int protectedSequence;
    public ResultCallback2 resultCallback;
    public final ReaderParameters parameters;
    public final EventBus eventBus;
    public byte[] pendingCommand;
    public PinPlusReader reader;
    public final Handler handler;
    public Transport transport;
    public int timeoutMs;
    /**
     * Gate between commands: CommandSender waits on it and replaces it, and releaseLatch counts it
     * down.
     */
    public CountDownLatch latch;
    public final AckTimeoutTask ackTimeoutTask = new AckTimeoutTask();
    public final ReceiveTimeoutTask receiveTimeoutTask = new ReceiveTimeoutTask();
    public final TransportTimeoutTask transportTimeoutTask = new TransportTimeoutTask();
    public final QualityTracker qualityTracker;

    /**
     * Runs when a state transition throws. The state is set to IDLE before onFatalError2 because
     * that method does nothing in NOT_READY or STOPPED. Going to IDLE first guarantees the
     * transmission error reaches the callback or reader. The latch is then freed so later sends
     * are not blocked.
     */
    public final void handleCommunicationFailure(BaseLoader exception) {
        LogUtils.logError("handleCommunicationFailedException() " + exception.getMessage());
        ReaderState idle = ReaderState.IDLE;
        idle.onEnter();
        setState(idle);
        onFatalError2(CardReaderError.TRANSMISSION_ERROR);
        releaseLatch();
    }

    public final void handleAckTimeout() {
        try {
            // Unparseable frames and wrong sequences are treated as an invalid response. errorRecv
            // is counted even when the transition fails.
            setState(this.state = this.state.onInvalidResponse());
        } catch (BaseLoader e) {
            handleCommunicationFailure(e);
        }
        Stats stats = this.qualityTracker.stats;
        if (stats != null) {
            stats.errorRecv++;
        }
    }

    public final void handleResponse(byte[] responseData) {
        // A reply has arrived, so the receive timer must not fire later.
        this.handler.removeCallbacks(this.receiveTimeoutTask);
        setState(this.state.onResponse());
        QualityTracker qualityTracker = this.qualityTracker;
        ReaderQualityIndicator buildIndicator = qualityTracker.buildIndicator(responseData);
        // Posted to the main looper so event bus subscribers receive it on the main thread.
        new Handler(Looper.getMainLooper()).post(new IndicatorEventPoster(qualityTracker, buildIndicator, responseData));
        try {
            if (this.resultCallback == null) {
                LogUtils.logError("Unexpected response received: " + (responseData == null ? "No Data" : HexCodec.bytesToHex(responseData)));
            } else {
                HexCodec.toHexString(responseData);
                // Strips framing by dropping byte 0 and the last 3 bytes, so a 12-byte frame gives
                // an 8-byte result. The callback is then cleared, so a later duplicate is logged
                // as unexpected.
                byte[] result = new byte[responseData.length - 4];
                System.arraycopy(responseData, 1, result, 0, result.length);
                this.resultCallback.onResult(result);
                this.resultCallback = null;
            }
        } finally {
            // The latch is released even if the callback throws, so the next command is not stuck
            // waiting.
            releaseLatch();
        }
    }

    public final void handleEvent(FrameMessage frameMessage) {
        int statusCode;
        try {
            byte[] payload = frameMessage.payload;
            if (payload == null || payload.length < 3) {
                throw new IllegalArgumentException("Payload is too short" + HexCodec.toHexString(payload));
            }
            // statusCode is the unsigned value of the third payload byte; 0x85 gives 133.
            statusCode = payload[2] & 255;
            if ((payload[2] & 128) == 128) {
                statusCode = (statusCode & 127) + 128;
            }
        } catch (IllegalArgumentException e) {
            // Short or missing payloads are dropped without posting any event.
            return;
        }
        ErrorCodeEvent errorCodeEvent = new ErrorCodeEvent();
        errorCodeEvent.code = statusCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (eventBus != null) {
                    eventBus.e(errorCodeEvent);
                }
            }
        });
    }

    /**
     * The timeout depends on reader type, checked in order: PIN CSR 20 s, Wuble 6 s, an air reader
     * service UUID 20 s, anything else 5 s.
     */
    public final void scheduleTimeout() {
        long j;
        if (this.parameters.isPinCsr) {
            j = 20000;
        } else if (this.parameters.isWubleReader) {
            j = 6000;
        } else {
            if (!ServiceUuids.isAirReader(this.parameters.serviceUuid)) {
                j = 5000;
            } else {
                j = 20000;
            }
        }

        this.handler.postDelayed(this.transportTimeoutTask, j);
    }

    /**
     * In NOT_READY, any queued transport timeout is replaced by one that runs at once. In STOPPED,
     * nothing happens. Otherwise the error code is stored in stats and an indicator is published.
     * The error goes to the waiting callback, or to the reader when there is none, and the reader
     * reference is then dropped.
     */
    public final synchronized void onFatalError2(CardReaderError cardReaderError) {
        if (this.state == ReaderState.NOT_READY) {
            this.handler.removeCallbacks(this.transportTimeoutTask);
            this.handler.post(this.transportTimeoutTask);
        } else if (this.state != ReaderState.STOPPED) {
            LogUtils.logError("onFatalError() " + cardReaderError);
            QualityTracker qualityTracker = this.qualityTracker;
            Stats stats = qualityTracker.stats;
            if (stats != null) {
                stats.errorCode = cardReaderError.errorCode;
                ReaderQualityIndicator buildIndicator = qualityTracker.buildIndicator(null);
                QualityTracker qualityTracker2 = this.qualityTracker;
                new Handler(Looper.getMainLooper()).post(new IndicatorEventPoster(qualityTracker2, buildIndicator, null));
            }
            if (this.resultCallback != null) {
                this.resultCallback.onError(cardReaderError);
                this.resultCallback = null;
            } else if (this.reader != null) {
                this.reader.handleTransportError(cardReaderError, null);
            }
            this.reader = null;
        }
    }

    /**
     * Called when data is received from the reader.
     */
    public final synchronized void onMessage(byte[] bArr) {
        ReaderState idle = ReaderState.IDLE;
        // Frames arriving outside an active exchange are logged and discarded.
        if (this.state == idle || this.state == ReaderState.STOPPED || this.state == ReaderState.NOT_READY) {
            LogUtils.logError("Ignoring response received in " + this.state);
            return;
        }
        HexCodec.bytesToHex(bArr);

        FrameMessage message;
        try {
            message = new FrameMessage(bArr);
        } catch (FrameException e) {
            LogUtils.logError("Invalid message received: " + e.getMessage());
            // A frame that cannot be parsed is handled like an invalid response.
            handleAckTimeout();
            return;
        }

        // A NACK carries the sequence number of the last acknowledged frame
        boolean isNack = message.moduleId == 128 && message.commandId == 1 && message.ackCode == 65528;
        // A NACK is matched against protectedSequence; every other frame is matched against
        // expectedSequence.
        if (!(isNack ? this.protectedSequence == message.sequenceNumber : this.expectedSequence == message.sequenceNumber)) {
            LogUtils.logError("Wrong sequence number: Expected: " + this.expectedSequence + ", received: " + (bArr[3] & 255));
            // Module 128, command 0 replies still end the exchange despite a wrong sequence.
            // Result code 65317 aborts with a protected-mode sequence error, and anything else is
            // handled as the response.
            if (message.commandId == 0 && message.moduleId == 128) {
                if (message.resultCode == 65317) {
                    idle.onEnter();
                    setState(idle);
                    releaseLatch();
                    this.handler.removeCallbacks(this.ackTimeoutTask);
                    this.handler.removeCallbacks(this.receiveTimeoutTask);
                    // The field is cleared before the call, so a command sent from inside the
                    // callback keeps its own newly stored callback.
                    ResultCallback2 callback = this.resultCallback;
                    this.resultCallback = null;
                    callback.onError(CardReaderError.INVALID_SEQUENCE_NUMBER_IN_PROTECTED_MODE);
                    return;
                }
                handleResponse(bArr);
                return;
            }
            handleAckTimeout();
        } else if (!message.protectedMode && message.moduleId == 129) {
            handleEvent(message);
        } else if (message.moduleId != 128 || message.commandId != 1 || message.ackCode != 0) {
            if (isNack) {
                Stats stats = this.qualityTracker.stats;
                if (stats != null) {
                    stats.nackRecv++;
                }
                try {
                    // The state machine decides how to react to the NACK; if it throws, the
                    // failure path takes over.
                    setState(this.state.onNack());
                } catch (BaseLoader e2) {
                    handleCommunicationFailure(e2);
                }
            } else if (message.moduleId == 2 && message.commandId == 9 && (message.resultCode == 65531 || message.resultCode == 65357)) {
                handleAckTimeout();
            } else if (message.resultCode == 65357) {
                idle.onEnter();
                setState(idle);
                releaseLatch();
                this.handler.removeCallbacks(this.ackTimeoutTask);
                this.handler.removeCallbacks(this.receiveTimeoutTask);
                ResultCallback2 callback = this.resultCallback;
                this.resultCallback = null;
                callback.onError(CardReaderError.NOT_ALLOWED);
            } else {
                handleResponse(bArr);
            }
        } else {
            // On an ACK, the ack timer gives way to a receive timer of the command's timeoutMs.
            // The ACK's sequence is kept so a later NACK can be matched.
            Stats stats = this.qualityTracker.stats;
            if (stats != null) {
                stats.ackRecv++;
            }
            this.handler.removeCallbacks(this.ackTimeoutTask);
            this.handler.removeCallbacks(this.receiveTimeoutTask);
            this.handler.postDelayed(this.receiveTimeoutTask, (long) this.timeoutMs);
            setState(this.state.onAck());
            this.protectedSequence = message.sequenceNumber;
        }
    }

    // Sends a NACK for the expected sequence number
    public final void sendPoll() {
        byte[] command = HexCodec.hexToBytes("0004FF8001FFF8");
        byte[] frame = FrameCodec.encode(this.expectedSequence, command);
        this.handler.removeCallbacks(this.ackTimeoutTask);
        this.handler.removeCallbacks(this.receiveTimeoutTask);
        // Restarting the receive timer before the write means a lost reply again ends in
        // ReceiveTimeoutTask. The write and the nackSent count happen later on the handler thread.
        this.handler.postDelayed(this.receiveTimeoutTask, (long) this.timeoutMs);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ReaderController.this.transport.write(frame);
                Stats stats = ReaderController.this.qualityTracker.stats;
                if (stats != null) {
                    stats.nackSent++;
                }
            }
        });
    }

    /**
     * Only swaps the field; callers that need entry actions call onEnter themselves, as the IDLE
     * paths do.
     */
    public final void setState(ReaderState newState) {
        this.state.name();
        Objects.toString(newState);
        this.state = newState;
    }

    public final void releaseLatch() {
        // Requires a latch already installed by CommandSender.
        this.latch.countDown();
    }

    /**
     * Fires when no ACK arrives within the delay set by CommandSender. It asks the state for the
     * next step and counts the timeout even if the transition fails.
     */
    public final class AckTimeoutTask implements Runnable {
        @Override
        public final void run() {
            try {
                setState(state.onAckTimeout());
            } catch (BaseLoader e) {
                handleCommunicationFailure(e);
            }
            Stats stats = qualityTracker.stats;
            if (stats != null) {
                stats.ackTimeouts++;
            }
        }
    }

    /**
     * Armed after an ACK and by sendPoll with timeoutMs, and cancelled when a response or a new
     * ACK arrives.
     */
    public final class ReceiveTimeoutTask implements Runnable {
        @Override
        public final void run() {
            try {
                setState(state.onReceiveTimeout());
            } catch (BaseLoader e) {
                handleCommunicationFailure(e);
            }
            Stats stats = qualityTracker.stats;
            if (stats != null) {
                stats.recvTimeouts++;
            }
        }
    }

    /**
     * Scheduled by scheduleTimeout, or posted at once by onFatalError2 in NOT_READY. It moves the
     * state and reports TRANSPORT_ERROR to the reader.
     */
    public final class TransportTimeoutTask implements Runnable {
        @Override
        public final void run() {
            setState(state.onTransportTimeout());
            reader.handleTransportError(CardReaderError.TRANSPORT_ERROR, null);
        }
    }
}
