/*
 * Adapts the list row binding to ProductItemView. It exposes the image view, the description, the
 * amount view as the price, and the raw binding through getBinding.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemHomeItemBinding

class HomeItemListWrapper(private val binding: ItemHomeItemBinding) : ProductItemView {

    override fun getRoot(): View = binding.root
    override fun getImage(): ImageView? = binding.image
    override fun getDescription(): TextView = binding.description
    override fun getPrice(): TextView = binding.amount

    override fun getBinding(): ViewBinding = binding
}
