/*
 * Runs one of three actions chosen by collectionType. With 0 it marks a local department as not
 * live and saves it. With 1 it reports whether a bill may be edited. Any other value pushes
 * source, wrapped in a ValueHolder, into a paged query's filter state. Only case 1 returns a
 * value; the others return Unit.
 */
package app.billing

import billing.BillEditStatus
import app.payment2.ValueHolder
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.lite.viewmodel.DepartmentsViewModel
import com.torvifen.cassanova.storage.StorageHandle
import useractions.PagedQuery
import java.util.Date
import java.util.concurrent.Callable

class DepartmentUpdateTask(val collectionType: Int, val target: Any, val source: Any) : Callable<Any>
{
	override fun call(): Any
	{
		when (collectionType)
		{
			// Only local departments are changed and saved; a non-local one falls through to Unit
			// with nothing written.
			0 -> if ((target as Department).local == true)
				(source as DepartmentsViewModel).storageHandle.saveDepartment(target.apply {
					live = false
					clock = null
					local = true
					lastUpdate = Date()
				})

			1 ->
			{
				var editable = false
				// any failure counts as not editable
				try
				{
					if (StorageHandle.getEditStatus(source as Bill) == BillEditStatus.OK)
						editable = true
				}
				catch (e: Throwable)
				{
				}
				return editable
			}

			else -> {
				(target as PagedQuery).filterState.onNext(ValueHolder(source))
			}
		}

		return Unit
	}
}
