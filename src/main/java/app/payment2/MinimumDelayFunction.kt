package app.payment2

import java.util.concurrent.TimeUnit

class MinimumDelayFunction(@JvmField val startTime: Long) : Function1<Any, Any> {
    override fun invoke(result: Any): Any {
        // Delays the result so that at least three seconds pass since the start time
        val delay = 3000L - (System.currentTimeMillis() - this.startTime)
        // Started 1200 ms ago gives a 1800 ms wait. Started 3500 ms ago gives -500, and the result
        // is returned without waiting.
        if (delay > 0L) {
            val unit = TimeUnit.MILLISECONDS
            val scheduler = dj.a_2.b
            pi.b_2.b(unit, "unit is null")
            pi.b_2.b(scheduler, "scheduler is null")
            val timer = wi.m_2(delay, scheduler)
            return wi.f(timer) { _ -> ii.i_2.d(result) }
        }
        return ii.i_2.d(result)
    }
}
