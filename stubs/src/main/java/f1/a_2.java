/*
 * Stand-in for the Bixolon printer SDK's session (R8 name f1.a_2), which no registry serves:
 * BixolonPrinter keeps the printer service (a) and the handler that gets its messages (b).
 */
package f1;

import android.os.Handler;

public final class a_2 {
    public k1.b_2 a;
    public Handler b;

    /** Closes the session: its connection is dropped. */
    public void a() {
        if (a != null && a.a.a != null) {
            a.a.a.b();
            a.a.a = null;
        }
    }
}
