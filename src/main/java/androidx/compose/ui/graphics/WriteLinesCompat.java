/*
 * Static wrappers over color, typeface and java.nio.file path, time and attribute calls, plus an
 * IOTriFunction whose apply writes lines of text to a file. Each method returns the wrapped call's
 * result unchanged, and no state is shared between them.
 */
package androidx.compose.ui.graphics;

import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.nio.file.spi.FileSystemProvider;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public final class WriteLinesCompat implements IOTriFunction {
    public static int acesCgOrdinal() {
        return ColorSpace.Named.ACESCG.ordinal();
    }

    public static int getColorAdd(LightingColorFilter filter) {
        return filter.getColorAdd();
    }

    public static long toMillis(FileTime fileTime) {
        return fileTime.toMillis();
    }

    /**
     * A value that would overflow the target unit saturates at Long.MIN_VALUE or Long.MAX_VALUE
     * instead of wrapping around.
     */
    public static long toTimeUnit(FileTime fileTime, TimeUnit timeUnit) {
        return fileTime.to(timeUnit);
    }

    public static ColorSpace.Named ntsc1953() {
        return ColorSpace.Named.NTSC_1953;
    }

    public static Typeface.Builder newTypefaceBuilder(File file) {
        return new Typeface.Builder(file);
    }

    public static Path getFileName(Path path) {
        return path.getFileName();
    }

    /**
     * Replaces the last name element, so /a/b.txt with "c.txt" gives /a/c.txt; a path with no
     * parent yields the other path alone.
     */
    public static Path resolveSibling(Path path, String other) {
        return path.resolveSibling(other);
    }

    public static FileTime lastModifiedTime(BasicFileAttributes attrs) {
        return attrs.lastModifiedTime();
    }

    public static FileSystemProvider asFileSystemProvider(Object value) {
        return (FileSystemProvider) value;
    }

    public static void createDirectory(Path path, FileAttribute<?>[] attrs) throws IOException {
        Files.createDirectory(path, attrs);
    }

    public static boolean isWideGamut(long value) {
        return Color.isWideGamut(value);
    }

    /**
     * False for null and for any other OpenOption, such as a LinkOption.
     */
    public static boolean isStandardOpenOption(Object value) {
        return value instanceof StandardOpenOption;
    }

    /**
     * Casts path to Path, lines to Iterable and options to OpenOption[]; each element is written
     * in UTF-8 followed by the line separator, and with no options the file is created or
     * truncated first. Returns the path.
     */
    @Override
    public Object apply(Object path, Object lines, Object options) throws IOException {
        return Files.write((Path) path, (Iterable) lines, (OpenOption[]) options);
    }
}
