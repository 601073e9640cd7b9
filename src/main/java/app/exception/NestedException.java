/*
 * Combines its own message and stack trace with those of the exception stored in cause. The
 * constructor leaves cause null, so a nested exception is attached by assigning the public field
 * afterwards.
 */
package app.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Exception that appends an optional nested exception, held in the field cause,
 * to its message and to its printed stack trace.
 */
public final class NestedException extends Exception {

    public Exception cause;

    @Override
    public final String getMessage() {
        // If the constructor was given a null message, string concatenation yields text that
        // starts with "null".
        String message = super.getMessage();
        Throwable cause = this.cause;
        if (cause != null) {
            message += " Nested exception: " + cause.getMessage();
        }
        return message;
    }

    @Override
    public final void printStackTrace() {
        super.printStackTrace(System.err);
        Throwable cause = this.cause;
        if (cause != null) {
            // Unlike the stream and writer overloads, print puts the label on the same line as the
            // first line of the nested trace.
            System.err.print("Nested exception: ");
            cause.printStackTrace();
        }
    }

    @Override
    public final void printStackTrace(PrintStream s) {
        super.printStackTrace(s);
        Throwable cause = this.cause;
        if (cause != null) {
            s.println("Nested exception: ");
            cause.printStackTrace(s);
        }
    }

    @Override
    public final void printStackTrace(PrintWriter s) {
        super.printStackTrace(s);
        Throwable cause = this.cause;
        if (cause != null) {
            s.println("Nested exception: ");
            cause.printStackTrace(s);
        }
    }

    public NestedException(String message) {
        super(message);
    }
}
