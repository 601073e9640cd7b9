/*
 * Fills a bill row's views from a BillItemModel: the title, tax rate, quantity and amount texts,
 * then a variation group shown only when the model has a discount label. Last, it sets a
 * background that depends on whether the row is a subtotal.
 */
package app.bill

import android.view.View
import app.callbacks.ThemeColorResolver
import app.payment2.BillItemModel
import app.ui.adapter.ItemType
import app.ui.binding.VariationItemBinding
import com.teamsystem.cassaessential.R

/**
 * Shows a bill row in full: the same fields DiffItemAdapter.bindChange updates one by one. A row
 * without a discount hides the variation group.
 */
fun VariationItemBinding.bind(model: BillItemModel) {
    descriptionText.text = model.title
    rateText.text = model.taxRate
    quantityText.text = model.quantityLabel
    priceText.text = model.amountLabel
    val discount = model.discountLabel
    // The discount label alone decides the variation group. For example, a label of "-10%" shows
    // the group with that text, while null hides it.
    if (discount != null) {
        variationGroup.visibility = View.VISIBLE
        variationText.text = discount
        // Without a secondary label, the caption falls back to the discount_variation string.
        variationLabel.text = model.secondaryLabel ?: root.context.getString(R.string.discount_variation)
    } else {
        variationGroup.visibility = View.GONE
        // The hidden texts are cleared, so that no values from an earlier bind stay in the views.
        variationText.text = null
        variationLabel.text = null
    }
    // Subtotal rows get the theme's colorDarkBackground; every other row type gets colorSurface.
    root.setBackgroundColor(
        if (model.type == ItemType.SUBTOTAL)
            ThemeColorResolver.resolveThemeColor(R.attr.colorDarkBackground, root.context)
        else
            ThemeColorResolver.resolveThemeColor(com.fenvevo.identity.R.attr.colorSurface, root.context)
    )
}
