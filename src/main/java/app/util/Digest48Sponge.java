/*
 * Sets the digest length of a SpongeDigest2 to 48 and adds nothing else.
 */
package app.util;

public final class Digest48Sponge extends SpongeDigest2<Digest48Sponge> {
    @Override
    public final int getDigestLength() {
        return 48;
    }
}
