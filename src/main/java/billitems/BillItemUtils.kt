package billitems

import com.torvifen.cassanova.bl.bill.entity.BillItem

/**
 * Bill row helpers of StorageHandle's bill writes.
 */
object BillItemUtils {

    /**
     * A row that came from a table order (risto), which StorageHandle writes under new ids.
     */
    @JvmStatic
    fun isFromOrder(item: BillItem): Boolean = item.risto == true
}
