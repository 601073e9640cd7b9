package crypto.core;

/**
 * A message digest fed in parts; D is the implementing class.
 */
public interface Digest<D extends Digest<D>> {
    int getDigestLength();

    int getBlockLength();

    void update(byte[] input);

    void update(byte[] input, int offset, int length);

    byte[] digest();

    byte[] digest(byte[] input);

    int digestInto(int length, byte[] output);

    void reset();
}
