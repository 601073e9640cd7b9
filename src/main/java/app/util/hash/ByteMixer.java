/*
 * Combines two ints through a substitution table: the sum splits into eight nibbles, each nibble
 * is replaced through its own 16-entry row of keyTable, and the reassembled word is rotated.
 */
package app.util.hash;

public final class ByteMixer {
   public static final int blockSize = 8;
   public static final Companion Companion = new Companion();
   public int[] state;
   public boolean ready;
   public byte[] keyTable;

   // Substitutes each nibble of the sum through the key table, then rotates left by 11.
   public final int mix(int left, int right) {
      // The sum wraps on overflow. Nibble k reads row k at offset 16k, so keyTable needs at least
      // 128 entries, and since entries are signed bytes, a negative entry sign-extends into higher
      // bits.
      int c = left + right;
      byte[] table = this.keyTable;
      return Integer.rotateLeft(
         table[c & 15]
            + (table[16 + (c >> 4 & 15)] << 4)
            + (table[32 + (c >> 8 & 15)] << 8)
            + (table[48 + (c >> 12 & 15)] << 12)
            + (table[64 + (c >> 16 & 15)] << 16)
            + (table[80 + (c >> 20 & 15)] << 20)
            + (table[96 + (c >> 24 & 15)] << 24)
            + (table[112 + (c >> 28 & 15)] << 28),
         11
      );
   }

   public static final class Companion {
   }
}
