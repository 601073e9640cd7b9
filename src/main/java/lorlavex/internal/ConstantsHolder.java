/*
 * Holds one shared, memberless Companion instance created when the class loads.
 */
package lorlavex.internal;

public final class ConstantsHolder {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
