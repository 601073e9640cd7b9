package app.printing2

/**
 * A fiscal printer's state as its status reply reports it; OPENED is an open cover.
 */
enum class PrinterStatus {
    OK, OFFLINE, PAPER_END, OPENED
}
