/*
 * Stand-in for the Bixolon printer SDK's connector (R8 name h1.a_2), which no registry serves:
 * it holds the current connection (a), the handler its outcome goes to (b) and how it connects (c).
 */
package h1;

import android.os.Handler;

public final class a_2 {
    public b_2 a;
    public final Handler b;
    public a_3 c;

    public a_2(Handler handler) {
        this.b = handler;
    }

    /** How the connector reaches the printer. */
    public enum a_3 {
        CONNECT_NETWORK
    }
}
