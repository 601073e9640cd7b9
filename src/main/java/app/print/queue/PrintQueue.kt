package app.print.queue

/**
 * The queue that runs print jobs; a job reports through its Callback once printed.
 */
interface PrintQueue {
    fun interface Callback {
        fun onPrinted()
    }
}
