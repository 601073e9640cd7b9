/*
 * Stateless forwards to color, WebView, notification-channel, job, canvas, autofill, Process and
 * path calls. As an IOQuadFunction, apply writes lines of text to a file from four untyped
 * arguments, cast in a fixed order.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannel;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextPaint;
import android.view.autofill.AutofillValue;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;

public final class ColorIoCompat implements IOQuadFunction {
    public static long packColor(int color) {
        // Converts an ARGB int, read as sRGB, into the packed long color form.
        return android.graphics.Color.pack(color);
    }

    public static ColorSpace.Named linearExtendedSrgb() {
        return ColorSpace.Named.LINEAR_EXTENDED_SRGB;
    }

    public static WebViewClient getWebViewClient(WebView webView) {
        return webView.getWebViewClient();
    }

    public static Iterable getRootDirectories(FileSystem fileSystem) {
        return fileSystem.getRootDirectories();
    }

    public static String getFontVariationSettings(TextPaint textPaint) {
        return textPaint.getFontVariationSettings();
    }

    public static java.nio.file.Path normalize(java.nio.file.Path path) {
        // Purely lexical and does not touch the file system. For example, a/./b/../c becomes a/c.
        return path.normalize();
    }

    public static BasicFileAttributes readBasicAttributes(java.nio.file.Path path, Class cls, LinkOption[] linkOptionArr) throws IOException {
        return Files.readAttributes(path, cls, linkOptionArr);
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static void setSound(NotificationChannel notificationChannel, Uri uri) {
        // No AudioAttributes are passed, only the sound Uri.
        notificationChannel.setSound(uri, null);
    }

    public static void completeWork(JobParameters jobParameters, JobWorkItem jobWorkItem) {
        jobParameters.completeWork(jobWorkItem);
    }

    public static boolean clipOutRect(android.graphics.Canvas canvas, RectF rectF) {
        return canvas.clipOutRect(rectF);
    }

    public static boolean isDate(AutofillValue autofillValue) {
        return autofillValue.isDate();
    }

    public static boolean waitForProcess(Process process) throws InterruptedException {
        // Blocks for at most 250 ms. Returns true if the process has ended by then and false if it
        // is still running; the process is left running on timeout.
        return process.waitFor(250L, TimeUnit.MILLISECONDS);
    }

    public static ColorSpace.Named acesCg() {
        return ColorSpace.Named.ACESCG;
    }

    public static java.nio.file.Path getParent(java.nio.file.Path path) {
        // Returns null for a root or for a relative path with one name. For example, a has no
        // parent, while /a/b gives /a.
        return path.getParent();
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3, Object obj4) throws IOException {
        // Each element of the Iterable is encoded with the Charset and followed by the platform
        // line separator. With an empty option array the file is created or truncated. The
        // arguments must be Path, Iterable, Charset and OpenOption[] in that order.
        return Files.write((java.nio.file.Path) obj, (Iterable) obj2, (Charset) obj3, (OpenOption[]) obj4);
    }
}
