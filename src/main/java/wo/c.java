/*
 * Shared singleton owning one b_2 logger factory, with a version string and b_2's class name as
 * constants.
 */
package wo;

public final class c {
    public static final c b = new c();
    public static final String c;
    public static final String d;
    public final b_2 a = new b_2();

    static {
        c = "1.6.99";
        d = b_2.class.getName();
    }
}
