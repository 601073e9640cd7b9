/*
 * Runnable that pairs a target and an argument by kind: kind 0 passes a QueryInterceptorDatabase
 * and a String to QueryInterceptorDatabase.b, and any other kind hands the wrapper target and a
 * WindowLayoutInfo to SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a.
 */
package androidx.room;

import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

public final class ReconciliationTaxService implements Runnable {
    public final Object argument;

    public final int kind;

    public final Object target;

    public ReconciliationTaxService(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        // Casts happen only here, so a target or argument of the wrong type shows up as
        // ClassCastException at run time, not at construction.
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.b((QueryInterceptorDatabase) target, (String) argument);
                return;
            default:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target, (WindowLayoutInfo) argument);
                return;
        }
    }
}
