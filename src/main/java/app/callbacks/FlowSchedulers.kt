package app.callbacks

/**
 * Every call returns the same dj.a_2.c field, so all flows in this package share one scheduler.
 */
class FlowSchedulers {
    companion object {
        // Scheduler for I/O-bound work.
        fun io2(): io.reactivex.rxjava3.core.Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
    }
}
