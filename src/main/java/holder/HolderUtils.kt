package holder

import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.items.entity.Price

object HolderUtils {

    /**
     * The price row of the item's first SKU (the one the item screen edits), else its first price
     * row. The item must have at least one price.
     */
    @JvmStatic
    fun findPriceSku(item: Item): Price {
        val idSku = item.sku?.firstOrNull()?.id
        return item.price.firstOrNull { idSku != null && it.idSku == idSku } ?: item.price.first()
    }
}
