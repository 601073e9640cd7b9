package app.ui;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment;

import app.ui.adapter.PaymentViewHolder;
import kotlin.reflect.KProperty;

import zendesk.ui.android.common.buttonbanner.ButtonBannerView;
import zendesk.ui.android.conversation.carousel.CarouselCellView;
import zendesk.ui.android.conversation.carousel.CarouselLayoutManager;
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderView;

/**
 * One listener for several targets, chosen by kind. Kind 0 is BillPaymentsInvoiceFragment, 1 is
 * CardReaderPageActivity, 2 is CarouselCellView, 3 is ConversationExtensionHeaderView and 4 is
 * PaymentViewHolder. Any other value is ButtonBannerView. A target that does not match its kind
 * throws ClassCastException.
 */
// Kinds R8 merged into ClickRouter besides kind 0 (the invoice page's organization field): card
// reader, carousel, conversation extension header, payment row and button banner listeners that no
// file constructs. Kept out of the build.
public final class ClickRouterUncalledCases implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRouterUncalledCases(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                CardReaderPageActivity.o((CardReaderPageActivity) obj, view);
                return;
            case 2:
                CarouselCellView carouselCellView = (CarouselCellView) obj;
                CarouselLayoutManager carouselLayoutManager = carouselCellView.i;
                RecyclerView.SmoothScroller smoothScroller = carouselCellView.j_2;
                // This steps the carousel back one item. When the first visible item is fully
                // visible, the item before it is the target. For example, visible 3 and complete 3
                // gives 2. When an item is only partly shown, it becomes the target: visible 2 and
                // complete 3 gives 2.
                int lastVisibleItem = carouselLayoutManager.findFirstCompletelyVisibleItemPosition();
                int findFirstVisibleItemPosition = carouselLayoutManager.findFirstVisibleItemPosition();
                if (findFirstVisibleItemPosition == lastVisibleItem) {
                    findFirstVisibleItemPosition = lastVisibleItem - 1;
                }
                smoothScroller.setTargetPosition(findFirstVisibleItemPosition);
                // A negative target, such as -1 at the start of the list, never starts the smooth
                // scroll here.
                if (findFirstVisibleItemPosition >= 0) {
                    carouselLayoutManager.startSmoothScroll(smoothScroller);
                    return;
                }
                if (rj.y_2.i0(carouselCellView.h.a) instanceof zendesk.ui.android.conversation.carousel.c.a_2) {
                    if (findFirstVisibleItemPosition >= 1) {
                        carouselLayoutManager.startSmoothScroll(smoothScroller);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ConversationExtensionHeaderView conversationExtensionHeaderView = (ConversationExtensionHeaderView) obj;
                // The header only forwards CLOSE to its stored callback and closes nothing itself.
                conversationExtensionHeaderView.f.a.invoke(zendesk.ui.android.conversation.conversationextension.conversationextensionheader.b_2.a_2.CLOSE);
                return;
            case 4:
                ((PaymentViewHolder) obj).onCancel.invoke();
                return;
            default:
                ((ButtonBannerView) obj).b();
                return;
        }
    }
}
