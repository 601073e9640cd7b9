/*
 * Sets the digest length of a SpongeDigest to 32 and adds nothing else.
 */
package app.util;

public final class Digest32Sponge extends SpongeDigest<Digest32Sponge> {
    @Override
    public final int getDigestLength() {
        return 32;
    }
}
