package app.billing

import app.operators.LazyReceiptRunner
import app.callbacks.FlowSchedulers
import app.stream.Flowable
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.viewmodel.InvoiceViewModel

class ConfirmDeletionFunction(
  val viewModel: InvoiceViewModel,
  val bill: Bill
) : Function1<Boolean, Flowable<Boolean>> {

  /**
   * A deletable bill runs the change broadcaster through a LazyReceiptRunner. Otherwise false is
   * emitted unchanged.
   */
  override fun invoke(deletable: Boolean): Flowable<Boolean> {
    return if (deletable) {
      val runner = LazyReceiptRunner(BillChangeBroadcaster(viewModel, bill))
      androidx.compose.animation.b_2.f(FlowSchedulers.Companion, runner)
    } else Flowable.just(deletable)
  }
}
