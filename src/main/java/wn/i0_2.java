/*
 * Response body built from fixed parts. The media type, content length and BufferedSource given to
 * the constructor are stored in final fields, and e, d and f return them as is.
 */
package wn;

import okio.BufferedSource;

public final class i0_2 extends h0_2 {
    public final x_2 b;
    public final long c;
    public final BufferedSource d;

    public i0_2(x_2 mediaType, long contentLength, BufferedSource bufferedSource) {
        this.b = mediaType;
        this.c = contentLength;
        this.d = bufferedSource;
    }

    @Override
    public final long d() {
        return this.c;
    }

    @Override
    public final x_2 e() {
        return this.b;
    }

    @Override
    public final BufferedSource f() {
        return this.d;
    }
}
