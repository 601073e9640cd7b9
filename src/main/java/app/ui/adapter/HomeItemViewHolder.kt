/*
 * Binds one home-screen product to its row: description, price, an optional Coil-loaded image, and
 * a click listener carrying the model and position.
 */
package app.ui.adapter

import android.view.View
import app.billing.ItemModel
import coil.Coil
import coil.request.ImageRequest
import com.torvifen.cassanova.bl.items.entity.Item

class HomeItemViewHolder(val binding: ProductItemView, @JvmField val onItemClick: (Item, Int) -> Unit) : BindingViewHolder<ItemModel>(binding.binding) {

    override fun accept(position: Int, model: ItemModel) {
        // A new listener per bind carries the current model and position, not those of a recycled
        // row.
        binding.root.setOnClickListener(IndexClickListener(this, model, position))

        binding.description.setText(model.description)

        // With an image URL the view is shown and a load is enqueued; without one it is hidden.
        model.image?.let { imageUrl ->
            binding.image?.setVisibility(View.VISIBLE)
            binding.image?.let { imageView ->
                val imageRequest = ImageRequest.Builder(imageView.context).apply {
                    data(imageUrl)
                    target(imageView)
                }.build()

                Coil.imageLoader(imageView.context).enqueue(imageRequest)
            }
        } ?: run {
            binding.image?.setVisibility(View.GONE)
        }

        binding.price.text = model.price
    }
}
