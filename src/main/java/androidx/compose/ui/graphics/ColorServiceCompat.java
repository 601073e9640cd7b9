/*
 * Stateless forwards covering color channels, job work items, autofill, directory streams,
 * FileTime, notification channels, WebSettings and starting a service through ParamService. As an
 * IOTriFunction, apply reads a map of file attributes named by a string.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannel;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.graphics.ColorSpace;
import android.view.ViewStructure;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.autofill.AutofillId;
import android.webkit.WebSettings;

import com.pax.market.android.app.sdk.ParamService;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;

import org.apache.commons.io.file.DirectoryStreamFilter;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public final class ColorServiceCompat implements IOTriFunction {
    public static float colorValue(long j) {
        // Returns the red component of the packed color long as a float.
        return android.graphics.Color.red(j);
    }

    public static int extendedSrgbOrdinal() {
        // Position in the enum declaration, not a fixed identifier.
        return ColorSpace.Named.EXTENDED_SRGB.ordinal();
    }

    public static Intent getWorkIntent(JobWorkItem jobWorkItem) {
        return jobWorkItem.getIntent();
    }

    public static AutofillId getStructureAutofillId(ViewStructure viewStructure) {
        return viewStructure.getAutofillId();
    }

    public static Class basicFileAttributesClass() {
        return BasicFileAttributes.class;
    }

    public static DirectoryStream newDirectoryStream(java.nio.file.Path path, DirectoryStreamFilter directoryStreamFilter) throws IOException {
        // Only entries the filter accepts are returned. The caller must close the stream.
        return Files.newDirectoryStream(path, directoryStreamFilter);
    }

    public static FileTime fileTimeFromMillis(long j) {
        // The argument is milliseconds since the epoch.
        return FileTime.fromMillis(j);
    }

    /**
     * Has an empty body and returns at once.
     */
    public static void noOp() {
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void setShowingHintText(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
        accessibilityNodeInfo.setShowingHintText(z);
    }

    public static void setSafeBrowsingEnabled(WebSettings webSettings, boolean z) {
        webSettings.setSafeBrowsingEnabled(z);
    }

    public static void startForegroundService(ParamService paramService, Intent intent) {
        paramService.startForegroundService(intent);
    }

    public static float[] getPrimaries(ColorSpace.Rgb rgb) {
        return rgb.getPrimaries();
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3) throws IOException {
        // Returns a Map of attribute names to values. The String picks the attributes, for example
        // posix:permissions,owner, or * for every attribute of the basic view.
        return Files.readAttributes((java.nio.file.Path) obj, (String) obj2, (LinkOption[]) obj3);
    }
}
