/*
 * Stateless static helpers passing single Android color, animation, view and storage calls and
 * java.nio.file calls, plus an object that is both an Apache Commons IO IOTriFunction, whose apply
 * opens a BufferedWriter, and an IOFunction, whose apply opens a directory stream. Each
 * composition override passes this object and its argument to a static method of e0_2, or of r1_2
 * for the tri-function andThen. Overloads differ only in argument type, so the compile-time type
 * picks which one runs.
 */
package androidx.compose.ui.graphics;

import android.animation.AnimatorSet;
import android.graphics.ColorSpace;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.autofill.AutofillManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.FileTime;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.function.e0_2;
import org.apache.commons.io.function.r1_2;

public final class i_2 implements IOTriFunction, IOFunction {
    public static double a(ColorSpace.Rgb.TransferParameters transferParameters) {
        // a scales the input inside the power part (a*x + b)^g of the transfer function.
        return transferParameters.a;
    }

    public static ColorSpace b() {
        // ColorSpace.get on a Named value returns the platform's instance for that name instead of
        // building one.
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static AutofillManager c(Object obj) {
        return (AutofillManager) obj;
    }

    public static BufferedWriter d(java.nio.file.Path path, Charset charset, OpenOption[] openOptionArr) throws IOException {
        // With no options the file is created or truncated and opened for writing; the
        // three-argument apply below makes the same call.
        return Files.newBufferedWriter(path, charset, openOptionArr);
    }

    public static BasicFileAttributes e(Object obj) {
        return (BasicFileAttributes) obj;
    }

    public static DosFileAttributeView f(Object obj) {
        return (DosFileAttributeView) obj;
    }

    public static FileTime g(java.nio.file.Path path, LinkOption[] linkOptionArr) throws IOException {
        // Passing LinkOption.NOFOLLOW_LINKS reads a link's own time instead of its target's.
        return Files.getLastModifiedTime(path, linkOptionArr);
    }

    public static void h(AnimatorSet animatorSet) {
        // Plays the set backwards from its current position.
        animatorSet.reverse();
    }

    public static void i(android.graphics.ColorMatrixColorFilter colorMatrixColorFilter, android.graphics.ColorMatrix colorMatrix) {
        // Copies the filter's matrix into the caller's colorMatrix, overwriting its contents; the
        // filter is unchanged.
        colorMatrixColorFilter.getColorMatrix(colorMatrix);
    }

    public static void j(View view, int focusable) {
        // Expects View.NOT_FOCUSABLE, FOCUSABLE or FOCUSABLE_AUTO.
        view.setFocusable(focusable);
    }

    public static boolean k(StorageManager storageManager, File file) throws IOException {
        return storageManager.isCacheBehaviorTombstone(file);
    }

    public static boolean l(java.nio.file.Path path, LinkOption[] linkOptionArr) {
        // Returns false both when the file is absent and when its existence cannot be determined,
        // for example because access is denied.
        return Files.exists(path, linkOptionArr);
    }

    @Override
    public IOConsumer andThen(Consumer consumer) {
        return e0_2.a(this, consumer);
    }

    @Override
    public Object apply(Object path) throws IOException {
        // The stream keeps the directory open until closed, and a path that is not a directory
        // raises NotDirectoryException.
        return Files.newDirectoryStream((java.nio.file.Path) path);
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
    public Object apply(Object path, Object charset, Object openOptions) throws IOException {
        // Same call as d with untyped arguments; options must be an OpenOption array.
        return Files.newBufferedWriter((java.nio.file.Path) path, (Charset) charset, (OpenOption[]) openOptions);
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
        // The single-argument chain with an IOFunction goes through here and e0_2.d, because the
        // andThen overload taking IOFunction belongs to the tri-function.
        return e0_2.d(this, function);
    }

    @Override
    public IOSupplier compose(IOSupplier supplier) {
        return e0_2.i(this, supplier);
    }

    @Override
    public IOTriFunction andThen(IOFunction function) {
        // Chosen for an IOFunction argument; forwards to r1_2 and yields a three-argument
        // function.
        return r1_2.a(this, function);
    }
}
