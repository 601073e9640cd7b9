/*
 * Shows home items in a RecyclerView in one of three row layouts: list, grid with image, or grid
 * without image. getItemViewType picks the layout from itemLayout and from whether the item has an
 * image, and inflateBinding inflates the matching binding. createViewHolder then wraps that
 * binding as a ProductItemView for HomeItemViewHolder. bindChange patches an existing row in
 * place.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.billing.HomeItemLayoutType
import com.torvifen.cassanova.bl.items.entity.Item
import app.billing.ItemModel
import app.listing.criteria.ProductViewHolder
import app.ui.binding.ItemHomeItemBinding
import app.ui.binding.ItemHomeItemGridBinding
import app.ui.binding.ItemHomeItemGridNoImageBinding
import coil.imageLoader
import coil.request.ImageRequest

class HomeItemsAdapter(
    private val listener: (Item, Int) -> Unit,
    private val itemLayout: HomeItemLayoutType,
    action: () -> Any?
) : BaseDiffAdapter<ItemModel>() {

    /**
     * Description and image are compared before they are written, so an unchanged image is not
     * loaded again, but the price is written every time. Example: an old image that becomes null
     * hides the image view, while null to null does nothing.
     */
    override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: ItemModel, newItem: ItemModel) {
        val vh = holder as HomeItemViewHolder
        val itemView = vh.binding

        val description = newItem.description
        if (oldItem.description != description) {
            itemView.description.text = description
        }

        val image = newItem.image
        if (oldItem.image != image) {
            if (image != null) {
                itemView.image?.visibility = View.VISIBLE
                // Coil loads the image into the view through an enqueued request. For the grid
                // wrapper without an image, image is null and this block does not run.
                itemView.image?.let { imageView ->
                    imageView.context.imageLoader.enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(image)
                            .target(imageView)
                            .build()
                    )
                }
            } else {
                itemView.image?.visibility = View.GONE
            }
        }

        val price = newItem.price
        itemView.price.text = price
    }

    /**
     * Uses ItemModel equality, so a difference in any compared field makes the contents differ.
     */
    override fun areContentsSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
        return oldItem == newItem
    }

    override fun areItemsSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
        // Rows are matched by id alone, so an item keeps its row while its other fields change.
        return oldItem.id == newItem.id
    }

    override fun inflateBinding(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding {
        // Each view type that getItemViewType returns maps to one binding, inflated without being
        // attached to the parent. Any other value throws.
        return when (viewType) {
            VIEW_TYPE_WITH_IMAGE -> ItemHomeItemGridBinding.inflate(inflater, parent, false)
            VIEW_TYPE_WITHOUT_IMAGE -> ItemHomeItemGridNoImageBinding.inflate(inflater, parent, false)
            VIEW_TYPE_LIST -> ItemHomeItemBinding.inflate(inflater, parent, false)
            else -> throw RuntimeException("Unknown view type")
        }
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<ItemModel> {
        // The binding class decides the wrapper, so it must match what inflateBinding produced.
        // The grid row with an image uses a ProductViewHolder whose fields are filled from the
        // binding.
        val itemView: ProductItemView = when (binding) {
            is ItemHomeItemGridBinding -> ProductViewHolder().apply {
                this.binding = binding
                root = binding.root
                image = binding.image
                description = binding.description
                price = binding.amount
            }
            is ItemHomeItemBinding -> HomeItemListWrapper(binding)
            is ItemHomeItemGridNoImageBinding -> HomeItemGridNoImageWrapper(binding)
            else -> throw IllegalArgumentException("Unknown binding type")
        }

        return HomeItemViewHolder(itemView, listener)
    }

    /**
     * Define the type of view according to the current items in the list.
     */
    override fun getItemViewType(position: Int): Int {
        // getOrNull gives null for an out-of-range position, which yields VIEW_TYPE_WITHOUT_IMAGE
        // in grid mode. Example: in grid layout an item with an image gives 0 and one without
        // gives 1, while list layout always gives 2.
        val item = items.getOrNull(position)
        return if (itemLayout == HomeItemLayoutType.LIST) {
            VIEW_TYPE_LIST
        } else if (item?.image != null) {
            VIEW_TYPE_WITH_IMAGE
        } else {
            VIEW_TYPE_WITHOUT_IMAGE
        }
    }

    /**
     * These are the view type ids shared by getItemViewType and inflateBinding.
     */
    private companion object {
        const val VIEW_TYPE_WITH_IMAGE = 0
        const val VIEW_TYPE_WITHOUT_IMAGE = 1
        const val VIEW_TYPE_LIST = 2
    }
}
