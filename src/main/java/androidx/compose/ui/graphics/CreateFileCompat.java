/*
 * Two static forwards: the CIE XYZ enum ordinal, and Files.createFile, which raises
 * FileAlreadyExistsException when the path exists.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.FileAttribute;

public final class CreateFileCompat {
    public static int cieXyzOrdinal() {
        return ColorSpace.Named.CIE_XYZ.ordinal();
    }

    public static void createFile(java.nio.file.Path path, FileAttribute[] fileAttributeArr) throws IOException {
        Files.createFile(path, fileAttributeArr);
    }
}
