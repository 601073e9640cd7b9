/*
 * Robolectric tests of DelegatingListAdapter over a DelegateAdapter registry whose
 * SparseArrayCompat keys serve as view types. The Kind delegates claim items by Java class and
 * record what they bind. The first test checks which key each row gets, and which delegate creates
 * and binds it. The second lays out a real RecyclerView to show that an item no delegate claims
 * still gets a row.
 */
package app.adapter

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DelegatingListAdapterTest {

    /**
     * A bare holder type, so the test can tell a delegate-created holder from the adapter's own
     * DelegateViewHolder.
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    private class Kind(val type: Class<*>, val bound: MutableList<Any>) : AdapterDelegate<Any>() {
        /**
         * The int given here is used as an index into items, so each check looks at the item at
         * that position.
         */
        override fun isForViewType(viewType: Int, items: List<Any>) = type.isInstance(items[viewType])
        override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payload: List<Any>) {
            // Recording the item lets the test tell which delegate bound which row.
            bound += items[position]
        }
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = Holder(View(parent.context))
    }

    /** Each item goes to the delegate that claims it: its key is the view type, it creates and binds the row. */
    @Test
    fun itemsAreRoutedToTheDelegateThatClaimsThem() {
        val parent = FrameLayout(ApplicationProvider.getApplicationContext<Application>())
        val texts = mutableListOf<Any>()
        val numbers = mutableListOf<Any>()
        // Key 7 claims strings and key 3 integers; getItemViewType is expected to return these
        // keys.
        val registry = DelegateAdapter<Any>().apply {
            delegates = SparseArrayCompat<AdapterDelegate<Any>>().apply {
                put(7, Kind(String::class.java, texts))
                put(3, Kind(Integer::class.java, numbers))
            }
        }
        // Both checks compare with equals, so equal values count as the same, unchanged row.
        val same = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
        val adapter = DelegatingListAdapter(same, registry)
        // With no list shown yet, ListAdapter takes the first submitted list at once without
        // diffing, so the items are there right after this call.
        adapter.submitList(listOf<Any>("hello", 42))

        assertEquals(7, adapter.getItemViewType(0))
        assertEquals(3, adapter.getItemViewType(1))
        val holder = adapter.createViewHolder(parent, 3)
        assertTrue(holder is Holder)
        // Only position 1, the 42, is bound, so the string delegate's list must stay empty.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(listOf<Any>(42), numbers)
        assertTrue(texts.isEmpty())
        // A view type no delegate has still gets a plain holder.
        assertTrue(adapter.onCreateViewHolder(parent, 99) is DelegateAdapter.DelegateViewHolder)
    }

    /** An item no delegate claims still gets a row of its own: the list shows every item. */
    @Test
    fun aListWithAnUnclaimedItemLaysOutEveryRow() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val registry = DelegateAdapter<Any>().apply {
            delegates = SparseArrayCompat<AdapterDelegate<Any>>().apply { put(7, Kind(String::class.java, mutableListOf())) }
        }
        val same = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
        // A layout manager is needed before the list lays out any rows.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        FrameLayout(context).addView(list)
        list.adapter = DelegatingListAdapter(same, registry).apply { submitList(listOf<Any>("hello", 42)) }
        // Measuring and laying out by hand runs the pass that creates the rows, so childCount can
        // be read right after.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)

        // Two children means the 42, which no delegate claims, was also given a row.
        assertEquals(2, list.childCount)
    }
}
