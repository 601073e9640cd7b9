/*
 * Thin static wrappers over platform and java.nio.file calls: an enum ordinal, a notification
 * builder tied to a fixed channel id, symbolic-link creation and a depth-limited tree walk.
 * Nothing is stored, so the methods can be called in any order.
 */
package androidx.compose.ui.graphics;

import android.app.Notification;
import android.content.Context;
import android.graphics.ColorSpace;

import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.Set;

public final class CloudNotificationCompat {
    public static int linearSrgbOrdinal() {
        return ColorSpace.Named.LINEAR_SRGB.ordinal();
    }

    public static Notification.Builder newCloudMessageNotificationBuilder(Context context) {
        // Every builder made here uses the same channel id, so all of its notifications share that
        // one channel's settings.
        return new Notification.Builder(context, "channel_cloud_msg");
    }

    public static void createSymbolicLink(Path link, Path target, FileAttribute<?>[] attrs) throws IOException {
        Files.createSymbolicLink(link, target, attrs);
    }

    /**
     * A maxDepth of 0 visits only the start path itself; an IOException from the file system or
     * the visitor reaches the caller.
     */
    public static void walkFileTree(Path start, Set<FileVisitOption> options, int maxDepth, FileVisitor<? super Path> visitor) throws IOException {
        Files.walkFileTree(start, options, maxDepth, visitor);
    }
}
