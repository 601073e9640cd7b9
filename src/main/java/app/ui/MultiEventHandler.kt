package app.ui

import app.bill.totals.BillingUtils
import app.billing.ItemModel
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.lite.viewmodel.HomeItemsViewModel
import java.math.BigDecimal

/**
 * Shared one-argument callback: [kind] selects which handler runs on [target]. Kind 9 (the home
 * items' tiles) is the kind a file constructs; the others are kept out in MultiEventHandlerUncalledCases.kt.
 */
class MultiEventHandler(val target: Any, val kind: Int) : ((Any?) -> Any?) {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(it: Any?): Any? {
        // Each kind fixes the types expected for both target and argument; a mismatched pair
        // throws ClassCastException at the cast.
        return when (kind) {
            9 -> {
                // A missing default price is shown as zero; the label is preferred over the
                // description, and if both are null the !! throws NullPointerException.
                val model = target as HomeItemsViewModel
                (it as List<Item>).map { item ->
                    val price = model.context.getString(
                        R.string.common_amount,
                        BillingUtils.formatAmount(BillingUtils.getItemPrice(item) ?: BigDecimal.ZERO),
                        model.currencyManager.currencySymbol
                    )
                    // Only the first image is used; an item with no images gets a null URL.
                    ItemModel(
                        item.getId(),
                        (item.getDescriptionLabel()
                            ?: item.getDescription())!!,
                        item.getItemImages()?.firstOrNull()?.getImageUrl(),
                        price,
                        item
                    )
                }
            }

            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }
}
