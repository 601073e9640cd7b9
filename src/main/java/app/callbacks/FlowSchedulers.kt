package app.callbacks

/**
 * Every call returns the shared I/O scheduler, so all flows in this package share one scheduler.
 */
class FlowSchedulers {
    companion object {
        // Scheduler for I/O-bound work.
        @JvmStatic
        fun io2(): io.reactivex.rxjava3.core.Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()

        // Most callers ask for it under this name.
        @JvmStatic
        fun io(): io.reactivex.rxjava3.core.Scheduler = io2()
    }
}
