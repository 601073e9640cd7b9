/*
 * Adapts the grid row that has no image to ProductItemView. getImage returns null, so callers that
 * go through image?. skip all image work, and the amount view serves as the price.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemHomeItemGridNoImageBinding

class HomeItemGridNoImageWrapper(private val binding: ItemHomeItemGridNoImageBinding) : ProductItemView {

    override fun getRoot(): View = binding.root
    override fun getImage(): ImageView? = null
    override fun getDescription(): TextView = binding.description
    override fun getPrice(): TextView = binding.amount

    override fun getBinding(): ViewBinding = binding
}
