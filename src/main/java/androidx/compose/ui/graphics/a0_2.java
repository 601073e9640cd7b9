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
import org.apache.commons.io.function.e0_2;

/**
 * A stateless IOFunction over a Path. Every composition method hands this instance to an e0_2
 * helper, and only apply does any work of its own.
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

    /**
     * virtualId names a virtual child inside view, not a View id.
     */
    public static void d(AutofillManager autofillManager, View view, int virtualId) {
        autofillManager.notifyViewExited(view, virtualId);
    }

    /**
     * Copies the file's bytes into out but leaves out open. A missing or unreadable file throws
     * IOException.
     */
    public static void e(Path path, OutputStream out) throws IOException {
        Files.copy(path, out);
    }

    /**
     * Checks the link itself, not its target, so a dangling link still returns true.
     */
    public static boolean f(Path path) {
        return Files.isSymbolicLink(path);
    }

    public static float[] g(ColorSpace.Rgb rgb) {
        return rgb.getWhitePoint();
    }

    public static boolean h(Path path) {
        return Files.isReadable(path);
    }

    @Override
    public IOConsumer andThen(Consumer consumer) {
        return e0_2.a(this, consumer);
    }

    @Override
    public Object apply(Object path) throws IOException {
        // The argument must be a Path; anything else throws ClassCastException.
        return org.apache.commons.io.file.h_2.a((Path) path);
    }

    @Override
    public Function asFunction() {
        return e0_2.e(this);
    }

    @Override
    public IOFunction compose(Function function) {
        return e0_2.f(this, function);
    }

    @Override
    public IOConsumer andThen(IOConsumer consumer) {
        return e0_2.b(this, consumer);
    }

    @Override
    public IOFunction compose(IOFunction function) {
        return e0_2.g(this, function);
    }

    @Override
    public IOFunction andThen(Function function) {
        return e0_2.c(this, function);
    }

    @Override
    public IOSupplier compose(Supplier supplier) {
        return e0_2.h(this, supplier);
    }

    @Override
    public IOFunction andThen_3(IOFunction function) {
        return e0_2.d(this, function);
    }

    @Override
    public IOSupplier compose(IOSupplier supplier) {
        return e0_2.i(this, supplier);
    }
}
