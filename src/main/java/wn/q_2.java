package wn;

public abstract class q_2 {
    public static final b_2 Companion = new b_2();
    /**
     * NONE is a shared instance that adds nothing to the abstract base.
     */
    public static final q_2 NONE = new q_2() {
    };

    public static final class b_2 {
    }
}
