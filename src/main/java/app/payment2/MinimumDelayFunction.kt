package app.payment2

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MinimumDelayFunction(@JvmField val startTime: Long) : Function1<Any, Any> {
    override fun invoke(result: Any): Any {
        // Delays the result so that at least three seconds pass since the start time
        val delay = 3000L - (System.currentTimeMillis() - this.startTime)
        // Started 1200 ms ago gives a 1800 ms wait. Started 3500 ms ago gives -500, and the result
        // is returned without waiting.
        if (delay > 0L) {
            val unit = TimeUnit.MILLISECONDS
            val scheduler = Schedulers.computation()
            val timer = Single.timer(delay, unit, scheduler)
            return timer.flatMap { _ -> Single.just(result) }
        }
        return Single.just(result)
    }
}
