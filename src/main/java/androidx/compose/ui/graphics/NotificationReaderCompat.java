/*
 * Stateless static forwards to Android color space, notification, animation and autofill calls and
 * to java.nio.file operations, plus an Apache Commons IO IOFunction whose apply opens a file as a
 * BufferedReader. Notification use pairs two calls here: a builder for the fixed channel id, and
 * createNotificationChannel to register the channel built in ChannelCopyCompat.
 */
package androidx.compose.ui.graphics;

import android.animation.AnimatorSet;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.ColorSpace;
import android.view.autofill.AutofillValue;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class NotificationReaderCompat implements IOFunction {
    public static int getColorSpaceId(ColorSpace colorSpace) {
        // Named color spaces have ids from 0 upward; a space not taken from ColorSpace.Named
        // reports -1.
        return colorSpace.getId();
    }

    public static long convertColor(long color, ColorSpace colorSpace) {
        // The long is a packed color whose low bits hold its color-space id; the result is a new
        // packed color expressed in colorSpace.
        return android.graphics.Color.convert(color, colorSpace);
    }

    public static Notification.Builder newPaxStoreNotificationBuilder(Context context) {
        // The channel id must name a registered channel; ChannelCopyCompat.newPaxStoreChannel creates one with this id. On API 26
        // and later, a notification on an unknown channel is not posted.
        return new Notification.Builder(context, "com.pax.market.android.app.sdk");
    }

    public static ColorSpace.Named srgb() {
        return ColorSpace.Named.SRGB;
    }

    public static String getSeparator(FileSystem fileSystem) {
        return fileSystem.getSeparator();
    }

    public static List readAllLines(java.nio.file.Path path, Charset charset) throws IOException {
        // Unlike the apply below, which uses UTF-8, the charset is chosen here; bytes invalid in
        // it raise MalformedInputException.
        return Files.readAllLines(path, charset);
    }

    public static void setCurrentPlayTime(AnimatorSet animatorSet, long playTime) {
        // Play time is in milliseconds from the start of the set.
        animatorSet.setCurrentPlayTime(playTime);
    }

    public static void createNotificationChannel(NotificationManager notificationManager, NotificationChannel notificationChannel) {
        // Creating a channel whose id already exists does not reset it; mainly its name and
        // description are updated, so settings such as sound stay as first created.
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public static void setLastModifiedTime(java.nio.file.Path path, FileTime fileTime) throws IOException {
        Files.setLastModifiedTime(path, fileTime);
    }

    public static boolean isText(AutofillValue autofillValue) {
        return autofillValue.isText();
    }

    @Override
    public Object apply(Object path) throws IOException {
        // Decodes as UTF-8; the reader holds the file open until the caller closes it.
        return Files.newBufferedReader((java.nio.file.Path) path);
    }
}
