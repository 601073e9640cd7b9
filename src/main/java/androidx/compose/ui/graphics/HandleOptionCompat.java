/*
 * Stateless helpers for class literals, option constants, method-handle invocation, absolute paths
 * and color transfer functions. As an IOTriFunction, apply reads a typed attribute object from a
 * path.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import java.io.IOException;
import java.lang.invoke.MethodHandle;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.function.DoubleUnaryOperator;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public final class HandleOptionCompat implements IOTriFunction {
    public static int cieLabOrdinal() {
        return ColorSpace.Named.CIE_LAB.ordinal();
    }

    public static Class pathClass() {
        return java.nio.file.Path.class;
    }

    public static Object invoke(MethodHandle methodHandle, Object[] objArr) throws Throwable {
        // invokeWithArguments matches the array to the handle's arity and types. Anything the
        // target throws comes back out as a Throwable.
        return methodHandle.invokeWithArguments(objArr);
    }

    public static java.nio.file.Path normalize(java.nio.file.Path path) {
        // Resolves a relative path against the current working directory. It does not remove . or
        // .. and does not check that the file exists.
        return path.toAbsolutePath();
    }

    public static StandardCopyOption replaceExistingOption() {
        return StandardCopyOption.REPLACE_EXISTING;
    }

    public static StandardOpenOption syncOption() {
        return StandardOpenOption.SYNC;
    }

    public static DoubleUnaryOperator getOetf(ColorSpace.Rgb rgb) {
        return rgb.getOetf();
    }

    public static void close(DirectoryStream directoryStream) throws IOException {
        directoryStream.close();
    }

    public static Class fileVisitOptionClass() {
        return FileVisitOption.class;
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3) throws IOException {
        // The Class argument chooses the attribute type, for example BasicFileAttributes.class.
        // Throws UnsupportedOperationException if the file system does not support that type.
        return Files.readAttributes((java.nio.file.Path) obj, (Class) obj2, (LinkOption[]) obj3);
    }
}
