package app.ui

import app.ui.adapter.HomeItemsAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import app.billing.HomeItemLayoutType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import recycler.RecyclerConfig
import zendesk.ui.android.conversation.textcell.TextCellView

// Runs one of several small one-argument callbacks; [kind] selects which one.
class SwitchFunction1(
    val kind: Int,
    val first: Any,
    val second: Any
) : Function1<Any?, Any?> {
    /**
     * Kind 0 configures the home items list, kind 1 declares the elements of a two-field serial
     * descriptor, and any other kind builds a new cell state.
     */
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = first as HomeItemsFragment
                val layoutType = second as HomeItemLayoutType
                val config = it as RecyclerConfig
                // The span count stays 1 for any grid type other than GRID_2, GRID_3 or GRID_4.
                var spanCount = 1
                config.adapter = HomeItemsAdapter(
                    fragment::onHomeItemClick,
                    layoutType,
                    androidx.navigation.l_2(fragment, 1)
                )
                var manager: LinearLayoutManager? = null
                if (layoutType == HomeItemLayoutType.LIST) {
                    if (!android.support.v4.media.session.f.e(config.layoutManager)) {
                        manager = LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)
                    }
                } else {
                    when (layoutType) {
                        HomeItemLayoutType.GRID_2 -> spanCount = 2
                        HomeItemLayoutType.GRID_3 -> spanCount = 3
                        HomeItemLayoutType.GRID_4 -> spanCount = 4
                        else -> Unit
                    }
                    // A grid manager is created only when the current one is not already a
                    // GridLayoutManager. Its span count is not compared.
                    if (config.layoutManager !is GridLayoutManager) {
                        manager = GridLayoutManager(fragment.context, spanCount)
                    }
                }
                config.layoutManager = manager
                config.scrollListener = fragment.scrollListener
                return Unit
            }
            1 -> {
                val firstSerializer = first as KSerializer<*>
                val secondSerializer = second as KSerializer<*>
                val builder = it as ClassSerialDescriptorBuilder
                // Elements are declared in the order first, then second, with no annotations.
                // Their indexes must match the order the serializer encodes them.
                builder.element("first", firstSerializer.descriptor, emptyList())
                builder.element("second", secondSerializer.descriptor, emptyList())
                return Unit
            }
            else -> {
                val button = first as xt.a_2
                val view = second as TextCellView
                val state = it as xt.e
                val text = button.a
                val supported = button.d
                // Both colours depend on the supported flag. The rest of the new state is copied
                // from the button, except state.j, which is kept from the incoming state, and the
                // eighth argument, which is always false.
                val fillColor = if (supported) view.a.g.m else view.a.g.o
                val borderColor = if (supported) view.a.g.l else view.a.g.n
                return xt.e(
                    text,
                    button.b,
                    supported,
                    button.e,
                    borderColor,
                    fillColor,
                    button.f,
                    false,
                    button.g,
                    state.j
                )
            }
        }
    }
}
