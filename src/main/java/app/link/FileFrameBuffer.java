/*
 * Passes both files and the reader utilities unchanged to the BaseProcedure constructor.
 */
package app.link;

import app.io.ReaderUtils;

import java.io.File;

public final class FileFrameBuffer extends BaseProcedure {
    public FileFrameBuffer(File file, File file2, ReaderUtils readerUtils) {
        super(file, file2, readerUtils);
    }
}
