/*
 * Maps one argument through one of two kinds chosen by a. Kind 0 forwards the captured
 * MediatorLiveData and Function to Transformations.b. Every other value rebuilds a load-more
 * rendering for a list entry: it copies the old rendering's b into a new builder, attaches a
 * LoadMoreAction bound to the callbacks and entry, and then replaces b with the entry's label,
 * colors and status.
 */
package androidx.lifecycle

import actions.LoadMoreAction

import androidx.arch.core.util.Function

import listing.ListCallbacks

import listitems.ListEntry

import zendesk.ui.android.common.loadmore.a_2
import zendesk.ui.android.common.loadmore.b_2

/** Lambda group: [a] selects how [invoke] maps its argument using [b] and [c]. */
class r_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (a) {
            0 -> Transformations.b(b as MediatorLiveData<*>, c as Function<*, *>, o)
            else -> {
                val callbacks = b as ListCallbacks
                val entry = c as ListEntry.LoadMore
                val rendering = o as a_2
                val builder = a_2.a_3()
                builder.b = rendering.b
                builder.a = LoadMoreAction(1, callbacks, entry)
                val label = entry.label
                val labelColor = entry.labelColor
                val indicatorColor = entry.indicatorColor
                // This when is used as a value and so must be exhaustive; a new list status will
                // not compile until it is mapped to a view status here.
                val status = when (entry.status) {
                    ListEntry.LoadMoreStatus.LOADING -> b_2.a_2.LOADING
                    ListEntry.LoadMoreStatus.FAILED -> b_2.a_2.FAILED
                    ListEntry.LoadMoreStatus.NONE -> b_2.a_2.NONE
                }
                // The indicator color is passed before the label color, which is the reverse of
                // the order in which they were read above.
                builder.b = b_2.a(label, indicatorColor, labelColor, status)
                a_2(builder)
            }
        }
    }
}
