/*
 * Supplies the diff rules and the partial-update binding shared by adapters of DocumentDescription
 * rows, leaving inflation and view-holder creation to subclasses.
 */
package app.ui.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.DocumentDescription
import com.fenvevo.identity.R

abstract class BaseInvoiceDelegate : BaseDiffAdapter<DocumentDescription>() {

    /**
     * Rows are matched by reference alone, so two items with equal references count as the same
     * row even if every other field differs.
     */
    override fun areItemsSame(oldItem: DocumentDescription, newItem: DocumentDescription) =
        oldItem.reference == newItem.reference

    override fun areContentsSame(oldItem: DocumentDescription, newItem: DocumentDescription) =
        oldItem.reference == newItem.reference &&
            oldItem.description == newItem.description &&
            oldItem.date == newItem.date &&
            oldItem.accountName == newItem.accountName

    /**
     * Ignores oldItem and rewrites the description, date and amount views from newItem on every
     * call, finding each view again by id.
     */
    override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: DocumentDescription, newItem: DocumentDescription) {
        val card = holder.itemView
        card.findViewById<TextView>(R.id.description).text = newItem.description
        card.findViewById<TextView>(com.teamsystem.cassaessential.R.id.date).text = newItem.date
        card.findViewById<AppCompatTextView>(com.teamsystem.cassaessential.R.id.amount).text = newItem.accountName
    }
}
