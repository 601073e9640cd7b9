/*
 * Reads the JVM's available processor count once, when the class initializes.
 */
package coroutines.support;

public final class ProcessorInfo {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
}
