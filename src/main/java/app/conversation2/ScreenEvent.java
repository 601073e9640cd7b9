package app.conversation2;

/**
 * Event type with a single stateless implementation.
 */
public interface ScreenEvent {
    final class Default implements ScreenEvent {
        /**
         * The single shared instance; Default carries no state.
         */
        public static final Default INSTANCE = new Default();
    }
}
