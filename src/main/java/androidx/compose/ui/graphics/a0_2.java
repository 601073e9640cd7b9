/*
 * Single-call static wrappers over Android icon, autofill and color-space APIs and java.nio.file
 * path checks and copying, alongside an IOFunction for directory listing. None of them keeps
 * state.
 */
package androidx.compose.ui.graphics;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.drawable.Icon;
import android.view.View;
import android.view.autofill.AutofillManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

/**
 * A stateless IOFunction over a Path: apply lists the directory's entries.
 */
public final class a0_2 implements IOFunction {
    public static Icon a(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    public static URI b(Path path) {
        return path.toUri();
    }

    public static PosixFilePermission c() {
        return PosixFilePermission.OWNER_READ;
    }

    public static void d(AutofillManager autofillManager, View view, int virtualId) {
        autofillManager.notifyViewExited(view, virtualId);
    }

    /**
     * Copies every byte of the file to out but does not close out, so the caller still owns that
     * stream.
     */
    public static void e(Path path, OutputStream out) throws IOException {
        Files.copy(path, out);
    }

    public static boolean f(Path path) {
        return Files.isSymbolicLink(path);
    }

    /**
     * The array holds the white point's x and y chromaticity coordinates.
     */
    public static float[] g(ColorSpace.Rgb rgb) {
        return rgb.getWhitePoint();
    }

    public static boolean h(Path path) {
        return Files.isReadable(path);
    }

    /**
     * The Stream is filled lazily and keeps the directory open until it is closed; a path that is
     * not a directory throws NotDirectoryException.
     */
    @Override
    public Object apply(Object path) throws IOException {
        return java.nio.file.Files.list((Path) path);
    }
}
