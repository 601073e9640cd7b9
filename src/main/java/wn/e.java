/*
 * Cloneable call contract offering cancel and a method taking an f callback.
 */
package wn;

public interface e extends Cloneable {
    b0_2 b();

    void cancel();

    boolean m();

    void r(f callback);

    interface a_2 {
        bo.e a(b0_2 request);
    }
}
