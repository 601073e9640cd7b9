/*
 * Independent static forwarders: a UTC time zone lookup, a no-op, clearing an editor's hint
 * locales, a broadcast switch for datagram channels, and completing a future.
 */
package androidx.compose.foundation.text.input.internal;

import android.icu.util.TimeZone;
import android.view.inputmethod.EditorInfo;

import java.util.concurrent.CompletableFuture;

import java.io.IOException;
import java.net.StandardSocketOptions;
import java.nio.channels.DatagramChannel;

public final class MixedCompatHelper {
    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static void doNothing() {}

    public static void clearHintLocales(EditorInfo editorInfo) {
        // Assigning null removes any hint locales that were set earlier.
        editorInfo.hintLocales = null;
    }

    public static void setBroadcastOption(DatagramChannel datagramChannel, Boolean bool)
            throws IOException {
        // A true value enables broadcast sends on the channel, and an IOException from setOption
        // goes to the caller.
        datagramChannel.setOption(StandardSocketOptions.SO_BROADCAST, bool);
    }

    public static void completeFuture(
            CompletableFuture coverChargeService, Object obj) {
        // The call has no effect on a future that is already done.
        coverChargeService.complete(obj);
    }
}
