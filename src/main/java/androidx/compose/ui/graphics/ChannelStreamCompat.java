/*
 * More static pass-throughs to java.nio.file, ColorSpace, MethodHandle and AutofillManager calls,
 * with no shared state. As an IOQuadFunction, apply takes four untyped arguments, casts them, and
 * walks a file tree with them.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;
import android.view.autofill.AutofillManager;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.io.IOException;
import java.lang.invoke.MethodHandle;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.PosixFileAttributes;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;

public final class ChannelStreamCompat implements IOQuadFunction {
    public static int dsyncOrdinal() {
        // An ordinal is the constant's position in the enum declaration, not a fixed identifier.
        return StandardOpenOption.DSYNC.ordinal();
    }

    public static ColorSpace.Named cieLab() {
        return ColorSpace.Named.CIE_LAB;
    }

    public static MethodHandle bindTo(MethodHandle methodHandle, Object obj) {
        return methodHandle.bindTo(obj);
    }

    public static SeekableByteChannel newByteChannel(java.nio.file.Path path, OpenOption[] openOptionArr) throws IOException {
        // If the options include neither WRITE nor APPEND, the channel opens for reading. The
        // caller owns the channel and must close it.
        return Files.newByteChannel(path, openOptionArr);
    }

    public static StandardCopyOption copyAttributesOption() {
        return StandardCopyOption.COPY_ATTRIBUTES;
    }

    public static PosixFileAttributes asPosixFileAttributes(Object obj) {
        return (PosixFileAttributes) obj;
    }

    public static Iterator iterator(DirectoryStream directoryStream) {
        return directoryStream.iterator();
    }

    public static void notifyValueChanged(AutofillManager autofillManager, MaterialCheckBox materialCheckBox) {
        autofillManager.notifyValueChanged(materialCheckBox);
    }

    public static boolean isRgbColorSpace(Object obj) {
        // Returns false for null, because instanceof never matches null.
        return obj instanceof ColorSpace.Rgb;
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3, Object obj4) throws IOException {
        // The argument order is start Path, Set of FileVisitOption, Integer max depth,
        // FileVisitor. A depth of 0 visits only the start file. A null third argument throws
        // NullPointerException when it is unboxed. Returns the start path.
        return Files.walkFileTree((java.nio.file.Path) obj, (Set) obj2, ((Integer) obj3).intValue(), (FileVisitor) obj4);
    }
}
