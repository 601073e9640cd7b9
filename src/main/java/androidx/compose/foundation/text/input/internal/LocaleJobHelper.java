/*
 * Four independent static forwarders: building a locale list, adding a content URI trigger to a
 * job builder, setting a datagram receive buffer size, and completing a future.
 */
package androidx.compose.foundation.text.input.internal;

import android.app.job.JobInfo;
import android.os.LocaleList;

import java.util.concurrent.CompletableFuture;

import java.io.IOException;
import java.net.StandardSocketOptions;
import java.nio.channels.DatagramChannel;
import java.util.Locale;

public final class LocaleJobHelper {
    public static LocaleList createLocaleList(Locale[] localeArr) {
        return new LocaleList(localeArr);
    }

    public static void addContentUriTrigger(
            JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri) {
        builder.addTriggerContentUri(triggerContentUri);
    }

    public static void setReceiveBufferOption(DatagramChannel datagramChannel, Integer num)
            throws IOException {
        // SO_RCVBUF sets the receive buffer size in bytes, and any IOException from setOption goes
        // to the caller.
        datagramChannel.setOption(StandardSocketOptions.SO_RCVBUF, num);
    }

    public static void completeFutureWith(
            CompletableFuture coverChargeService,
            Object result) {
        // complete has an effect only if the future is not already done.
        coverChargeService.complete(result);
    }
}
