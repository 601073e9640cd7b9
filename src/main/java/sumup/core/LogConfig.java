package sumup.core;

/**
 * This class holds the logging configuration: the log tag, the log level and the execution mode.
 */
public final class LogConfig {
    public static final String LOG_TAG = "SumUp";

    /**
     * Each level wraps the matching android.util.Log priority constant, so its value can be stored
     * in logLevel directly.
     */
    public enum LogLevel {
        VERBOSE(android.util.Log.VERBOSE), DEBUG(android.util.Log.DEBUG), INFO(android.util.Log.INFO), WARN(android.util.Log.WARN), ERROR(android.util.Log.ERROR), ASSERT(android.util.Log.ASSERT);

        public final int value;

        LogLevel(final int incomingValue) {
            value = incomingValue;
        }
    }

    public enum ExecutionMode {
        ON_DEVICE(6), ON_JVM(1);

        public final int value;

        ExecutionMode(final int incomingValue) {
            value = incomingValue;
        }
    }

    public static int logLevel;

    /**
     * Final, so every caller always sees ON_DEVICE.
     */
    public static final ExecutionMode executionMode = ExecutionMode.ON_DEVICE;
}
