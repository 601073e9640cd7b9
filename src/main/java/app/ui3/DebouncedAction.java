/*
 * Runs the stored action each time the CardReader superclass calls onDelayElapsed; the long goes
 * to that superclass.
 */
package app.ui3;

public final class DebouncedAction extends CardReader {
    public final ek.a_2<qj.g0_2> action;

    public DebouncedAction(long j, ek.a_2<qj.g0_2> function0) {
        super(j);
        this.action = function0;
    }

    @Override
    public final void onDelayElapsed() {
        this.action.invoke();
    }
}
