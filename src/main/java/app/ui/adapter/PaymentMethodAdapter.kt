/*
 * Diff adapter for payment method buttons, with two layouts chosen by how many methods are shown:
 * a grid tile with an image, or a plain list row. inflateBinding builds the matching binding by
 * hand, and createViewHolder wraps it in a PaymentViews implementation. PaymentViewHolder and
 * bindChange then work only through that interface. Items match by paymentId and count as
 * unchanged only when equal. bindChange patches only the text and icon that changed, but always
 * reapplies the click listener and the icon/amount visibility.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.billing.PaymentMethod
import app.billing.paymentId
import app.ui.binding.ItemTextBinding
import app.ui.binding.ItemTextBinding2
import com.teamsystem.cassaessential.R

class PaymentMethodAdapter(
    @JvmField val listener: (PaymentMethod) -> Unit
) : BaseDiffAdapter<PaymentMethod>() {

    /**
     * Identity comes from paymentId, so a method whose amount changes keeps its row and is updated
     * by bindChange.
     */
    override fun areItemsSame(oldItem: PaymentMethod, newItem: PaymentMethod): Boolean {
        return oldItem.paymentId() == newItem.paymentId()
    }

    override fun areContentsSame(oldItem: PaymentMethod, newItem: PaymentMethod): Boolean {
        return oldItem == newItem
    }

    /**
     * The type depends on the whole list size, so every row shares it: with 4 methods all rows use
     * type 1, the grid layout, and with 3 or fewer they use type 2, the list layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.size > 3) {
            1
        } else {
            2
        }
    }

    override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: PaymentMethod, newItem: PaymentMethod) {
        val icon = newItem.iconRes
        val amount = newItem.amountDisplay
        val label = newItem.description
        val views = (holder as PaymentViewHolder).viewRefs

        if (oldItem.description != label) {
            views.title.text = label
        }

        if (oldItem.amountDisplay != amount) {
            views.amount.text = amount
        }

        if (oldItem.iconRes != icon) {
            views.icon?.apply {
                val context = views.binding.root.context
                setImageDrawable(ContextCompat.getDrawable(context, icon))
            }
        }

        views.container.setOnClickListener {
            listener(newItem)
        }


        // Icon and amount are shown in turn: a null or empty amountDisplay shows the icon and
        // hides the amount, while any amount text hides the icon. INVISIBLE keeps each view's
        // space in the layout.
        views.icon?.let {
            it.visibility = if (amount.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        views.amount.visibility = if (amount.isNullOrEmpty()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    override fun inflateBinding(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewBinding {
        // missingId starts at payment, which is the id reported when the payment text is the
        // missing view; every other failed lookup overwrites it before the exception.
        var missingId = R.id.payment
        if (viewType == 1) {
            val view = inflater.inflate(R.layout.item_payment_grid, parent, false)
            val amount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.amount)
            if (amount != null) {
                // The cast throws if the layout root is not a ConstraintLayout.
                val layout = view as ConstraintLayout
                // The guideline is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<Guideline>(view, com.fenvevo.identity.R.id.guideline) != null) {
                    val image = ViewBindings.findChildViewById<ImageView>(view, com.karumi.dexter.R.id.image)
                    if (image != null) {
                        val payment = ViewBindings.findChildViewById<TextView>(view, R.id.payment)
                        if (payment != null) {
                            return ItemTextBinding2(layout, amount, image, payment)
                        }
                    } else {
                        missingId = com.karumi.dexter.R.id.image
                    }
                } else {
                    missingId = com.fenvevo.identity.R.id.guideline
                }
            } else {
                missingId = R.id.amount
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val view = inflater.inflate(R.layout.item_payment, parent, false)
        val amount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.amount)
        if (amount != null) {
            // Like the guideline, border and priceGuide must exist but are not passed to
            // ItemTextBinding.
            if (ViewBindings.findChildViewById<View>(view, R.id.border) != null) {
                val layout = view as ConstraintLayout
                val payment = ViewBindings.findChildViewById<TextView>(view, R.id.payment)
                if (payment != null) {
                    missingId = R.id.priceGuide
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.priceGuide) != null) {
                        return ItemTextBinding(layout, amount, payment)
                    }
                }
            } else {
                missingId = R.id.border
            }
        } else {
            missingId = R.id.amount
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<PaymentMethod> {
        // Each binding class gets its own PaymentViews adapter; any other binding type is
        // rejected.
        val ref = when(binding) {
            is ItemTextBinding -> ListPaymentViews(binding)
            is ItemTextBinding2 -> InvoiceItemViews(binding)
            else -> throw IllegalArgumentException("Unknown binding type")
        }
        return PaymentViewHolder(ref, listener)
    }

    /**
     * Common view set of both payment layouts; icon is nullable because the list layout has none.
     */
    interface PaymentViews {
        val title: TextView
        val amount: AppCompatTextView
        val icon: ImageView?
        val container: ConstraintLayout
        val binding: ViewBinding
    }


    class PaymentViewHolder(
        val viewRefs: PaymentViews,
        @JvmField val onSelected: (PaymentMethod) -> Unit
    ) : BindingViewHolder<PaymentMethod>(viewRefs.binding) {

        /**
         * Full bind for a new or rebound row: every view is set from the item, unlike bindChange,
         * which skips unchanged text and icon. The visibility rule is the same as in bindChange.
         */
        override fun accept(position: Int, item: PaymentMethod) {
            val item1 = item
            val amount = item1.amountDisplay

            viewRefs.title.text = item1.description

            viewRefs.icon?.run {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        viewRefs.binding.root.context,
                        item1.iconRes
                    )
                )
            }
            viewRefs.amount.text = amount

            viewRefs.container.setOnClickListener {
                onSelected(item1)
            }
            viewRefs.icon?.let {
                it.visibility = if (amount.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
            viewRefs.amount.visibility = if (amount.isNullOrEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }
}
