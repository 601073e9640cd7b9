/*
 * Builds the display strings for one bill row, picked by index from bill.items, computing them
 * once in the initializer as read-only properties. The row is classed as subtotal, department or
 * SKU, and that choice drives the title, whether a tax rate is shown, and whether the price is the
 * item's base amount or the sum of all earlier items. ReceiptFormatter's variation supplies the
 * secondary text and discount, which is added to the price for the total. An out-of-range index
 * gives a department-typed model with every label null, and equals and hashCode compare labels
 * rather than identity.
 */
package app.payment2

import android.app.Application
import billing.BillType
import app.bill.totals.BillCalculator
import app.bill.totals.BillingUtils
import app.bill.totals.ReceiptFormatter
import app.ui.adapter.ItemType
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.manager.CurrencyManager
import java.math.BigDecimal

open class BillItemModel(application: Application, currencyManager: CurrencyManager, bill: Bill, index: Int) {

	val id: String?
	val type: ItemType
	val title: String?
	val taxRate: String?
	val quantityLabel: String?
	val amountLabel: String?
	val discountLabel: String?
	val secondaryLabel: String?
	val totalLabel: String?

	init {

		// getOrNull sends a null items list or an index outside it to the all-null branch instead
		// of throwing.
		val item = bill.items?.getOrNull(index)

		if (item != null) {

			id = item.id
			val subtotal = item.subtotal == true
			// Subtotal is tested first, so a subtotal row that also has a sku is still typed
			// SUBTOTAL.
			type = when {
				subtotal -> ItemType.SUBTOTAL
				item.sku == null -> ItemType.DEPARTMENT
				else -> ItemType.SKU
			}

			title = when {
				subtotal ->
					application.getString(R.string.common_subtotal)
				item.sku != null ->
					item.sku?.descriptionLabel
				// A shared-bill reason description takes precedence over the department
				// description.
				item.department != null && item.sharedBillReason?.description != null ->
					item.sharedBillReason?.description
				item.department != null ->
					item.department?.description ?: ""
				else -> null
			}.let {
				// The refund prefix applies only when subtotal is explicitly false, so a null
				// subtotal flag gets no prefix.
				if (item.refund == true && item.subtotal == false) {
					application.getString(R.string.keypad_refund) + " " + it
				} else {
					it
				}
			}

			// Shown only for department rows without a shared-bill reason; a missing rate gives an
			// empty string rather than null.
			taxRate = if (item.department != null && item.sharedBillReason?.description == null) {
				item.tax?.rate?.let { BillingUtils.formatPrice(it) }.let { that -> if (that != null) "$that%" else "" }
			} else {
				null
			}

			quantityLabel = item.quantity?.let {
				application.getString(R.string.common_quantity, BillingUtils.formatQuantity(it))
			}

			val currencySymbol = currencyManager.currencySymbol

			val itemPrice = when {
				// A subtotal's price is the total of every item before it in the list.
				subtotal -> BillingUtils.getItemsTotal(bill.items!!.subList(0, bill.items!!.indexOf(item)))
				else     -> BillCalculator.getItemBaseAmount(item, 2)!!
			}

			// Refunds show the absolute price with a leading minus, except on a credit note on
			// receipt, where no sign is shown.
			amountLabel = if (item.refund == true && bill.billType != BillType.CREDITNOTE_ON_RECEIPT) {
				"-" + application.getString(R.string.common_amount, itemPrice?.abs().let { BillingUtils.formatAmount(it) }, currencySymbol)
			} else {
				application.getString(R.string.common_amount, itemPrice?.abs().let { BillingUtils.formatAmount(it) }, currencySymbol)
			}

			val itemTotal = BillingUtils.getBillItemPromoVariation(item)

			// For a subtotal, any promo variation is subtracted from the preceding total; without
			// one, a refunded subtotal is negated.
			var subtotalPrice = if (!subtotal) {
				BillCalculator.getItemTotal(item)
			} else {
				when {
					itemTotal != null -> itemPrice.subtract(itemTotal)
					item.refund == true -> itemPrice.negate()
					else -> itemPrice
				}
			}

			val itemData = ReceiptFormatter.describeItemVariation(item, true, subtotalPrice)

			discountLabel = itemData.second.let{
				// Comparing with > and < instead of equals treats 0 and 0.00 alike, so any zero or
				// null variation gives no discount label.
				if (it != null && (it > BigDecimal.ZERO || it < BigDecimal.ZERO)) {
					application.getString(R.string.common_amount, it.let { BillingUtils.formatAmount(it) }, currencySymbol)
				} else {
					null
				}
			}

			secondaryLabel = itemData.first

			// The total is the row price plus the variation, e.g. 10.00 plus -2.00 shows 8.00.
			totalLabel = application.getString(R.string.common_amount, itemPrice.add(itemData.second).let { BillingUtils.formatAmount(it) }, currencySymbol)

		} else {
			id = null
			type = ItemType.DEPARTMENT
			title = null
			taxRate = null
			quantityLabel = null
			amountLabel = null
			discountLabel = null
			secondaryLabel = null
			totalLabel = null
		}

	}

	/**
	 * taxRate and secondaryLabel take no part in equality, and hashCode uses the same fields,
	 * keeping the two consistent.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other?.javaClass != javaClass) return false

		other as BillItemModel

		if (other.id != id) return false
		if (other.type.name != type.name) return false
		if (other.title != title) return false
		if (other.quantityLabel != quantityLabel) return false
		if (other.amountLabel != amountLabel) return false
		if (other.discountLabel != discountLabel) return false
		if (other.totalLabel != totalLabel) return false

		return true
	}

	override fun hashCode(): Int {
		var result = 17
		result = 31 * result + (id?.hashCode() ?: 0)
		result = 31 * result + type.hashCode()
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (quantityLabel?.hashCode() ?: 0)
		result = 31 * result + (amountLabel?.hashCode() ?: 0)
		result = 31 * result + (discountLabel?.hashCode() ?: 0)
		result = 31 * result + (totalLabel?.hashCode() ?: 0)
		return result
	}

}
