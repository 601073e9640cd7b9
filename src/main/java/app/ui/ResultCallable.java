/*
 * Callable that produces one of four results picked by the variant number, each cast from the
 * shared target. The results are the receipt counter value, a new account activation, a reload
 * event for documents, or a request for the next page of a paged query. Variant 2 and the default
 * branch return Unit, so callers get a meaningful value only from variants 0 and 1.
 */
package app.ui;

import android.app.Application;

import app.billing.AccountActivation;
import app.util5.AccountUtils;
import com.torvifen.cassanova.lite.ui.fragment.ReceiptFragment;
import com.torvifen.cassanova.lite.viewmodel.ActivationViewModel;
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel;
import kotlin.Unit;
import useractions.PagedQuery;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
  // Selects which of the grouped actions this instance runs.
  public final int variant;

  public final Object target;

  public ResultCallable(Object target, int variant) {
    this.variant = variant;
    this.target = target;
  }

  @Override
  public final Object call() {
    int variant = this.variant;
    Object object = this.target;
    // Cases 0 to 2 return directly; any other value is treated as the paged-query case below.
    switch (variant) {
      case 0: {
        return this.readCounter((ReceiptFragment)object);
      }
      case 1: {
        return this.createActivation((ActivationViewModel)object);
      }
      case 2: {
        ((DocumentsViewModel)object).reloadEvents.onNext(new Object());
        return Unit.INSTANCE;
      }
    }
    PagedQuery pagedQuery = (PagedQuery)object;
    // Once the query is marked finished, no further page is requested. Otherwise the page number
    // rises by one, starting from 1 when the subject holds nothing yet: empty gives 1, then 2, 3
    // and so on.
    if (!pagedQuery.finished.get()) {
      BehaviorSubject<Integer> stateHolder = pagedQuery.pageSubject;
      Number number = (Integer)stateHolder.getValue();
      stateHolder.onNext(number != null ? number.intValue() + 1 : 1);
    }
    return Unit.INSTANCE;
  }

  private final Integer readCounter(ReceiptFragment receiptFragment) {
    int defaultCode = ReceiptFragment.defaultCode;
    Integer counter = receiptFragment.getBinding().counterInput.getCounter();
    // When the counter input has no value, the count falls back to 1.
    return counter != null ? counter.intValue() : 1;
  }

  private final AccountActivation createActivation(ActivationViewModel activationViewModel) {
    Application application = activationViewModel.accountRepo.application;
    // The account is looked up using the user id read from the same application and is paired with
    // the activation id from the backend service.
    return new AccountActivation(AccountUtils.findAccount(application, AccountUtils.getUserId(application)),
        activationViewModel.activationRepo.userBackendService.getActivationId());
  }
}
