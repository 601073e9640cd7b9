package keypad

/**
 * Where the keypad is in typing "amount" or "quantity X price": nothing typed, the first number's
 * integer or decimal part, X pressed, the second number's integer or decimal part. In SCALE,
 * NEW_LINE, VARIATION and SUBTOTAL ordinary keys do nothing.
 */
enum class KeypadState {
    INIT,
    FIRST_NUMBER_INTEGER,
    FIRST_NUMBER_DECIMAL,
    MULTIPLY,
    SECOND_NUMBER_INTEGER,
    SECOND_NUMBER_DECIMAL,
    SCALE,
    NEW_LINE,
    VARIATION,
    SUBTOTAL,
}
