/*
 * With collectionType 0 it updates the tax code on a bill's receipt model; any other value marks a
 * tax as not live and saves it through the taxes view model.
 */
package app.billing

import androidx.lifecycle.ViewModel
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel
import com.torvifen.cassanova.lite.viewmodel.TaxesViewModel
import java.util.concurrent.Callable

class ViewModelActionTask2(val viewModel: ViewModel, val value: Any?, val collectionType: Int) : Callable<Unit>
{
	override fun call()
	{
		when (collectionType)
		{
			0 ->
			{
				val payment = (viewModel as BillPaymentsReceiptViewModel).receiptSubject.value
				val taxCode = value as String?

				if (payment != null && payment.taxCode != taxCode)
				{
					// A missing receipt is left alone. The new model is compared by the raw code
					// but stores it uppercased, so "abc" against a stored "ABC" still emits again.
					viewModel.receiptSubject.onNext(BillPaymentsReceiptModel(null, taxCode?.uppercase()))
				}
			}

			else -> (viewModel as TaxesViewModel).storageHandle.saveTax((value as Tax).apply { live = false })
		}
	}
}
