/*
 * Stateless static forwards to ColorSpace, FileTime, Typeface, path and accessibility calls. The
 * class also implements IOFunction and IOTriFunction. The one-argument apply hands a Path to c.a,
 * and the three-argument apply opens a byte channel. Every composition method it overrides passes
 * this object to a helper in e0_2 or r1_2 and returns what that helper builds, so the composition
 * itself happens there.
 */
package androidx.compose.ui.graphics;

import android.content.res.AssetManager;
import android.graphics.ColorSpace;
import android.graphics.Typeface;
import android.view.accessibility.AccessibilityNodeInfo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.nio.file.spi.FileSystemProvider;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.function.e0_2;
import org.apache.commons.io.function.r1_2;

public final class ColorPathCompat implements IOFunction, IOTriFunction {
    public static int ntsc1953Ordinal() {
        return ColorSpace.Named.NTSC_1953.ordinal();
    }

    public static int compareFileTimes(FileTime fileTime, FileTime fileTime2) {
        // Returns a negative number, zero or a positive number when the first time is earlier
        // than, equal to or later than the second.
        return fileTime.compareTo(fileTime2);
    }

    public static ColorSpace.Named adobeRgb() {
        return ColorSpace.Named.ADOBE_RGB;
    }

    public static ColorSpace colorSpaceOf(long j) {
        // Reads the color space stored inside a packed long color.
        return android.graphics.Color.colorSpace(j);
    }

    public static Typeface.Builder newTypefaceBuilder(AssetManager assetManager, String str) {
        return new Typeface.Builder(assetManager, str);
    }

    public static String getScheme(FileSystemProvider fileSystemProvider) {
        return fileSystemProvider.getScheme();
    }

    public static java.nio.file.Path getPath(String str, String[] strArr) {
        // Joins the parts with the default separator. For example, a with b and c becomes a/b/c on
        // Unix.
        return Paths.get(str, strArr);
    }

    public static java.nio.file.Path createDirectories(java.nio.file.Path path, FileAttribute[] fileAttributeArr) throws IOException {
        // Creates any missing parent directories first. Throws no error if the directory already
        // exists, but does fail if the path exists as something other than a directory.
        return Files.createDirectories(path, fileAttributeArr);
    }

    public static StandardOpenOption asStandardOpenOption(Object obj) {
        return (StandardOpenOption) obj;
    }

    public static FileTime getLastAccessTime(BasicFileAttributes basicFileAttributes) {
        return basicFileAttributes.lastAccessTime();
    }

    public static List getAvailableExtraData(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getAvailableExtraData();
    }

    @Override
    public IOConsumer andThen(Consumer consumer) {
        // This overload and the ones after it are picked by parameter type. Consumer, IOConsumer,
        // Function, IOFunction, Supplier and IOSupplier each reach a different e0_2 helper.
        return e0_2.a(this, consumer);
    }

    @Override
    public Object apply(Object obj) throws IOException {
        // Casts the argument to Path, so any other type throws ClassCastException. Returns
        // whatever c.a returns.
        return org.apache.commons.io.file.c.a((java.nio.file.Path) obj);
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
    public Object apply(Object obj, Object obj2, Object obj3) throws IOException {
        // The Set holds the OpenOptions; without WRITE or APPEND the channel is read-only. The
        // FileAttributes apply only if the file gets created.
        return Files.newByteChannel((java.nio.file.Path) obj, (Set) obj2, (FileAttribute[]) obj3);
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

    @Override
    public IOTriFunction andThen(IOFunction function) {
        // Called with an IOFunction, this overload returns an IOTriFunction built by r1_2. The
        // separate andThen_3 covers the one-argument form.
        return r1_2.a(this, function);
    }
}
