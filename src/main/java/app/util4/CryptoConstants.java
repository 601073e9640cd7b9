/*
 * Holds one constant: the nonce length of sixteen bytes.
 */
package app.util4;

public final class CryptoConstants {
    public static final int NONCE_SIZE_IN_BYTES = 16;
}
