/*
 * Two singleton view states, Idle and Done, each reached through its INSTANCE field.
 */
package app.state;

public abstract class ViewState {

    public static final class Idle extends ViewState {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Done extends ViewState {
        public static final Done INSTANCE = new Done();
    }
}
