/*
 * Turns a substring into a float without allocating, accepting an optional sign, digits with at
 * most one dot, and an optional e/E exponent. Digits build a long mantissa plus a count of
 * significant digits, and trailing zeros are held back until a later nonzero digit shows they
 * matter. The dot position and the exponent fold into one power-of-ten count, which selects a
 * multiplier from one of the two tables. The public position field is the cursor, so a caller can
 * read it after each call to keep scanning.
 */
package app.svg;

public final class FloatParser {
   /**
    * Float powers 10^0 to 10^38, indexed by a positive decimal exponent.
    */
   public static final float[] powersOf10 = new float[]{
      1.0F, 10.0F, 100.0F, 1000.0F, 10000.0F, 100000.0F, 1000000.0F, 1.0E7F, 1.0E8F, 1.0E9F, 1.0E10F, 1.0E11F, 1.0E12F, 1.0E13F, 1.0E14F, 1.0E15F, 1.0E16F,
      1.0E17F, 1.0E18F, 1.0E19F, 1.0E20F, 1.0E21F, 1.0E22F, 1.0E23F, 1.0E24F, 1.0E25F, 1.0E26F, 1.0E27F, 1.0E28F, 1.0E29F, 1.0E30F, 1.0E31F, 1.0E32F,
      1.0E33F, 1.0E34F, 1.0E35F, 1.0E36F, 1.0E37F, 1.0E38F
   };
   /**
    * Float values 10^0 to 10^-38, indexed by the negated exponent.
    */
   public static final float[] inversePowersOf10 = new float[]{
      1.0F, 0.1F, 0.01F, 0.001F, 1.0E-4F, 1.0E-5F, 1.0E-6F, 1.0E-7F, 1.0E-8F, 1.0E-9F, 1.0E-10F, 1.0E-11F, 1.0E-12F, 1.0E-13F, 1.0E-14F, 1.0E-15F,
      1.0E-16F, 1.0E-17F, 1.0E-18F, 1.0E-19F, 1.0E-20F, 1.0E-21F, 1.0E-22F, 1.0E-23F, 1.0E-24F, 1.0E-25F, 1.0E-26F, 1.0E-27F, 1.0E-28F, 1.0E-29F,
      1.0E-30F, 1.0E-31F, 1.0E-32F, 1.0E-33F, 1.0E-34F, 1.0E-35F, 1.0E-36F, 1.0E-37F, 1.0E-38F
   };
   /**
    * Cursor into the input; each call resets it to start and leaves it on the first character not
    * taken into the number.
    */
   public int position;

   // Parses a float in [start, end); position is left after the last consumed char. Returns NaN on error.
   public final float parseFloat(int start, int end, String input) {
      this.position = start;
      if (start >= end) {
         return Float.NaN;
      } else {
         int isNegative = 0;
         boolean foundDot = false;
         char ch = input.charAt(start);
         if (ch == '+') {
            ++this.position;
         } else if (ch == '-') {
            isNegative = 1;
            ++this.position;
         }

         int startNumPos = this.position;
         long mantissa = 0L;
         int intPartLen = 0;
         // Zeros after the last nonzero digit that are not yet multiplied into mantissa; after the
         // loop it is reused as the decimal exponent.
         int zeroCount = 0;
         // Zeros seen before any nonzero digit, which add nothing to mantissa.
         int leadingZeros = 0;
         // Offset of the dot from the first character after the sign.
         int dotPos = 0;

         do {
            if (this.position >= end) {
               break;
            }

            ch = input.charAt(this.position);
            if (ch == '0') {
               if (intPartLen == 0) {
                  ++leadingZeros;
               } else {
                  ++zeroCount;
               }
            } else if (ch >= '1' && ch <= '9') {
               // A nonzero digit makes the held-back zeros significant: for "1002", zeroCount
               // stays 2 until the 2, then mantissa goes from 1 to 100 to 1002.
               intPartLen += zeroCount;

               while(zeroCount > 0) {
                  // 922337203685477580 is Long.MAX_VALUE / 10, so multiplying by 10 stays within
                  // range.
                  if (mantissa > 922337203685477580L) {
                     return Float.NaN;
                  }

                  mantissa *= 10L;
                  --zeroCount;
               }

               if (mantissa > 922337203685477580L) {
                  return Float.NaN;
               }

               mantissa = mantissa * 10L + (ch - 48);
               ++intPartLen;
               // Adding the digit to a value near Long.MAX_VALUE can wrap negative, which is
               // caught here.
               if (mantissa < 0L) {
                  return Float.NaN;
               }
            } else {
               if (ch != '.' || foundDot) {
                  break;
               }

               dotPos = this.position - startNumPos;
               foundDot = true;
            }

            ++this.position;
         } while(true);

         if (foundDot && this.position == dotPos + 1) {
            return Float.NaN;
         } else if (intPartLen == 0 && leadingZeros == 0) {
            return Float.NaN;
         } else {
            // An all-zero value such as "000" counts as one digit for the range check below.
            if (intPartLen == 0) {
               intPartLen = 1;
            }

            if (foundDot) {
               // Turns the dot into an exponent: for "12.5", dotPos 2 minus 0 leading zeros minus
               // 3 digits gives -1, so 125 × 0.1; for "0.05", 1 - 2 - 1 = -2, so 5 × 0.01.
               // Trailing zeros after the dot drop out here, as in "1.50", which gives 15 × 0.1.
               zeroCount = dotPos - leadingZeros - intPartLen;
            }

            if (this.position < end) {
               ch = input.charAt(this.position);
               if (ch == 'E' || ch == 'e') {
                  ++this.position;
                  if (this.position == end) {
                     return Float.NaN;
                  }

                  ch = input.charAt(this.position);
                  boolean expIsNegative = false;
                  boolean invalidSign = false;
                  // Only a sign or a digit after the e starts an exponent.
                  switch (ch) {
                     case '+':
                        ++this.position;
                        break;
                     case '0':
                     case '1':
                     case '2':
                     case '3':
                     case '4':
                     case '5':
                     case '6':
                     case '7':
                     case '8':
                     case '9':
                        break;
                     case ',':
                     case '.':
                     case '/':
                     default:
                        // Not an exponent: step back so the 'e' is left unconsumed.
                        --this.position;
                        invalidSign = true;
                        break;
                     case '-':
                        ++this.position;
                        expIsNegative = true;
                  }

                  if (!invalidSign) {
                     int expStartPos = this.position;
                     int exponent = 0;

                     while(this.position < end) {
                        ch = input.charAt(this.position);
                        if (ch < '0' || ch > '9') {
                           break;
                        }

                        if (exponent > 922337203685477580L) {
                           return Float.NaN;
                        }

                        exponent = exponent * 10 + (ch - 48);
                        ++this.position;
                     }

                     if (this.position == expStartPos) {
                        return Float.NaN;
                     }

                     // The exponent only shifts the power-of-ten count: "1.5e3" gives -1 + 3 = 2,
                     // so 15 × 100.
                     zeroCount = expIsNegative ? zeroCount - exponent : zeroCount + exponent;
                  }
               }
            }

            // Roughly the number of digits before the decimal point; a scale outside -44..39 gives
            // NaN instead of overflowing or vanishing.
            int totalScale = intPartLen + zeroCount;
            if (totalScale <= 39 && totalScale >= -44) {
               float result = mantissa;
               if (mantissa != 0L) {
                  if (zeroCount > 0) {
                     // zeroCount is at most 38 here, because intPartLen is at least 1 and
                     // totalScale at most 39.
                     result *= powersOf10[zeroCount];
                  } else if (zeroCount < 0) {
                     // Past the table's 10^-38, the value is first scaled by 10^-20 in double:
                     // zeroCount -40 becomes one multiply by 1e-20 and then one by
                     // inversePowersOf10[20].
                     if (zeroCount < -38) {
                        result = (float)(result * 1.0E-20);
                        zeroCount += 20;
                     }

                     result *= inversePowersOf10[-zeroCount];
                  }
               }

               // The sign is applied last, so "-0" yields -0.0f.
               return isNegative != 0 ? -result : result;
            } else {
               return Float.NaN;
            }
         }
      }
   }
}
