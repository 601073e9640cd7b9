/*
 * Three marker constants, each told apart by its label, for the registered, completed and
 * cancelled states.
 */
package app.state2;

import coroutines.support.w_2;

public final class SyncStates {

    public static final w_2 regState = new w_2("STATE_REG");

    public static final w_2 completedState = new w_2("STATE_COMPLETED");

    public static final w_2 cancelledState = new w_2("STATE_CANCELLED");
}
