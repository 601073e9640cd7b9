/*
 * Checks and saves an item held by an ItemViewModel when collectionType is 0; any other type
 * returns whether smartpos is installed, asked through the Application. Validation records every
 * missing field, not just the first. The item, together with its first SKU or a new one, is saved
 * only when the error list is empty, and null flags are filled with defaults. The error list is
 * returned in all three item cases.
 */
package app.billing

import android.app.Application
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel
import holder.HolderUtils
import app.util5.DeviceLicenseUtils
import app.bill.totals.isSmartposInstalled
import java.util.Date
import java.util.concurrent.Callable

class ItemValidationTask(val target: Any, val collectionType: Int) : Callable<Any?>
{
	override fun call(): Any?
	{
		return when (collectionType)
		{
			0 ->
			{
				val viewModel = target as ItemViewModel
				val item = viewModel.item.value
				// A missing item gives just MISSING_DESCRIPTION, the same result as an item whose
				// description is empty.
				if (item == null)
					listOf(ItemValidationError.MISSING_DESCRIPTION)
				else if (item.local == false)
					// Non-local items are neither checked nor saved.
					emptyList<ItemValidationError>()
				else
				{
					val errors = ArrayList<ItemValidationError>()


					if (item.description == null || item.description!!.isEmpty())
						errors.add(ItemValidationError.MISSING_DESCRIPTION)

					if (item.department == null)
						errors.add(ItemValidationError.MISSING_DEPARTMENT)

					if (item.category == null)
						errors.add(ItemValidationError.MISSING_CATEGORY)

					if (item.price == null || item.price!!.isEmpty())
						errors.add(ItemValidationError.MISSING_PRICE)
					else
					{
						// A non-empty price list can still fail if the SKU picked by findPriceSku
						// has no price.
						val sku = HolderUtils.findPriceSku(item)
						if (sku.price == null)
							errors.add(ItemValidationError.MISSING_PRICE)
					}


					if (errors.isEmpty())
					{
						// Only the first SKU is reused; when the item has no SKU list a new
						// SkuImpl is created.
						val sku = item.sku?.get(0) ?: SkuImpl()

						// An existing id is kept, so saving the same item again updates the same
						// SKU rather than adding one.
						sku.id = sku.id ?: DeviceLicenseUtils.newUuid()
						sku.idItem = item.id
						sku.descriptionLabel = item.description
						sku.descriptionReceipt = item.description
						sku.descriptionOrderTicket = item.description
						sku.live = true
						sku.local = sku.local ?: true
						sku.lastUpdate = Date()
						sku.clock = null

						viewModel.storageHandle.saveItem(item.apply {
							live = true
							// Each `?:` keeps a value already set and only turns null into an
							// explicit default.
							multivariant = multivariant ?: false
							local = local ?: true
							lastUpdate = Date()
							clock = null
							color = color ?: "70a8eb"
							descriptionLabel = description
							description = description
							idCategory = category?.id
							idDepartment = department?.id
							enableForSale = enableForSale ?: true
							enableForKiosk = enableForKiosk ?: false
							enableForECommerce = enableForECommerce ?: false
							enableForMobileCommerce = enableForMobileCommerce ?: false
							ristoEnabled = ristoEnabled ?: false
							enableForSelfOrderMenu = enableForSelfOrderMenu ?: false
							soldByWeight = soldByWeight ?: false
							starred = starred ?: false
							menu = menu ?: false
							composition = composition ?: false
							soldOnlyInComposition = soldOnlyInComposition ?: false
							},
							sku
						)
					}

					errors
				}
			}

			else -> (target as Application).isSmartposInstalled()
		}
	}
}
