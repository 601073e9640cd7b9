/*
 * Holds writers and level in volatile fields, so an update made on one thread is visible to all
 * others.
 */
package app.logging2;

import java.util.List;

public final class Logger {
    public volatile List<? extends LogWriter> writers;
    public volatile LogLevel level;
}
