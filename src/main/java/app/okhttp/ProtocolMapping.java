/*
 * Lookup table built once at class load that maps okhttp3 Protocol ordinals to case numbers 1 to
 * 6, for example HTTP_2 to 4. Any constant without an entry keeps 0.
 */
package app.okhttp;

import okhttp3.Protocol;

public final class ProtocolMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Protocol.values().length];
        // Each assignment has its own try block, so a constant missing from the Protocol enum at
        // run time raises NoSuchFieldError and is skipped without losing the other entries.
        try {
            mapping[Protocol.HTTP_1_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Protocol.HTTP_1_1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Protocol.SPDY_3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Protocol.HTTP_2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Protocol.H2_PRIOR_KNOWLEDGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Protocol.QUIC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
