package app.upgrade

import android.util.Log
import gp.a_2.b_2
import app.bill.totals.n_2

class ErrorReportingTree : b_2() {
    /**
     * Only WARN, ERROR, ASSERT and any other priority above INFO pass.
     */
    override fun d(priority: Int): Boolean {
        return priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO
    }

    override fun e(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (d(priority)) {
            // A message without a throwable is dropped, whatever its priority.
            if (t != null) {
                n_2.d().b(t)
            }
        }
    }
}
