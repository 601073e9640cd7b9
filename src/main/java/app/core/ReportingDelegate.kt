/*
 * Wraps a delegate chosen by the constructor and forwards the three b0_2 calls to it, with a fixed
 * default whenever forwarding fails. matchesFilter works only when the delegate is a b_2, which
 * supplies the compiled Pattern.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.bugsnag.android.b0_2
import com.bugsnag.android.c0_2
import com.bugsnag.android.d0_2
import com.bugsnag.android.o_2
import com.bugsnag.android.t3_2
import gi.h_2
import hi.b_2
import java.util.concurrent.ConcurrentHashMap
import jm.c
import rj.a0_2

class ReportingDelegate : b0_2 {
    val delegate: Any

    constructor(metadata: c, samWithReceiverResolvers: a0_2) {
        this.delegate = samWithReceiverResolvers
        val cachedEvents = ConcurrentHashMap<Any, Any>(3, 1.0F, 2)
    }

    constructor(context: Context, config: o_2) {
        val cm = try {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        } catch (ex: RuntimeException) {
            null
        }
        // With no ConnectivityManager, t3_2 is used; from API 24 (N) upward c0_2, below it d0_2.
        delegate = when {
            cm == null -> t3_2
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
                c0_2(cm, config)
            else -> d0_2(context, cm, config)
        }
    }

    constructor() {
        delegate = b_2(100)
    }

    constructor(delegate: DelegateSource) {
        this.delegate = delegate
    }

    /**
     * Any failure, including a delegate that is not a b0_2, yields Unit, true or "unknown" in
     * turn.
     */
    override fun a() =
        runCatching { (delegate as b0_2).a() }.getOrDefault((Unit))

    override fun b(): Boolean =
        runCatching { (delegate as b0_2).b() }.getOrDefault(true)

    override fun c(): String =
        runCatching { (delegate as b0_2).c() }.getOrDefault("unknown")

    fun matchesFilter(input: CharSequence, filter: h_2): Boolean {
        val regex = filter.b
        // An empty filter pattern never matches.
        if (regex.isEmpty()) {
            return false
        }

        val lruRegex = (delegate as b_2).a(regex)
        val pattern = lruRegex.matcher(input)
        // True only when the whole input matches the pattern.
        return pattern.lookingAt() && pattern.matches()
    }
}
