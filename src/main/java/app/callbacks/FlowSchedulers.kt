package app.callbacks

/**
 * Every call returns the same dj.a_2.c field, so all flows in this package share one scheduler.
 */
class FlowSchedulers {
    companion object {
        // Scheduler for I/O-bound work.
        fun io2(): ii.h_2 = dj.a_2.c
    }
}
