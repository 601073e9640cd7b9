/*
 * Holds a default buffer size of 4096 and one shared BufferPool.
 */
package app.selection;

public final class BufferDefaults {
    public static final int DEFAULT_BUFFER_SIZE = 4096;

    public static final BufferPool bufferPool = new BufferPool();
}
