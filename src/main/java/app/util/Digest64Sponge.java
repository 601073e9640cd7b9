/*
 * Sets the digest length of a SpongeDigest2 to 64 and adds nothing else.
 */
package app.util;

public final class Digest64Sponge extends SpongeDigest2<Digest64Sponge> {
    @Override
    public final int getDigestLength() {
        return 64;
    }
}
