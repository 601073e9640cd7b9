package app.okhttp;

import app.network.a0_2;

public final class ProtocolMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Indexed by ordinal; unlisted constants stay 0. Each store has its own try, so a constant
        // missing at runtime zeroes only its slot.
        int[] mapping = new int[a0_2.values().length];
        try {
            mapping[a0_2.HTTP_1_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[a0_2.HTTP_1_1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[a0_2.SPDY_3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[a0_2.HTTP_2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[a0_2.H2_PRIOR_KNOWLEDGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[a0_2.QUIC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
