/*
 * A sink that takes each log message as a String; Companion is a shared instance with no members.
 */
package logging3;

public interface Logger {
    LoggerCompanion Companion = LoggerCompanion.INSTANCE;

    void log(String message);

    final class LoggerCompanion {
        public static final LoggerCompanion INSTANCE = new LoggerCompanion();
    }
}
