/*
 * Static wrappers over java.nio.file copying, reading and permission checks and Android
 * bitmap-decoding and autofill calls, plus an IOFunction whose apply reports a file's size. There
 * are no fields, so each call depends only on its arguments.
 */
package androidx.compose.ui.graphics;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class b0_2 implements IOFunction {
    /**
     * Returns the number of bytes copied; without REPLACE_EXISTING in options an existing target
     * makes the copy fail, and the input stream is read to its end but left open.
     */
    public static long a(InputStream in, Path target, CopyOption[] options) throws IOException {
        return Files.copy(in, target, options);
    }

    public static ColorSpace.Named b() {
        return ColorSpace.Named.ACES;
    }

    public static BufferedReader c(Path path, Charset charset) throws IOException {
        return Files.newBufferedReader(path, charset);
    }

    public static FileTime d(Object value) {
        return (FileTime) value;
    }

    /**
     * Writes into the given options object, changing the color space its later decode calls will
     * prefer.
     */
    public static void e(BitmapFactory.Options options, ColorSpace value) {
        options.inPreferredColorSpace = value;
    }

    public static void f(AutofillManager autofillManager, View view, int virtualId, Rect rect) {
        autofillManager.notifyViewEntered(view, virtualId, rect);
    }

    public static boolean g(Path path) {
        return Files.isWritable(path);
    }

    public static byte[] h(Path path) throws IOException {
        return Files.readAllBytes(path);
    }

    /**
     * Returns the size in bytes as a boxed Long; a missing file throws an IOException.
     */
    @Override
    public Object apply(Object path) throws IOException {
        return Files.size((Path) path);
    }
}
