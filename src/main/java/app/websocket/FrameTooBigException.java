/*
 * Reports a frame whose length is over a limit and keeps that length for the message. createCopy
 * lets kotlinx coroutines rethrow a fresh copy in another coroutine. The original is linked as
 * that copy's cause.
 */
package app.websocket;

import kotlinx.coroutines.CopyableThrowable;

public final class FrameTooBigException extends Exception implements CopyableThrowable {

    public final long frameLength;

    public FrameTooBigException(long frameLength) {
        this.frameLength = frameLength;
    }

    @Override
    public final String getMessage() {
        return "Frame is too big: " + this.frameLength;
    }

    @Override
    public final Throwable createCopy() {
        final Throwable exception = new FrameTooBigException(this.frameLength);
        exception.initCause(this);
        return exception;
    }
}
