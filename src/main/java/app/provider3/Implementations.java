/*
 * Holds one shared BaseImplementations instance, created at class initialization.
 */
package app.provider3;

public final class Implementations {
    public static final BaseImplementations IMPLEMENTATIONS = new ak.a_2();
}
