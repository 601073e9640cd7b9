/*
 * Stateless forwards for color components, notification builders and channels, job queues, WebView
 * clients, autofill and accessibility data, symbolic links and file times. As an IOFunction, apply
 * reads the target of a symbolic link.
 */
package androidx.compose.ui.graphics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.graphics.ColorSpace;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.autofill.AutofillValue;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFilePermission;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class NotificationFileCompat implements IOFunction {
    public static float getBlueComponent(android.graphics.Color color) {
        // For RGB color spaces, component index 2 is blue. In other color models it is just the
        // third component.
        return color.getComponent(2);
    }

    public static Notification.Builder newMessageNotificationBuilder(Context context) {
        // The channel id must match a channel created earlier, or notifications built this way are
        // not shown.
        return new Notification.Builder(context, "com.pax.market.android.app.sdk.msg");
    }

    public static JobWorkItem dequeueWork(JobParameters jobParameters) {
        // Returns null once no queued work is left.
        return jobParameters.dequeueWork();
    }

    public static ColorSpace.Named extendedSrgb() {
        return ColorSpace.Named.EXTENDED_SRGB;
    }

    public static AccessibilityNodeInfo.AccessibilityAction moveWindowAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW;
    }

    public static WebChromeClient getWebChromeClient(WebView webView) {
        return webView.getWebChromeClient();
    }

    public static CharSequence getTextValue(AutofillValue autofillValue) {
        return autofillValue.getTextValue();
    }

    public static String getRgbName(ColorSpace.Rgb rgb) {
        return rgb.getName();
    }

    public static java.nio.file.Path readSymbolicLink(java.nio.file.Path path) throws IOException {
        // Throws NotLinkException if the path is not a link. The target comes back as stored and
        // may be relative.
        return Files.readSymbolicLink(path);
    }

    public static PosixFilePermission ownerWrite() {
        return PosixFilePermission.OWNER_WRITE;
    }

    public static void setDescription(NotificationChannel notificationChannel, String str) {
        notificationChannel.setDescription(str);
    }

    public static void setAvailableExtraData(AccessibilityNodeInfo accessibilityNodeInfo, List list) {
        accessibilityNodeInfo.setAvailableExtraData(list);
    }

    public static void setTimes(BasicFileAttributeView basicFileAttributeView, FileTime fileTime, FileTime fileTime2, FileTime fileTime3) throws IOException {
        // The order is last modified, last access, creation. A null argument leaves that time
        // unchanged.
        basicFileAttributeView.setTimes(fileTime, fileTime2, fileTime3);
    }

    @Override
    public Object apply(Object obj) throws IOException {
        // Does the same as readSymbolicLink but takes an untyped argument, so a non-Path throws
        // ClassCastException.
        return Files.readSymbolicLink((java.nio.file.Path) obj);
    }
}
