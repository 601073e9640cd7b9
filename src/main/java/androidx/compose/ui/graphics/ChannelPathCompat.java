/*
 * Static one-line wrappers around Android color, typeface, notification-channel, autofill, canvas
 * and accessibility calls and java.nio.file calls. Each one passes its arguments straight to the
 * named platform method and returns the result unchanged. No state is kept, so the calls can be
 * made in any order. The class is also an IOTriFunction: its apply writes a byte array to a path,
 * taking its three arguments as untyped objects and casting them.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.ColorSpace;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.autofill.AutofillManager;

import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.spi.FileSystemProvider;
import java.util.Set;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public final class ChannelPathCompat implements IOTriFunction {
    /**
     * Reads the upper bound of component 0 only. In spaces such as CIE Lab each component has its
     * own range, so this value does not describe the other components.
     */
    public static float maxValue(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }

    /**
     * Only builds the channel object. It shows nothing until the caller passes it to
     * NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel cloudMessageChannel() {
        return new NotificationChannel("channel_cloud_msg", "Cloud message", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Unchecked cast: any other type throws ClassCastException, and null comes back as null.
     */
    public static NotificationChannel asNotificationChannel(Object obj) {
        return (NotificationChannel) obj;
    }

    public static NotificationChannel licenseChannel(String str) {
        // The literal importance 4 is the value of NotificationManager.IMPORTANCE_HIGH. The str
        // argument becomes the channel name the user sees.
        return new NotificationChannel("com.example.pos.license", str, 4);
    }

    public static android.graphics.Color colorOf(long j) {
        return android.graphics.Color.valueOf(j);
    }

    public static ColorSpace.Named linearSrgb() {
        return ColorSpace.Named.LINEAR_SRGB;
    }

    public static Typeface.Builder builderSetFontVariationSettings(Typeface.Builder builder, FontVariationAxis[] fontVariationAxisArr) {
        return builder.setFontVariationSettings(fontVariationAxisArr);
    }

    public static String fileTimeToString(FileTime fileTime) {
        return fileTime.toString();
    }

    public static java.nio.file.Path getPath(FileSystem fileSystem, String str, String[] strArr) {
        return fileSystem.getPath(str, strArr);
    }

    public static java.nio.file.Path relativize(java.nio.file.Path path, java.nio.file.Path path2) {
        return path.relativize(path2);
    }

    public static StandardOpenOption appendOption() {
        return StandardOpenOption.APPEND;
    }

    public static BasicFileAttributeView asBasicFileAttributeView(Object obj) {
        return (BasicFileAttributeView) obj;
    }

    public static FileSystemProvider provider(FileSystem fileSystem) {
        return fileSystem.provider();
    }

    public static Set permissions(PosixFileAttributes posixFileAttributes) {
        return posixFileAttributes.permissions();
    }

    public static void registerAutofillCallback(AutofillManager autofillManager, AutofillManager.AutofillCallback autofillCallback) {
        autofillManager.registerCallback(autofillCallback);
    }

    /**
     * Removes the rectangle left, top, right, bottom from the current clip. Returns true if the
     * clip left over is not empty.
     */
    public static boolean clipOutRect(android.graphics.Canvas canvas, float f, float f2, float f3, float f4) {
        return canvas.clipOutRect(f, f2, f3, f4);
    }

    public static boolean isShowingHintText(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isShowingHintText();
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3) throws IOException {
        // The arguments must be a Path, a byte[] and an OpenOption[] in that order, or a
        // ClassCastException is thrown. With an empty option array the file is created, or
        // truncated if it exists; adding the APPEND option from appendOption writes at the end
        // instead. Returns the path.
        return Files.write((java.nio.file.Path) obj, (byte[]) obj2, (OpenOption[]) obj3);
    }
}
