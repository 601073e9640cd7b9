/*
 * Adapts an ItemTextBinding2 row to PaymentMethodAdapter.PaymentViews, reading the binding on
 * every access, with title mapped to valueText and amount mapped to labelText.
 */
package app.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemTextBinding2

internal class InvoiceItemViews(
    override val binding: ItemTextBinding2,
) : PaymentMethodAdapter.PaymentViews {

    override val container: ConstraintLayout
        get() = binding.rootLayout

    override val title: TextView
        get() = binding.valueText

    override val amount: AppCompatTextView
        get() = binding.labelText

    override val icon: ImageView
        get() = binding.iconImage
}
