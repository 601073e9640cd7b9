/*
 * IOException that only wraps the Throwable it is given as its cause.
 */
package app.okhttp;

import java.io.IOException;

public final class OkHttpIoException extends IOException {
    public OkHttpIoException(Throwable th) {
        super(th);
    }
}
