package ui.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.lite.ui.fragment.BillFragmentDirections;
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment;

import lk.m_2;

import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderView;

/**
 * The action is chosen by kind, and host must have the type that kind expects or the cast fails.
 */
// Kinds R8 merged into ClickDispatcher besides the invoice page's customer field (every kind but 0):
// the messaging SDK's article header, which no file constructs. Kept out of the build.
public final class ClickDispatcherUncalledCases implements View.OnClickListener {
    // Selects which action this listener performs
    public final int kind;
    public final Object host;

    public ClickDispatcherUncalledCases(Object obj, int i4) {
        this.kind = i4;
        this.host = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selected = this.kind;
        Object obj = this.host;
        switch (selected) {
            // Kind 0 needs an ArticleHeaderView host and passes CLOSE to its handler.
            case 0:
                ((ArticleHeaderView) obj).h.a
                        .invoke(zendesk.ui.android.conversation.articleviewer.articleheader.b_2.a_2.CLOSE);
                break;
        }
    }
}
