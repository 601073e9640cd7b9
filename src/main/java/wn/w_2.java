/*
 * Interceptor contract that turns a w_2.a_2 chain into a g0_2 response and may throw IOException;
 * Companion points at the b_2 singleton.
 */
package wn;

import java.io.IOException;

public interface w_2 {
    b_2 Companion = b_2.a;

    g0_2 intercept(a_2 chain) throws IOException;

    interface a_2 {
        g0_2 a(b0_2 request) throws IOException;

        b0_2 b();
    }

    final class b_2 {
        public static final b_2 a = new b_2();
    }
}
