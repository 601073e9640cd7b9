/*
 * Sets the digest length of a SpongeDigest to 28 and adds nothing else.
 */
package app.util;

public final class Digest28Sponge extends SpongeDigest<Digest28Sponge> {
    @Override
    public final int getDigestLength() {
        return 28;
    }
}
