/*
 * Stand-in for the Bixolon printer SDK's network connection (R8 name h1.c), which no registry
 * serves. There is no Bixolon printer here: dialling reports at once that the connection failed
 * (message 1, state 0), as the SDK does when no printer answers.
 */
package h1;

import android.os.Handler;

public final class c extends b_2 {
    public final Handler handler;

    public c(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void c(String address) {
        handler.obtainMessage(1, 0, 0).sendToTarget();
    }

    @Override
    public void a(byte[] data) {
    }
}
