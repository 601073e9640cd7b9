/*
 * Diff-based list adapter for AlroVioInfo rows. It inflates item_payment_device, checks each
 * required child view by hand and wraps them in an AlroVioItemBinding. Each row gets an
 * AlroVioViewHolder carrying the device and edit listeners. On a diff change, only the subtitle
 * and identifier texts are rewritten.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.billing.AlroVioInfo
import app.ui.binding.AlroVioItemBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio

class AlroVioDelegate(
    val deviceListener: (AlroVio) -> Unit,
    val editListener: (AlroVio) -> Unit
) : BaseDiffAdapter<AlroVioInfo>() {

    /**
     * The title is the row identity, so two entries with equal titles count as the same row.
     */
    override fun areItemsSame(oldItem: AlroVioInfo, newItem: AlroVioInfo): Boolean =
        oldItem.title == newItem.title

    override fun areContentsSame(
        oldItem: AlroVioInfo,
        newItem: AlroVioInfo
    ): Boolean =
        oldItem.title == newItem.title
                && oldItem.subtitle == newItem.subtitle
                && oldItem.identifier == newItem.identifier

    override fun inflateBinding(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding {
        val view = inflater.inflate(R.layout.item_payment_device, parent, false)
        val layout = view as ConstraintLayout
        // id reported if a required child view is missing
        var missingId = R.id.delete
        val delete = ViewBindings.findChildViewById<ImageView>(view, R.id.delete)
        if (delete != null) {
            missingId = com.fenvevo.identity.R.id.description
            val description = ViewBindings.findChildViewById<TextView>(view, com.fenvevo.identity.R.id.description)
            if (description != null) {
                missingId = com.fenvevo.identity.R.id.edit
                val edit = ViewBindings.findChildViewById<ImageView>(view, com.fenvevo.identity.R.id.edit)
                if (edit != null) {
                    missingId = R.id.model
                    val model = ViewBindings.findChildViewById<TextView>(view, R.id.model)
                    if (model != null) {
                        // The root ConstraintLayout fills the first two binding arguments.
                        return AlroVioItemBinding(layout, layout, delete, description, edit, model)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<AlroVioInfo> {
        return AlroVioViewHolder(binding as AlroVioItemBinding, deviceListener, editListener)
    }

    /**
     * The title is not compared because areItemsSame already requires it to match. Unchanged texts
     * are left untouched.
     */
    override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: AlroVioInfo, newItem: AlroVioInfo) {
        with((holder as AlroVioViewHolder).rowBinding) {
            if(oldItem.subtitle != newItem.subtitle) {
                subtitleText.text = newItem.subtitle
            }
            if(oldItem.identifier != newItem.identifier) {
                identifierText.text = newItem.identifier
            }
        }
    }
}
