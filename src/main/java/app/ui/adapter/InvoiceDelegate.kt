/*
 * Builds the rows of an invoice list. inflateBinding constructs a DetailRowBinding from
 * item_invoice by hand, and createViewHolder wraps that binding in an InvoiceViewHolder along with
 * the Bill listener given at construction. Diffing and partial rebinding come from
 * BaseInvoiceDelegate.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.billing.DocumentDescription
import app.ui.binding.DetailRowBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill

internal class InvoiceDelegate(
    private val listener: (Bill) -> Unit,
) : BaseInvoiceDelegate() {

    override fun inflateBinding(group: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding {
        val view = inflater.inflate(R.layout.item_invoice, group, false)
        // Id of the view checked last, reported when it is missing
        var missingId = R.id.amount
        // Required children are checked in a fixed order: amount, date, description, guideline,
        // select. missingId is advanced before each lookup, so on failure it holds the first
        // absent view. For example, if amount and date exist but description does not, the
        // exception names the description resource.
        val amount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.amount)
        if (amount != null) {
            // Casts the root, so a layout whose root is not a ConstraintLayout fails here with
            // ClassCastException rather than with the missing-view error.
            val layout = view as ConstraintLayout
            missingId = R.id.date
            val date = ViewBindings.findChildViewById<TextView>(view, R.id.date)
            if (date != null) {
                missingId = com.fenvevo.identity.R.id.description
                val description = ViewBindings.findChildViewById<TextView>(view, com.fenvevo.identity.R.id.description)
                if (description != null) {
                    missingId = com.fenvevo.identity.R.id.guideline
                    if (ViewBindings.findChildViewById<Guideline>(view, com.fenvevo.identity.R.id.guideline) != null) {
                        missingId = R.id.select
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.select) != null) {
                            // The guideline and select views must exist but are not kept, and the
                            // root layout is passed in two argument positions.
                            return DetailRowBinding(layout, amount, layout, date, description)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<DocumentDescription> {
        // The cast holds because inflateBinding here returns only DetailRowBinding or throws.
        return InvoiceViewHolder(binding as DetailRowBinding, listener)
    }
}
