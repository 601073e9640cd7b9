package app.items

import com.torvifen.cassanova.bl.items.entity.Sku

/**
 * Whether the sku's item is sold by weight. False for a null sku, a null item or a null flag.
 */
fun isSoldByWeight(sku: Sku?): Boolean = sku?.item?.soldByWeight == true

val Sku?.isSoldByWeight: Boolean
    @JvmName("skuIsSoldByWeight") get() = isSoldByWeight(this)
