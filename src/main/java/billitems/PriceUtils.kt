package billitems

import com.torvifen.cassanova.bl.items.entity.Price

/**
 * Price list helpers of StorageHandle's item reads.
 */
object PriceUtils {

    /**
     * The live prices of the list, in its order.
     */
    @JvmStatic
    fun activePrices(prices: List<Price>): List<Price> = prices.filter { it.live == true }
}
