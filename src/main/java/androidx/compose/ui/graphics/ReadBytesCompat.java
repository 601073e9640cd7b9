/*
 * Static wrappers over color, bitmap, autofill and java.nio.file calls, casts from Object to
 * specific types, and an IOFunction whose apply reads a whole file into a byte array. Each cast
 * helper throws ClassCastException when the value has another type, while null passes through as
 * null.
 */
package androidx.compose.ui.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.view.autofill.AutofillId;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.AclFileAttributeView;
import java.nio.file.attribute.PosixFileAttributeView;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class ReadBytesCompat implements IOFunction {
    /**
     * In an RGB color space the components are red, green, blue, then alpha, so index 3 is the
     * alpha value.
     */
    public static float getAlphaComponent(Color color) {
        return color.getComponent(3);
    }

    public static int srgbOrdinal() {
        return ColorSpace.Named.SRGB.ordinal();
    }

    public static Bitmap.Config rgbaF16Config() {
        return Bitmap.Config.RGBA_F16;
    }

    public static AutofillId asAutofillId(Object value) {
        return (AutofillId) value;
    }

    // Intentionally empty.
    public static void noOp() {
    }

    public static FileVisitResult terminateResult() {
        return FileVisitResult.TERMINATE;
    }

    public static AclFileAttributeView asAclFileAttributeView(Object value) {
        return (AclFileAttributeView) value;
    }

    public static PosixFileAttributeView asPosixFileAttributeView(Object value) {
        return (PosixFileAttributeView) value;
    }

    public static boolean isDirectory(Path path, LinkOption[] options) {
        return Files.isDirectory(path, options);
    }

    /**
     * values() builds a new array on every call, so a caller may change the returned array without
     * affecting later calls.
     */
    public static StandardOpenOption[] standardOpenOptions() {
        return StandardOpenOption.values();
    }

    public static int adobeRgbOrdinal() {
        return ColorSpace.Named.ADOBE_RGB.ordinal();
    }

    /**
     * Casts the argument to Path and loads the entire file into memory; a file too large for a
     * single array fails with OutOfMemoryError.
     */
    @Override
    public Object apply(Object path) throws IOException {
        return Files.readAllBytes((Path) path);
    }
}
