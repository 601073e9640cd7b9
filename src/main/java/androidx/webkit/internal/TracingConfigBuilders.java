/*
 * Returns a new, unconfigured TracingConfig.Builder on every call for callers to set up.
 */
package androidx.webkit.internal;

import android.webkit.TracingConfig;

public final class TracingConfigBuilders {
    public static TracingConfig.Builder newBuilder() {
        return new TracingConfig.Builder();
    }
}
