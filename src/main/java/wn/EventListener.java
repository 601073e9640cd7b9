/*
 * Abstract base with no members of its own; NONE is an instance that overrides nothing.
 */
package wn;

public abstract class EventListener {
    public static final Companion Companion = new Companion();
    public static final EventListener NONE = new EventListener() {
    };

    public static final class Companion {
    }
}
