package fs;

/**
 * The messaging code's logger: callers run their "nothing to log here" branches on its single
 * instance {@link #a}; its level is {@link AppConstants#logLevel}.
 */
public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
