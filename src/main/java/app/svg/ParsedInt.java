/*
 * Result pair for a digits-only integer parse: the value read and the index just past the last
 * digit, so a caller can keep scanning from there.
 */
package app.svg;

public final class ParsedInt {
   public final long value;
   public final int endIndex;

   public ParsedInt(long value, int endIndex) {
      this.value = value;
      this.endIndex = endIndex;
   }

   // Parses decimal digits in [start, end); null if none or the value exceeds Integer.MAX_VALUE.
   public static ParsedInt parseInt(int start, int end, String input) {
      if (start < end) {
         long x = 0L;

         int i;
         for(i = start; i < end; ++i) {
            char c = input.charAt(i);
            if (c < '0' || c > '9') {
               break;
            }

            x = x * 10L + (c - 48);
            if (x > 2147483647L) {
               return null;
            }
         }

         // For "42px" parsed from 0, the loop stops at 'p', giving value 42 and endIndex 2.
         return i == start ? null : new ParsedInt(x, i);
      } else {
         return null;
      }
   }
}
