/*
 * Stateless static helpers, each passing one call to the Android or java.nio.file API: a
 * transfer-function coefficient, building and muting a notification channel, an exported receiver,
 * and path, cast and permission operations. An instance is also an Apache Commons IO IOTriFunction
 * whose apply copies a file, so Files.copy can be passed where a three-argument I/O function is
 * expected. No member keeps state, so calls may come in any order.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorSpace;
import android.view.autofill.AutofillValue;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.util.HashSet;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public final class ChannelCopyCompat implements IOTriFunction {
    public static double transferParameterE(ColorSpace.Rgb.TransferParameters transferParameters) {
        // e is the constant added after the power term, (a*x + b)^g + e, used for inputs at or
        // above the threshold d.
        return transferParameters.e;
    }

    public static NotificationChannel newPaxStoreChannel(String str) {
        // Importance 0 is IMPORTANCE_NONE, so this channel's notifications are never shown. Its id
        // is the one NotificationReaderCompat.newPaxStoreNotificationBuilder builds notifications for.
        return new NotificationChannel("com.pax.market.android.app.sdk", str, NotificationManager.IMPORTANCE_NONE);
    }

    public static Intent registerExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver; the result is a
        // matching sticky broadcast, or null when there is none.
        return context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static ColorSpace.Named displayP3() {
        return ColorSpace.Named.DISPLAY_P3;
    }

    public static File toFile(java.nio.file.Path path) {
        return path.toFile();
    }

    public static FileVisitResult asFileVisitResult(Object obj) {
        return (FileVisitResult) obj;
    }

    public static java.nio.file.Path resolve(java.nio.file.Path path, java.nio.file.Path path2) {
        // Example: a/b resolved with c gives a/b/c; an absolute second path is returned unchanged.
        return path.resolve(path2);
    }

    public static void disableVibration(NotificationChannel notificationChannel) {
        // Takes effect only before the channel is passed to createNotificationChannel; the system
        // ignores later changes to this setting.
        notificationChannel.enableVibration(false);
    }

    public static void setPosixFilePermissions(java.nio.file.Path path, HashSet hashSet) throws IOException {
        // The raw set must hold PosixFilePermission values; a file system without POSIX attributes
        // throws UnsupportedOperationException.
        Files.setPosixFilePermissions(path, hashSet);
    }

    public static boolean isList(AutofillValue autofillValue) {
        return autofillValue.isList();
    }

    @Override
    public Object apply(Object source, Object target, Object copyOptions) throws IOException {
        // Arguments arrive as source, target, options; options must be a CopyOption array,
        // possibly empty, and without REPLACE_EXISTING an existing target raises
        // FileAlreadyExistsException.
        return Files.copy((java.nio.file.Path) source, (java.nio.file.Path) target, (CopyOption[]) copyOptions);
    }
}
