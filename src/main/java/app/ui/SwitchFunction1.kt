/*
 * Runs a one-argument callback chosen by kind. The one kind handled, 0, fills a
 * RecyclerPagingState for the home items list. It sets the adapter, picks a layout manager from
 * the layout type and sets the fragment's scroll listener. Every other kind throws
 * IllegalArgumentException.
 */
package app.ui

import app.ui.adapter.HomeItemsAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import app.billing.HomeItemLayoutType
import app.billing.ItemModel
import app.callbacks.RecyclerPagingState

// Runs one of several small one-argument callbacks; [kind] selects which one.
class SwitchFunction1(
    val kind: Int,
    val first: Any,
    val second: Any
) : Function1<Any?, Any?> {
    /**
     * Kind 0 configures the home items list (ActionHandler kind 2 runs it); the others are kept out
     * in SwitchFunction1UncalledCases.kt.
     */
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = first as HomeItemsFragment
                val layoutType = second as HomeItemLayoutType
                @Suppress("UNCHECKED_CAST")
                val config = it as RecyclerPagingState<ItemModel>
                // The span count stays 1 for any non-list layout type other than GRID_2, GRID_3 or
                // GRID_4.
                var spanCount = 1
                config.dataSource = HomeItemsAdapter(
                    fragment::onHomeItemClick,
                    layoutType,
                    androidx.navigation.l_2(fragment, 1)
                )
                // This stays null unless a manager of a different kind is needed below.
                var manager: LinearLayoutManager? = null
                if (layoutType == HomeItemLayoutType.LIST) {
                    // GridLayoutManager extends LinearLayoutManager, so in LIST mode an existing
                    // grid manager passes this check and no linear manager is built.
                    if (config.layoutManager !is LinearLayoutManager) {
                        manager = LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)
                    }
                } else {
                    when (layoutType) {
                        HomeItemLayoutType.GRID_2 -> spanCount = 2
                        HomeItemLayoutType.GRID_3 -> spanCount = 3
                        HomeItemLayoutType.GRID_4 -> spanCount = 4
                        else -> Unit
                    }
                    // For example, GRID_3 with a LinearLayoutManager already set builds a
                    // GridLayoutManager with 3 spans.
                    if (config.layoutManager !is GridLayoutManager) {
                        manager = GridLayoutManager(fragment.context, spanCount)
                    }
                }
                // This assigns the manager chosen above. It is null when config already held a
                // manager of the matching kind.
                config.layoutManager = manager
                config.scrollListener = fragment.scrollListener
                return Unit
            }
            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }
}
