/*
 * Turns a deletable flag into an Observable for the given view model and bill. True wraps
 * BillChangeBroadcaster in a callable-backed Observable and passes it, with
 * FlowSchedulers.Companion, to a scheduling helper.
 */
package app.billing

import app.callbacks.FlowSchedulers
import io.reactivex.rxjava3.core.Observable
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.viewmodel.InvoiceViewModel

class ConfirmDeletionFunction(
  val viewModel: InvoiceViewModel,
  val bill: Bill
) : Function1<Boolean, Observable<Boolean>> {

  /**
   * A deletable bill runs the change broadcaster through Observable.fromCallable. Otherwise false is
   * emitted unchanged.
   */
  override fun invoke(deletable: Boolean): Observable<Boolean> {
    return if (deletable) {
      // fromCallable runs the broadcaster only on subscription, not when invoke returns.
      val runner = Observable.fromCallable(BillChangeBroadcaster(viewModel, bill))
      androidx.compose.animation.b_2.subscribeOnIo(FlowSchedulers.Companion, runner)
    } else Observable.just(deletable)
  }
}
