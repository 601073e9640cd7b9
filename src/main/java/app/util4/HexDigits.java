/*
 * Lowercase hex digit table indexed by nibble value; for example, 10 gives 'a'.
 */
package app.util4;

public final class HexDigits {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
