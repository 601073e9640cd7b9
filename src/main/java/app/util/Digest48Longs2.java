/*
 * Configures a LongBlockDigest with a sixteen-entry long round table and digest length 48. Block
 * length and name come from DigestInfo.Digest48Longs2.
 */
package app.util;

import algorithm.DigestInfo;

public final class Digest48Longs2 extends LongBlockDigest<Digest48Longs2> {
    public static final Companion Companion = new Companion();
    public static final long[] roundTableC = {283686952306183L, 579005069656919567L, 1157726452361532951L, 1736447835066146335L, 2315169217770759719L, 2893890600475373103L, 3472611983179986487L, 4051333365884599871L, 4630054748589213255L, 5208776131293826639L, 5787497513998440023L, 6366218896703053407L, 6944940279407666791L, 7523661662112280175L, 8102383044816893559L, 8681104427521506943L};

    public static final class Companion {
    }

    @Override
    public final long[] roundTableC() {
        // The same array instance goes to every caller and every instance, so the table has to be
        // treated as read-only.
        return roundTableC;
    }

    @Override
    public final int getBlockLength() {
        return DigestInfo.Digest48Longs2.INSTANCE.blockLength;
    }

    @Override
    public final int getDigestLength() {
        return 48;
    }

    @Override
    public final String toString() {
        return DigestInfo.Digest48Longs2.INSTANCE.name;
    }
}
