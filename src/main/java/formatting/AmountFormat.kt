package formatting

/** An amount in cents as the drawer protocol writes it: 1234 gives "1234". */
fun Long.toAmountString(): String = toString()
