/*
 * Stateless forwards for color-space lookups, link and open options, job constraints, paint font
 * settings and file permissions. The class also implements IOFunction and IOTriFunction: one apply
 * tests whether a path is hidden, the other reads a single named file attribute. Its composition
 * overrides all go to e0_2 or r1_2 helpers.
 */
package androidx.compose.ui.graphics;

import android.app.job.JobInfo;
import android.graphics.ColorSpace;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.DosFileAttributeView;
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

public final class ColorPermissionCompat implements IOTriFunction, IOFunction {
    public static int proPhotoRgbOrdinal() {
        // Position in the enum declaration, not a fixed identifier.
        return ColorSpace.Named.PRO_PHOTO_RGB.ordinal();
    }

    public static ColorSpace.Named bt2020() {
        return ColorSpace.Named.BT2020;
    }

    public static ColorSpace getColorSpace(ColorSpace.Named named) {
        // Returns the platform's shared instance for the named space.
        return ColorSpace.get(named);
    }

    public static Class methodHandlesLookupClass() {
        return MethodHandles.Lookup.class;
    }

    public static LinkOption noFollowLinks() {
        return LinkOption.NOFOLLOW_LINKS;
    }

    public static StandardOpenOption getWriteOption() {
        return StandardOpenOption.WRITE;
    }

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }

    public static void setFontVariationSettings(android.graphics.Paint paint, String str) {
        paint.setFontVariationSettings(str);
    }

    public static void setPosixFilePermissions(java.nio.file.Path path, Set set) throws IOException {
        // Throws UnsupportedOperationException on file systems that have no POSIX attribute view.
        Files.setPosixFilePermissions(path, set);
    }

    public static void setReadOnly(DosFileAttributeView dosFileAttributeView, boolean z) throws IOException {
        // Sets the DOS read-only flag. This works only where the file system has a DOS attribute
        // view.
        dosFileAttributeView.setReadOnly(z);
    }

    @Override
    public IOConsumer andThen(Consumer consumer) {
        // Each composition override hands this object to a helper and does not compose anything
        // itself.
        return e0_2.a(this, consumer);
    }

    @Override
    public Object apply(Object obj) throws IOException {
        // Returns a Boolean, boxed from Files.isHidden. What counts as hidden depends on the
        // platform; on Unix it is a name that starts with a dot.
        return Files.isHidden((java.nio.file.Path) obj);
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
        // The String has the form view:name, for example basic:size, and the view defaults to
        // basic when left out. The LinkOption array controls whether symbolic links are followed.
        return Files.getAttribute((java.nio.file.Path) obj, (String) obj2, (LinkOption[]) obj3);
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
        return r1_2.a(this, function);
    }
}
