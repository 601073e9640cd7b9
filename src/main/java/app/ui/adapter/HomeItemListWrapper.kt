package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemHomeItemBinding

/**
 * Adapts the list-row binding to ProductItemView; the amount view serves as the price.
 */
class HomeItemListWrapper(private val binding: ItemHomeItemBinding) : ProductItemView {

    override val root: View = binding.root
    override val image: ImageView? = binding.image
    override val description: TextView = binding.description
    override val price: TextView = binding.amount

    override fun getBinding(): ViewBinding = binding
}
