package app.ui

import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.items.entity.SalesMode
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.storage.StorageHandle

/**
 * Callback shared by the sales points screen and the bill machine; [kind] selects the handling.
 */
public class NavigationBillHandler(
	public val kind: Int,
	public val first: Any?,
	public val second: Any?
) : (Any?) -> Any? {

	override fun invoke(value: Any?): Any? {
		when (kind) {
			// Kind 0 (the sales points screen's licence lookup) is constructed by no file; it is kept out in
			// NavigationBillHandlerUncalledCases.kt. Every other kind adds a BillItem to the bill.
			else -> {
				val item = first as BillItem
				val machine = second as BillMachine
				val bill = value as Bill
				// Subtotal rows keep their existing originalDepartment. Other rows prefer the
				// department of their sku's item when that chain is non-null.
				if (!item.subtotal) {
					if (item.sku != null && item.sku.item != null && item.sku.item.department != null) {
						item.originalDepartment = item.sku.item.department
					} else {
						item.originalDepartment = item.department
					}
				}
				if (item.originalDepartment == null) {
					item.originalDepartment = item.department
				}
				val state = machine.billState.value
				val taxFree = bill.taxFree == true
				// The id is copied from the item's own department before a sales mode may replace
				// the department below.
				if (item.department != null && item.department.id != null && item.idDepartment == null) {
					item.idDepartment = item.department.id
				}
				// Items whose risto flag is null or false take the selected sales mode's
				// department, overriding their own.
				if (item.risto != true) {
					val selectedSalesMode: SalesMode? = StorageHandle.getSalesMode()
					if (selectedSalesMode != null && selectedSalesMode.department != null) {
						item.department = selectedSalesMode.department
						item.idDepartment = selectedSalesMode.idDepartment
					}
				}
				val items: List<BillItem>? = bill.items
				// A null or empty item list starts numbering at 0. Otherwise the next row follows
				// the last one, so a last row of 4 gives 5.
				val lastIndex = (items?.size ?: 0) - 1
				val nextRowNumber = if (lastIndex >= 0) bill.items[lastIndex].rowNumber + 1 else 0
				val promo: BillItem? = bill.promoSubTotal
				var index = 0
				// With a promo subtotal, the new item takes the promo's row number and the promo
				// moves one row down. For example, a promo at row 7 leaves the item at 7 and the
				// promo at 8. The item is inserted at the promo's list index so it sits just
				// before it.
				if (promo != null) {
					val rowNumber = promo.rowNumber
					item.rowNumber = rowNumber
					promo.rowNumber = rowNumber + 1

					//change the row number of the promo inside the items list
					for (row in bill.items) {
						if (row.id == promo.id) {
							row.rowNumber = rowNumber + 1
							break
						}
					}
					for (row in bill.items.toMutableList()) {
						if (row.subtotal == true && row.id == promo.id) {
							index = bill.items.indexOf(row)
							break
						}
					}
					// If no subtotal row with the promo's id is found, index stays 0 and the item
					// is inserted at the front.
					bill.items.add(index, item)
				} else {
					item.rowNumber = nextRowNumber
					// printed defaults to false only on the append path.
					if (item.printed == null) {
						item.printed = false
					}
					bill.items.add(item)
				}
				return Unit
			}
		}
	}
}
