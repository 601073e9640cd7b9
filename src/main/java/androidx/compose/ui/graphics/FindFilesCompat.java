/*
 * Stateless static forwards to Android color, audio, text layout, view and storage calls and to
 * java.nio.file operations, plus an Apache Commons IO IOQuadFunction whose apply runs Files.find.
 * The four Object arguments of apply are cast in order to start path, depth, matcher and visit
 * options, so a wrong type fails with ClassCastException at the call.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;
import android.media.AudioAttributes;
import android.os.storage.StorageManager;
import android.text.StaticLayout;
import android.util.Half;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.DirectoryStream;
import java.nio.file.FileStore;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.util.function.BiPredicate;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;

public final class FindFilesCompat implements IOQuadFunction {
    public static float getGreenComponent(android.graphics.Color color) {
        // Index 1 is the second component of the color's space, green for RGB spaces.
        return color.getComponent(1);
    }

    public static int acesOrdinal() {
        return ColorSpace.Named.ACES.ordinal();
    }

    public static int getVolumeControlStream(AudioAttributes audioAttributes) {
        return audioAttributes.getVolumeControlStream();
    }

    public static ColorSpace.Rgb asRgb(Object obj) {
        return (ColorSpace.Rgb) obj;
    }

    public static Half toHalf(float f) {
        // Values too large for half precision become infinity, and precision drops to roughly
        // three significant digits.
        return Half.valueOf(f);
    }

    public static DirectoryStream asDirectoryStream(Object obj) {
        return (DirectoryStream) obj;
    }

    public static FileStore getFileStore(java.nio.file.Path path) throws IOException {
        return Files.getFileStore(path);
    }

    public static java.nio.file.Path copy(java.nio.file.Path path, java.nio.file.Path path2, CopyOption[] copyOptionArr)
            throws IOException {
        // Returns the target path; unless REPLACE_EXISTING is given, an existing target raises
        // FileAlreadyExistsException.
        return Files.copy(path, path2, copyOptionArr);
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }

    public static void setImportantForAutofillYes(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static void setDefaultFocusHighlightEnabled(View view, boolean z) {
        view.setDefaultFocusHighlightEnabled(z);
    }

    public static boolean isCacheBehaviorGroup(StorageManager storageManager, File file) throws IOException {
        // Asks whether the directory is marked so its cached files are cleared as a group.
        return storageManager.isCacheBehaviorGroup(file);
    }

    @Override
    public Object apply(Object start, Object depth, Object matcher, Object visitOptions) throws IOException {
        // Depth is unboxed, so a null Integer throws NullPointerException, and depth 0 visits only
        // start. The stream walks lazily and holds directories open, so the caller must close it.
        return java.nio.file.Files.find((java.nio.file.Path) start, (Integer) depth, (BiPredicate) matcher,
                (FileVisitOption[]) visitOptions);
    }
}
