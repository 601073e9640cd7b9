/*
 * Empty holder exposing one shared Companion instance that has no members.
 */
package lorlavex.internal;

public final class CompanionHost {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
