package model2;

import java.io.IOException;

/**
 * Interface representing a text storage mechanism.
 * Provides methods for opening, writing to, reading from, and closing a text resource.
 */
public interface TextStorage {

    /**
     * Opens the storage resource for operations.
     * <p>
     * This method should be called before any read or write operations are performed.
     *
     * @throws IOException If an I/O error occurs during opening.
     */
    void open() throws IOException;

    /**
     * Writes the provided text content to the storage.
     *
     * @param text the text to be written.
     * @throws IOException If an I/O error occurs during writing.
     */
    void write(String text) throws IOException;

    /**
     * Reads the text content from the storage.
     *
     * @return the text read from the storage.
     * @throws IOException If an I/O error occurs during reading.
     */
    String read() throws IOException;

    /**
     * Closes the storage resource.
     *
     * @throws IOException If an I/O error occurs during closing.
     */
    void close() throws IOException;
}
