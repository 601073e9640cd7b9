/*
 * Stateless static forwards to Android color, notification, reflection and activity-option calls
 * and to java.nio.file operations, plus an Apache Commons IO IOFunction whose apply reads a whole
 * file as lines. readOption and openFileChannel can be combined to open a channel for reading.
 */
package androidx.compose.ui.graphics;

import android.app.ActivityOptions;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.ColorSpace;
import android.view.autofill.AutofillValue;

import java.io.IOException;
import java.lang.reflect.Parameter;
import java.nio.channels.FileChannel;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.DosFileAttributes;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class ChannelLinesCompat implements IOFunction {
    public static double transferParameterD(ColorSpace.Rgb.TransferParameters transferParameters) {
        // d is the input threshold: below it the transfer function uses the linear part c*x + f,
        // at or above it the power part.
        return transferParameters.d;
    }

    public static int dciP3Ordinal() {
        // An ordinal follows declaration order in ColorSpace.Named, so compare it only with other
        // ordinals of that enum, such as cieXyzOrdinal or acesOrdinal.
        return ColorSpace.Named.DCI_P3.ordinal();
    }

    public static NotificationChannel newProactiveMessagingChannel() {
        // IMPORTANCE_HIGH lets these notifications make sound and show as heads-up; the
        // user-visible name is a fixed English string.
        return new NotificationChannel("PROACTIVE_MESSAGING_NOTIFICATION_CHANNEL_ID", "Proactive Messages", NotificationManager.IMPORTANCE_HIGH);
    }

    public static android.graphics.Color convert(android.graphics.Color color, ColorSpace colorSpace) {
        return color.convert(colorSpace);
    }

    public static String getParameterName(Parameter parameter) {
        // The declared name is returned only when parameter names were kept at compile time;
        // otherwise names such as arg0 are synthesized.
        return parameter.getName();
    }

    public static FileChannel openFileChannel(java.nio.file.Path path, OpenOption[] openOptionArr) throws IOException {
        // With none of READ, WRITE or APPEND in the options, the channel is opened for reading.
        return FileChannel.open(path, openOptionArr);
    }

    public static FileSystem getFileSystem(java.nio.file.Path path) {
        return path.getFileSystem();
    }

    public static StandardOpenOption readOption() {
        return StandardOpenOption.READ;
    }

    public static DosFileAttributes asDosFileAttributes(Object obj) {
        return (DosFileAttributes) obj;
    }

    public static void setLaunchDisplayId(ActivityOptions activityOptions, int i) {
        activityOptions.setLaunchDisplayId(i);
    }

    public static void clearSound(NotificationChannel notificationChannel) {
        // Null for both sound and attributes silences the channel; like other channel settings,
        // this must happen before the channel is created.
        notificationChannel.setSound(null, null);
    }

    public static void delete(java.nio.file.Path path) throws IOException {
        // Unlike deleteIfExists, a missing file raises NoSuchFileException and a non-empty
        // directory raises DirectoryNotEmptyException.
        Files.delete(path);
    }

    public static boolean isToggle(AutofillValue autofillValue) {
        return autofillValue.isToggle();
    }

    @Override
    public Object apply(Object path) throws IOException {
        // Decodes the whole file as UTF-8 into memory; bytes that are not valid UTF-8 raise an
        // IOException.
        return Files.readAllLines((java.nio.file.Path) path);
    }
}
