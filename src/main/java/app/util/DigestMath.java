package app.util;

public final class DigestMath {
    private DigestMath() {
    }

    /** The five-term sum of a hash round; it wraps on int overflow. */
    public static int sum(int a, int b, int c, int d, int e) {
        return a + b + c + d + e;
    }
}
