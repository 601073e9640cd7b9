/*
 * Log severity levels. Declaration order gives Verbose ordinal 0 through Assert ordinal 5.
 */
package app.logging2;

public enum LogLevel {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
    Assert
}
