package app.billing

import com.torvifen.cassanova.bl.items.entity.Item

/**
 * image may be null; price is kept as text, not a number.
 */
data class ItemModel(
    val id: String,
    val description: String,
    val image: String?,
    val price: String,
    val item: Item,
)
