package app.ordertags

/**
 * The letter that marks an order tag on receipts: position 0..25 gives 'A'..'Z'; larger
 * positions wrap around to 'A' again.
 */
fun toLetter(position: Int): String =
    (if (position + 65 >= 91) (position % 26 + 65) else (position + 65)).toChar().toString()
