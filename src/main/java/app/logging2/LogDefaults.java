/*
 * Holds the default LogLevel, which is Verbose.
 */
package app.logging2;

public final class LogDefaults {
    public static final LogLevel DEFAULT_LEVEL = LogLevel.Verbose;
}
