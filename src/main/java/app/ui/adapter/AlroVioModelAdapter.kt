package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.common.AlroVioModelDescriptionData
import android.content.Context

/**
 * The view adapter for the various Payment Device models available.
 */
internal class AlroVioModelAdapter<T>(
    context: Context,
    spinnerItems: List<T>
) : SelectableArrayAdapter<T>(context, spinnerItems, R.layout.item_dropdown) {

    @get:LayoutRes
    private val layoutResId = R.layout.item_dropdown

    /**
     * Retrieve the view to use for each item into the adapter.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is reused when offered, so rows are not inflated per item; the text is
        // always rewritten.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        // The label is the value's toString(); a null item from an out-of-range position leaves it
        // empty.
        view.findViewById<TextView>(R.id.dropdownItem).text = getItem(position)?.value?.toString()
        return view
    }

    companion object
}
