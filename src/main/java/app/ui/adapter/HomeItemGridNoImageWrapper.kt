package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemHomeItemGridNoImageBinding

class HomeItemGridNoImageWrapper(private val binding: ItemHomeItemGridNoImageBinding) : ProductItemView {

    override val root: View = binding.root
    /**
     * This layout has no image view, so image is null and callers' safe calls skip image work.
     */
    override val image: ImageView? = null
    override val description: TextView = binding.description
    override val price: TextView = binding.amount

    override fun getBinding(): ViewBinding = binding
}
