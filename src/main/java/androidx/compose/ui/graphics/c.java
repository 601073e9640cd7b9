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

public final class c implements IOTriFunction {
    /**
     * Takes a packed long color and returns a float component, not a 0-255 byte.
     */
    public static float a(long value) {
        return Color.green(value);
    }

    public static int b() {
        return ColorSpace.Named.BT2020.ordinal();
    }

    /**
     * Ordinal follows the declaration order, so READ is 0 and WRITE is 1.
     */
    public static int c(StandardOpenOption option) {
        return option.ordinal();
    }

    public static long d(BasicFileAttributes attrs) {
        return attrs.size();
    }

    public static Intent e(ShortcutManager shortcutManager, ShortcutInfo info) {
        return shortcutManager.createShortcutResultIntent(info);
    }

    /**
     * HARDWARE bitmaps are immutable, and software code cannot read their pixels or draw into
     * them.
     */
    public static Bitmap.Config f() {
        return Bitmap.Config.HARDWARE;
    }

    public static ColorSpace.Named g() {
        return ColorSpace.Named.PRO_PHOTO_RGB;
    }

    public static Typeface.Builder h(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }

    public static Class<PosixFileAttributeView> i() {
        return PosixFileAttributeView.class;
    }

    public static FileTime j(BasicFileAttributes attrs) {
        // Where a file system keeps no creation time, this may return another value, such as the
        // last-modified time.
        return attrs.creationTime();
    }

    public static List<FileSystemProvider> k() {
        return FileSystemProvider.installedProviders();
    }

    /**
     * view is reported as the child, and descendant as the view that was invalidated.
     */
    public static void l(ViewParent parent, View view, View descendant) {
        parent.onDescendantInvalidated(view, descendant);
    }

    public static Class<AclFileAttributeView> m() {
        return AclFileAttributeView.class;
    }

    @Override
    public Object apply(Object start, Object maxDepth, Object options) throws IOException {
        // Arguments must be a Path, an Integer and a FileVisitOption array, or a
        // ClassCastException is thrown.
        return java.nio.file.Files.walk((Path) start, (Integer) maxDepth, (FileVisitOption[]) options);
    }
}
