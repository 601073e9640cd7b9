/*
 * Three static forwards: an enum ordinal, a depth-limited file-tree walk that hands each visited
 * path to an AccumulatorPathVisitor, and a byte write to a path.
 */
package androidx.compose.ui.graphics;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;
import java.util.HashSet;

import org.apache.commons.io.file.AccumulatorPathVisitor;

public final class FileWalkCompat {
    public static int syncOrdinal() {
        return StandardOpenOption.SYNC.ordinal();
    }

    public static void walkFileTree(java.nio.file.Path path, HashSet set, int i, AccumulatorPathVisitor accumulatorPathVisitor) throws IOException {
        // The walk's return value is dropped. Results are collected in the visitor, which the
        // caller reads afterwards.
        Files.walkFileTree(path, set, i, accumulatorPathVisitor);
    }

    public static void writeBytes(java.nio.file.Path path, byte[] bArr, OpenOption[] openOptionArr) throws IOException {
        Files.write(path, bArr, openOptionArr);
    }
}
