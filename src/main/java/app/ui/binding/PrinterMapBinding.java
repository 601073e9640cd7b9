/*
 * Binds an already inflated printer-map screen whose root is a CoordinatorLayout, checking that
 * thirteen child views exist before building a binding that keeps eight references. bind looks
 * each child up by ID in a fixed order, drawing IDs from two R classes, and stops at the first one
 * missing, throwing with its resource name. The two barriers, the guideline, printerMapContent,
 * the toolbar, printerMapToolbarNext and the value text must exist but are not stored. The root
 * fills both rootLayout and mapLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenvevo.identity.R;

public final class PrinterMapBinding implements ViewBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final CoordinatorLayout mapLayout;
    @NonNull
    public final RecyclerView printerMap;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CoordinatorLayout rootLayout;

    public PrinterMapBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull MaterialButton cancelButton,
            @NonNull CoordinatorLayout mapLayout,
            @NonNull TextView descriptionText,
            @NonNull RecyclerView printerMap,
            @NonNull ImageView backIcon,
            @NonNull MaterialButton saveButton,
            @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.mapLayout = mapLayout;
        this.descriptionText = descriptionText;
        this.printerMap = printerMap;
        this.backIcon = backIcon;
        this.saveButton = saveButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Takes a view tree that the caller has already inflated; nothing is inflated or attached
     * here, and rootView must be a CoordinatorLayout for the cast further down to succeed.
     */
    @NonNull
    public static PrinterMapBinding bind(@NonNull View rootView) {
        // Every required child must exist; the first missing one is reported by its resource name.
        int id;
        // id always holds the ID of the lookup being tried, so a break leaves it naming the absent
        // child. The order of the steps decides which child is reported when several are missing;
        // for example, a missing barrier is reported before a missing save button.
        missingId: {
            // The unqualified R here is the imported com.fenvevo.identity class; every other ID
            // except description and toolbar names com.teamsystem.cassaessential.R in full.
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = com.teamsystem.cassaessential.R.id.cancel;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The cast comes after the barrier and cancel checks, so either of those can be
            // reported missing before a wrong root type raises ClassCastException.
            CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

            id = R.id.description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = com.teamsystem.cassaessential.R.id.guideLine;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = com.teamsystem.cassaessential.R.id.printerMap;
            RecyclerView printerMap = ViewBindings.findChildViewById(rootView, id);
            if (printerMap == null) {
                break missingId;
            }

            id = com.teamsystem.cassaessential.R.id.printerMapContent;
            ConstraintLayout printerMapContent = ViewBindings.findChildViewById(rootView, id);
            if (printerMapContent == null) {
                break missingId;
            }

            id = com.teamsystem.cassaessential.R.id.printerMapToolbarBack;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = com.teamsystem.cassaessential.R.id.printerMapToolbarNext;
            // Only this view's presence is checked, so it is looked up as a plain View with no
            // narrower type.
            View printerMapToolbarNext = ViewBindings.findChildViewById(rootView, id);
            if (printerMapToolbarNext == null) {
                break missingId;
            }

            id = com.teamsystem.cassaessential.R.id.save;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // toolbar is, like barrier and description, an unqualified ID taken from the imported
            // R.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.teamsystem.cassaessential.R.id.toolbarTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = com.teamsystem.cassaessential.R.id.topBarrier;
            Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
            if (topBarrier == null) {
                break missingId;
            }

            // value is the last required child; once it is found, every lookup has succeeded.
            id = com.teamsystem.cassaessential.R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // rootLayout is passed twice, as the root and as mapLayout, so both fields refer to
            // the same CoordinatorLayout.
            return new PrinterMapBinding(rootLayout, cancelButton, rootLayout,
                    descriptionText, printerMap, backIcon, saveButton, titleText);
        }
        // getResourceName turns the integer left in id into a readable package:type/name string
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
