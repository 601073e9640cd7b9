/*
 * Checked exception whose only data is the message given at construction.
 */
package app.exceptions;

public final class SessionException extends Exception {
    public SessionException(String str) {
        super(str);
    }
}
