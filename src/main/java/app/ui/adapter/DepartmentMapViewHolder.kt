/*
 * Binds one mapping row and reports every edit of its value field, together with the row's current
 * DepartmentMap, to onValueChanged. accept stores the item in model before touching the text, so a
 * watcher that fires during setText already sees the new item.
 */
package app.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import app.payment2.DepartmentMap
import app.ui.binding.ItemPrinterMapBinding

class DepartmentMapViewHolder(
    val binding: ItemPrinterMapBinding,
    private val onValueChanged: (DepartmentMap, String) -> Unit
) : BindingViewHolder<DepartmentMap>(binding) {

    /**
     * Null until the first accept; edits made before that are dropped.
     */
    private var model: DepartmentMap? = null

    init {
        binding.valueInput.addTextChangedListener(HolderTextWatcher(this))
    }

    override fun accept(position: Int, item: DepartmentMap) {
        val value = item.value
        model = item
        binding.run {
            val input = valueInput
            descriptionText.text = item.getDisplayName()
            // Skipping an unchanged value avoids a setText that would call onValueChanged with the
            // same text.
            if (input.text?.toString() != value) {
                input.setText(value)
            }
            input.imeOptions = if (item.last) {
                EditorInfo.IME_ACTION_DONE
            } else {
                EditorInfo.IME_ACTION_NEXT
            }
        }
    }

    private inner class HolderTextWatcher(val holder: DepartmentMapViewHolder) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // ignore
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // ignore
        }

        override fun afterTextChanged(s: Editable?) {
            model?.let {
                onValueChanged(it, s.toString())
            }
        }
    }
}
