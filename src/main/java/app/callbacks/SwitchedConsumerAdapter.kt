/*
 * One object wraps a delegate and stands in for several callback interfaces. The branch picks
 * which cast and call apply and the single-argument accept make, while getAsLong, onRefresh, the
 * Int accept and the two-argument apply ignore it. Each method casts the delegate to the type it
 * needs, so a delegate paired with the wrong branch or interface fails with a ClassCastException
 * at call time.
 */
package app.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torvifen.cassanova.lite.ui.fragment.CategoriesFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeDepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.SummaryFragment
import org.apache.commons.io.FileUtils
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOIntConsumer
import org.apache.commons.io.function.IOLongSupplier
import org.apache.commons.io.input.UncheckedBufferedReader
import org.apache.commons.io.output.UncheckedFilterWriter
import java.io.File
import java.nio.CharBuffer

/**
 * Shared callback implementation: [branch] selects which call is made on the wrapped [delegate].
 */
class SwitchedConsumerAdapter(
    @JvmField val delegate: Any,
    @JvmField val branch: Int,
) : io.reactivex.rxjava3.functions.Function<Any?, Any?>,
    io.reactivex.rxjava3.functions.Consumer<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    io.reactivex.rxjava3.functions.BiFunction<Any?, Any?, Any?>,
    IOLongSupplier,
    IOFunction<Any?, Any?>,
    IOIntConsumer {

    /**
     * Ignores branch and always expects an UncheckedFilterWriter delegate.
     */
    override fun accept(value: Int) {
        UncheckedFilterWriter.m(delegate as UncheckedFilterWriter, value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        return when (branch) {
            // Branch 3 runs the delegate only for its side effect, discards its result and always
            // returns false.
            3 -> {
                (delegate as (Any?) -> Any?)(o)
                false
            }
            6 -> (delegate as HomeDepartmentsFragment).keypad().type("3")
            // Branches 14 and 20 share one call and return the delegate's result unchanged.
            14, 20 -> (delegate as (Any?) -> Any?)(o)
            18 -> UncheckedBufferedReader.d(delegate as UncheckedBufferedReader, o as CharBuffer)
            21 -> (delegate as androidx.navigation.internal.l_2).invoke(o)
            else -> (delegate as androidx.navigation.internal.n_2).invoke(o)
        }
    }

    /**
     * Ignores branch and always expects a File delegate.
     */
    override fun getAsLong(): Long {
        return FileUtils.f(delegate as File)
    }

    override fun onRefresh() {
        val fragment = delegate as DepartmentsFragment
        // While a load is already running, a pull-to-refresh does nothing, so refresh requests do
        // not overlap.
        if (fragment.isLoading) {
            return
        }
        val source = fragment.viewModel.repository.refresh()
        val subscription = androidx.collection.MixedOutlines.subscribeInBackground(SubscriptionFactory.Companion, source)
        // The subscription is added to the fragment's disposables, so it is disposed along with
        // the fragment's other subscriptions.
        fragment.disposables.add(subscription)
    }

    override fun accept(o: Any?) {
        when (branch) {
            1 -> (delegate as CategoriesFragment).loadCategories(null)
            10 -> (delegate as androidx.navigation.internal.m_2).invoke(o)
            11 -> {
                val fragment = delegate as SummaryFragment
                // The refresh is flagged and the spinner is enabled and shown before loadSummary
                // runs, so the refresh state is already visible when the load starts.
                fragment.refreshRequested = true
                fragment.binding.swipeRefresh.isEnabled = true
                fragment.binding.swipeRefresh.isRefreshing = true
                fragment.loadSummary()
            }
            12 -> (delegate as androidx.work.impl.model.a_2).invoke(o)
            else -> (delegate as androidx.navigation.internal.n_2).invoke(o)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?, o1: Any?): Any? {
        // Ignores branch and always calls the delegate as a two-argument function.
        return (delegate as (Any?, Any?) -> Any?)(o, o1)
    }
}
