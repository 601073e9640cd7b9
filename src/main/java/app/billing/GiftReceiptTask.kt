/*
 * Prints a bill's gift receipt the given number of times and reports the outcome as a ValueHolder.
 * The holder contains null on success, or the printer error message when a PrinterException is
 * thrown.
 */
package app.billing

import android.app.Application
import android.os.Parcel
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel
import app.printing2.PrinterException
import app.printing2.ReceiptPrinter
import app.printing2.ReceiptPrinting
import app.payment2.ValueHolder
import app.bill.totals.BillingUtils
import java.util.concurrent.Callable

class GiftReceiptTask(
  val viewModel: ReceiptViewModel,
  val bill: Bill,
  val number: Int
) : Callable<Any?> {
  override fun call(): Any {
    val context: Application = viewModel.application
    return try {
      val parcel = Parcel.obtain()
      // Round-tripping through a Parcel yields a separate Bill, so setting the gift receipt number
      // leaves the caller's bill unchanged.
      bill.writeToParcel(parcel, 0x1)
      parcel.setDataPosition(0)

      val temp: Bill = BillImpl.CREATOR.createFromParcel(parcel)
      parcel.recycle()
      temp.setGiftReceiptNumber(number)
      // A number of 0 prints nothing.
      for (copy in 0 until temp.getGiftReceiptNumber()) {
        (ReceiptPrinting.prepareReceiptPrint(context, temp).first as ReceiptPrinter).printInvoice(temp)
      }
      ValueHolder(null)
    } catch (exc: PrinterException) {
      ValueHolder(BillingUtils.getPrinterErrorMessage(exc.errorCode, context))
    }
  }
}
