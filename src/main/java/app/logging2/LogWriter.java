/*
 * Base for log sinks, each receiving a level, two strings and a Throwable.
 */
package app.logging2;

public abstract class LogWriter {
    public abstract void log(LogLevel level, String str, String str2, Throwable th);
}
