/*
 * Thread that carries a fixed reader listener for reply and error paths to report through.
 */
package app.reader;

public class CallbackThread extends Thread {
    public final ReaderBase.ReaderListener listener;

    public CallbackThread(ReaderBase.ReaderListener listener) {
        super();
        this.listener = listener;
    }

}
