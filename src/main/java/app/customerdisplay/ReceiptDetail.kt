package app.customerdisplay

/**
 * What one display handler reported for a sent screen.
 */
open class ReceiptDetail

/**
 * A handler's report of a failed send.
 */
class ReceiptDetailError : ReceiptDetail()
