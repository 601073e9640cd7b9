/*
 * Stand-in for the Bixolon printer SDK's printer service (R8 name k1.b_2), which no registry
 * serves. No Bixolon printer is attached here: its connector never reaches one, so nothing is sent.
 */
package k1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class b_2 {
    /** The connector that holds the current connection. */
    public final h1.a_2 a;
    /** The printer's code page (0: none, the locale picks the encoding). */
    public int c;

    public b_2(int id, Context context, Handler handler, Looper looper) {
        this.a = new h1.a_2(handler);
    }

    /** Sends a command to the printer; without a connection there is nowhere to send it. */
    public void c(byte[] data, boolean last) {
        if (a.a != null) {
            a.a.a(data);
        }
    }

    /** Asks the printer to print and report back; without a printer it reports a failed command (13). */
    public void b(int request, int count) {
        a.b.obtainMessage(13, request, count).sendToTarget();
    }
}
