/*
 * Holds one fixed byte sequence, decoded once from hex, for the compression classes.
 */
package app.compression;

import okio.ByteString;

public final class DeflateConstants {
    public static final ByteString DEFLATE_TRAILER = ByteString.Companion.decodeHex("000000ffff");
}
