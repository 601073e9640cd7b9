/*
 * Diff adapter for rows of editable department mapping values. Items match by id, and bindChange
 * updates only the label, the input text or the keyboard action that actually changed. Edits flow
 * back through listener, which createViewHolder hands to each DepartmentMapViewHolder.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.payment2.DepartmentMap
import app.ui.binding.ItemPrinterMapBinding

class DepartmentMapDiffCallback(private val listener: (DepartmentMap, String) -> Unit) :
    BaseDiffAdapter<DepartmentMap>() {
    override fun areItemsSame(oldItem: DepartmentMap, newItem: DepartmentMap): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * last is compared too, so a change in last alone rebinds the row.
     */
    override fun areContentsSame(oldItem: DepartmentMap, newItem: DepartmentMap): Boolean {
        return oldItem.getDisplayName() == newItem.getDisplayName()
                && oldItem.value == newItem.value
                && oldItem.id == newItem.id
                && oldItem.last == newItem.last
    }

    override fun inflateBinding(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewBinding {
        return ItemPrinterMapBinding.inflate(inflater, parent)
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<DepartmentMap> {
        return DepartmentMapViewHolder(binding as ItemPrinterMapBinding, listener)
    }

    override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: DepartmentMap, newItem: DepartmentMap) {
        val value = newItem.value
        (holder as DepartmentMapViewHolder).binding.run {
            if (oldItem.getDisplayName() != newItem.getDisplayName()) {
                descriptionText.setText(newItem.getDisplayName())
            }
            // The new value is compared against what the field shows, not against oldItem. setText
            // would fire the holder's TextWatcher and report the value again, so an unchanged
            // value is left in place.
            if (valueInput.text?.toString() != value) {
                valueInput.setText(value)
            }
            if (oldItem.last != newItem.last) {
                // The last row gets a Done action and every other row gets Next, so the keyboard
                // moves through the inputs and closes on the final one.
                valueInput.imeOptions = if (newItem.last) {
                    EditorInfo.IME_ACTION_DONE
                } else {
                    EditorInfo.IME_ACTION_NEXT
                }
            }
        }
    }
}
