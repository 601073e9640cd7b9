package androidx.webkit.internal;

import android.webkit.TracingConfig;

public final class h_2 {
    /**
     * Returns a new, empty TracingConfig builder on every call.
     */
    public static TracingConfig.Builder a() {
        return new TracingConfig.Builder();
    }
}
