/*
 * Turns a click on a dropdown entry into a selection: the clicked position is stored in the view's
 * SelectableArrayAdapter, then the resolved item goes to onItemSelected.
 */
package app.callbacks

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import app.ui.adapter.SelectableArrayAdapter
import timber.log.Timber

class AutoCompleteItemClickListener(
        val textView: AutoCompleteTextView,
        val onItemSelected: (Any) -> Unit
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, v: View?, index: Int, id: Long) {
        // A missing or non-selectable adapter fails the cast; the click is only logged and
        // dropped.
        val adapter = try {
            textView.adapter as SelectableArrayAdapter<*>
        } catch (t: Throwable) {
            Timber.tag("AutoCompleteTextView").d("Wrong adapter")
            return
        }
        // The position must be stored first so that getSelectedItem returns the clicked entry; a
        // null item skips the callback.
        adapter.setSelectedPosition(index)
        adapter.getSelectedItem()?.let {
            onItemSelected.invoke(it)
        }
    }
}
