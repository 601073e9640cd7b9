/*
 * Two-method callback receiving the e call with either its IOException or its g0_2 response.
 */
package wn;

import java.io.IOException;

public interface f {
    void a(e call, IOException exception);

    void b(e call, g0_2 response) throws IOException;
}
