/*
 * Interface whose Companion constant points at the single, memberless Defaults instance.
 */
package lorlavex.internal;

public interface ConfigurationType {
    public static final Defaults Companion = Defaults.INSTANCE;

    public static final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
    }
}
