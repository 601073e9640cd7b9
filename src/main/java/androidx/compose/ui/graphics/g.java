/*
 * Acts as a one-argument IOFunction that deletes a path and as a three-argument IOTriFunction that
 * moves one path to another, alongside static wrappers over color, bitmap, reflection, directory
 * and enum calls. The two apply overloads are told apart by argument count. Each compose and
 * andThen method passes this object and the given function to a static helper in e0_2 or r1_2 and
 * returns what it gives back.
 */
package androidx.compose.ui.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.nio.file.CopyOption;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.PosixFileAttributes;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.function.e0_2;
import org.apache.commons.io.function.r1_2;

public final class g implements IOTriFunction, IOFunction {
    public static int a() {
        return ColorSpace.Named.SMPTE_C.ordinal();
    }

    /**
     * The null is cast to DisplayMetrics to select that createBitmap overload; width and height
     * must be above zero or the call throws IllegalArgumentException.
     */
    public static Bitmap b(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        return Bitmap.createBitmap((DisplayMetrics) null, width, height, config, hasAlpha, colorSpace);
    }

    public static Color c(int value) {
        return Color.valueOf(value);
    }

    public static Class<PosixFileAttributes> d() {
        return PosixFileAttributes.class;
    }

    /**
     * Gives a handle that calls method as if by invokespecial from cls, bypassing overrides;
     * lookup needs private access to cls, otherwise IllegalAccessException is thrown.
     */
    public static MethodHandle e(MethodHandles.Lookup lookup, Method method, Class<?> cls) throws IllegalAccessException {
        return lookup.unreflectSpecial(method, cls);
    }

    public static DirectoryStream<Path> f(Path path) throws IOException {
        return Files.newDirectoryStream(path);
    }

    public static FileVisitOption g() {
        return FileVisitOption.FOLLOW_LINKS;
    }

    public static StandardOpenOption h() {
        return StandardOpenOption.DSYNC;
    }

    public static void i(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static int j() {
        return ColorSpace.Named.BT709.ordinal();
    }

    @Override
    public IOConsumer andThen(Consumer consumer) {
        return e0_2.a(this, consumer);
    }

    /**
     * Returns a boxed Boolean, true if the file was deleted and false if it did not exist; a
     * non-empty directory throws DirectoryNotEmptyException.
     */
    @Override
    public Object apply(Object path) throws IOException {
        return Files.deleteIfExists((Path) path);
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

    /**
     * Casts source and target to Path and options to CopyOption[], returning the target path;
     * without REPLACE_EXISTING an existing target throws FileAlreadyExistsException.
     */
    @Override
    public Object apply(Object source, Object target, Object options) throws IOException {
        return Files.move((Path) source, (Path) target, (CopyOption[]) options);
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

    /**
     * Unlike the other andThen overloads it returns an IOTriFunction, and its result comes from
     * r1_2 rather than e0_2.
     */
    @Override
    public IOTriFunction andThen(IOFunction function) {
        return r1_2.a(this, function);
    }
}
