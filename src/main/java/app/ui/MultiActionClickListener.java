/*
 * Single click listener class that dispatches to one of six actions, chosen by the variant number,
 * each expecting its own target type. The variants run a view-model task for an invoice fragment
 * with the I/O scheduler, call a static handler on a card reader activity, and scroll a carousel
 * to its next card. They also send BACK to a conversation extension header, start a payment
 * procedure, and fire a button banner's action. The target is stored as Object and cast inside the
 * chosen action, so variant and target must be paired correctly at construction.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.ViewModelActionTask;
import app.callbacks.FlowSchedulers;
import app.payment2.PrinterSettings;
import app.procedure.PaymentProcedure;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment;
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel;
import kotlin.reflect.KProperty;

import zendesk.ui.android.common.buttonbanner.ButtonBannerView;
import zendesk.ui.android.conversation.carousel.CarouselCellView;
import zendesk.ui.android.conversation.carousel.CarouselLayoutManager;
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderView;

public final class MultiActionClickListener
implements View.OnClickListener {
  // Selects which of the grouped actions this instance runs.
  public final int variant;

  public final Object target;

  public MultiActionClickListener(Object target, int variant) {
    this.variant = variant;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int variant = this.variant;
    Object object = this.target;
    // Values 0 to 4 each return from their own case; any other value, negatives included, reaches
    // the banner action after the switch.
    switch (variant) {
      case 0: {
        this.runInvoiceTask(view);
        return;
      }
      case 1: {
        CardReaderPageActivity.p((CardReaderPageActivity)object, view);
        return;
      }
      case 2: {
        this.scrollToNextCard(view);
        return;
      }
      case 3: {
        zendesk.ui.android.conversation.conversationextension.conversationextensionheader.b_2.a_2 action =
            zendesk.ui.android.conversation.conversationextension.conversationextensionheader.b_2.a_2.BACK;
        this.dispatchHeaderAction(action);
        return;
      }
      case 4: {
        this.startProcedure(view);
        return;
      }
    }
    this.onBannerAction(view);
  }

  private final void runInvoiceTask(View view) {
    BillPaymentsInvoiceFragment billPaymentsInvoiceFragment = (BillPaymentsInvoiceFragment)this.target;
    KProperty<Object>[] delegatedProperties = BillPaymentsInvoiceFragment.delegatedProperties;
    BillPaymentsInvoiceViewModel billPaymentsInvoiceViewModel = billPaymentsInvoiceFragment.getViewModel();
    ViewModelActionTask viewModelActionTask = new ViewModelActionTask(0, billPaymentsInvoiceViewModel, null);
    ii.e source = new vi.r_2<>(viewModelActionTask);
    // The chain is built with the fragment's IO scheduler, and the handle it returns is kept in
    // the fragment's disposables field rather than dropped.
    ri.k disposable = source.r(FlowSchedulers.Companion.getIo2()).o();
    billPaymentsInvoiceFragment.disposables.a(disposable);
  }

  private final void scrollToNextCard(View view) {
    CarouselCellView carouselCellView = (CarouselCellView)this.target;
    LinearLayoutManager linearLayoutManager = carouselCellView.i;
    RecyclerView.SmoothScroller smoothScroller = carouselCellView.j_2;
    int lastCompletelyVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition();
    CarouselLayoutManager carouselLayoutManager = carouselCellView.i;
    int lastVisible = carouselLayoutManager.findLastVisibleItemPosition();
    // A partly shown last card becomes the target so it scrolls fully into view; if the last card
    // is fully shown, the next one is targeted. Example: cards 0 to 2 fully shown and card 3 cut
    // off gives lastVisible 3, lastCompletelyVisible 2, target 3; with cards 0 to 2 all whole,
    // both are 2 and the target is 3.
    int targetPosition = lastVisible != lastCompletelyVisible ? lastVisible : lastCompletelyVisible + 1;
    smoothScroller.setTargetPosition(targetPosition);
    int itemCount = carouselCellView.h.a.size();
    // The target is checked against the size of the list the cell holds; at or past that size
    // there is no next card, so no scroll starts. With an empty list both positions are -1, the
    // target becomes 0 and this check blocks the scroll.
    if (targetPosition < itemCount) {
      carouselCellView.i.startSmoothScroll(smoothScroller);
    }
  }

  private final void dispatchHeaderAction(
      zendesk.ui.android.conversation.conversationextension.conversationextensionheader.b_2.a_2 action) {
    ((ConversationExtensionHeaderView)this.target).f.a.invoke(action);
  }

  private final void startProcedure(View view) {
    ((PaymentProcedure)((PrinterSettings)this.target).procedure).start();
  }

  private final void onBannerAction(View view) {
    ButtonBannerView buttonBannerView = (ButtonBannerView)this.target;
    buttonBannerView.a.a.invoke();
    buttonBannerView.b();
  }
}
