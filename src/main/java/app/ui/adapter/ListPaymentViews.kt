package app.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemTextBinding

/**
 * Adapts the list payment layout to PaymentViews: the root is the container, there is no icon, and
 * title and amount map to the value and titleText views.
 */
class ListPaymentViews(
    override val binding: ItemTextBinding) : PaymentMethodAdapter.PaymentViews {
    private val root = binding.rootView
    override val container: ConstraintLayout
        get() = root
    override val icon: ImageView?
        get() = null

    override val title: TextView
        get() = binding.value
    override val amount: AppCompatTextView
        get() = binding.titleText
}
