package app.conversation3

/**
 * Colours of the message log's cells; [Colors] is a quick reply's text and background colour.
 */
class StockStatusQuery {
    data class Colors(val color: Int, val backgroundColor: Int)
}
