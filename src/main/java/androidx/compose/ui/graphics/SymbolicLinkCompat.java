/*
 * Static wrappers over color conversion, bitmap and accessibility getters, job settings, enum
 * constants and java.nio.file calls, plus an IOTriFunction whose apply creates a symbolic link.
 * The class has no fields, so each method depends only on its arguments.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannelGroup;
import android.app.job.JobInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.view.accessibility.AccessibilityNodeInfo;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.FileAttribute;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public final class SymbolicLinkCompat implements IOTriFunction {
    public static int writeOrdinal() {
        return StandardOpenOption.WRITE.ordinal();
    }

    /**
     * Treats the int as an sRGB color, converts it into the given color space and returns it in
     * the packed long color form.
     */
    public static long convertColor(int color, ColorSpace colorSpace) {
        return Color.convert(color, colorSpace);
    }

    public static NotificationChannelGroup asNotificationChannelGroup(Object value) {
        return (NotificationChannelGroup) value;
    }

    public static ColorSpace.Named smpteC() {
        return ColorSpace.Named.SMPTE_C;
    }

    public static ColorSpace getColorSpace(Bitmap bitmap) {
        return bitmap.getColorSpace();
    }

    public static CharSequence getHintText(AccessibilityNodeInfo info) {
        return info.getHintText();
    }

    public static MethodHandles.Lookup asLookup(Object value) {
        return (MethodHandles.Lookup) value;
    }

    public static FileVisitResult continueResult() {
        return FileVisitResult.CONTINUE;
    }

    /**
     * Builds a path of "." followed by each part, so {"a", "b"} gives ./a/b on a Unix file system
     * and an empty array gives just ".".
     */
    public static Path relativePath(String[] parts) {
        return Paths.get(".", parts);
    }

    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean value) {
        builder.setRequiresStorageNotLow(value);
    }

    /**
     * Walks the whole tree with no depth limit and without following symbolic links.
     */
    public static void walkFileTree(Path path, FileVisitor<? super Path> visitor) throws IOException {
        Files.walkFileTree(path, visitor);
    }

    public static ColorSpace.Named bt709() {
        return ColorSpace.Named.BT709;
    }

    /**
     * Casts link and target to Path and attrs to FileAttribute[], then returns the new link's
     * path; an already existing link path makes it throw an IOException.
     */
    @Override
    public Object apply(Object link, Object target, Object attrs) throws IOException {
        return Files.createSymbolicLink((Path) link, (Path) target, (FileAttribute[]) attrs);
    }
}
