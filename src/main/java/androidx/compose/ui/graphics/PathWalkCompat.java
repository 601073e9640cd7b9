/*
 * Static one-line wrappers over Android color, bitmap, typeface, shortcut and view calls and
 * java.nio.file attribute accessors, plus an IOTriFunction whose apply walks a file tree. No
 * fields exist, and each method returns whatever the wrapped call returns. apply takes untyped
 * arguments and casts them, so callers must pass a Path, an Integer and a FileVisitOption array,
 * in that order.
 */
package androidx.compose.ui.graphics;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewParent;


import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.AclFileAttributeView;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.spi.FileSystemProvider;
import java.util.List;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public final class PathWalkCompat implements IOTriFunction {
    /**
     * The argument is a packed long color as used by android.graphics.Color, not an ARGB int; the
     * result is its green component as a float.
     */
    public static float green(long value) {
        return Color.green(value);
    }

    public static int bt2020Ordinal() {
        return ColorSpace.Named.BT2020.ordinal();
    }

    /**
     * Returns the option's zero-based position in the StandardOpenOption declaration order.
     */
    public static int openOptionOrdinal(StandardOpenOption option) {
        return option.ordinal();
    }

    public static long fileSize(BasicFileAttributes attrs) {
        return attrs.size();
    }

    public static Intent createShortcutResultIntent(ShortcutManager shortcutManager, ShortcutInfo info) {
        return shortcutManager.createShortcutResultIntent(info);
    }

    public static Bitmap.Config hardwareConfig() {
        return Bitmap.Config.HARDWARE;
    }

    public static ColorSpace.Named proPhotoRgb() {
        return ColorSpace.Named.PRO_PHOTO_RGB;
    }

    public static Typeface.Builder newTypefaceBuilder(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }

    public static Class<PosixFileAttributeView> posixFileAttributeViewClass() {
        return PosixFileAttributeView.class;
    }

    public static FileTime creationTime(BasicFileAttributes attrs) {
        return attrs.creationTime();
    }

    public static List<FileSystemProvider> installedProviders() {
        return FileSystemProvider.installedProviders();
    }

    public static void onDescendantInvalidated(ViewParent parent, View view, View descendant) {
        parent.onDescendantInvalidated(view, descendant);
    }

    public static Class<AclFileAttributeView> aclFileAttributeViewClass() {
        return AclFileAttributeView.class;
    }

    /**
     * start is cast to Path, maxDepth is unboxed from Integer (a null throws NullPointerException)
     * and options is cast to FileVisitOption[]. Files.walk returns a lazily filled Stream that
     * holds directories open, so the caller should close it.
     */
    @Override
    public Object apply(Object start, Object maxDepth, Object options) throws IOException {
        return java.nio.file.Files.walk((Path) start, (Integer) maxDepth, (FileVisitOption[]) options);
    }
}
