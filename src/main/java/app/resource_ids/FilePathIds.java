/*
 * Holds a single compile-time integer identifier that javac inlines into every class that reads
 * it.
 */
package app.resource_ids;

public final class FilePathIds {
    public static final int zendesk_files_path = 2132279298;
}
