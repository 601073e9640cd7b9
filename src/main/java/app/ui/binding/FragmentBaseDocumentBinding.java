/*
 * Holds the views of the document detail screen as fields: the constructor receives them already
 * found, and getRoot returns the outer CoordinatorLayout that the fragment shows. Nothing here
 * finds or inflates views, so every reference must be passed in non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torvifen.cassanova.lite.ui.view.CounterView;

/**
 * Detail of a document (fragment_base_document), built by BaseDocumentBindingFunction for
 * BaseDocumentFragment: the back arrow (logoImage), the item rows (itemsList), the delete button
 * (closeImage) and the refresh layout that shows loading (refreshLayout).
 */
public final class FragmentBaseDocumentBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final Button btnCreditNote;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final CounterView counter;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView label;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Button printBtn;

    /**
     * This is a ConstraintLayout Group, so setting its visibility changes every view it references
     * at once.
     */
    @NonNull
    public final Group receiptGroup;

    /**
     * The parameters are positional and several share a type: two CoordinatorLayouts, two
     * ImageViews, two Buttons and two TextViews. A swapped argument therefore compiles but binds
     * the wrong view, for example printBtn taking the credit note button.
     */
    public FragmentBaseDocumentBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView logoImage,
                                       @NonNull RecyclerView itemsList, @NonNull Button btnCreditNote,
                                       @NonNull CoordinatorLayout coordinator, @NonNull CounterView counter,
                                       @NonNull TextView date, @NonNull ImageView closeImage,
                                       @NonNull TextView label, @NonNull SwipeRefreshLayout refreshLayout,
                                       @NonNull Button printBtn, @NonNull Group receiptGroup) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.itemsList = itemsList;
        this.btnCreditNote = btnCreditNote;
        this.coordinator = coordinator;
        this.counter = counter;
        this.date = date;
        this.closeImage = closeImage;
        this.label = label;
        this.refreshLayout = refreshLayout;
        this.printBtn = printBtn;
        this.receiptGroup = receiptGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootView, not coordinator, as the screen's top view, even though both are
        // CoordinatorLayouts.
        return rootView;
    }
}
