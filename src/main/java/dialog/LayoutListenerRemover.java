/*
 * When a dialog is dismissed, unregisters the stored SheetHeightListener from the root view's
 * ViewTreeObserver, so the listener gets no more global layout callbacks.
 */
package dialog;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class LayoutListenerRemover implements DialogInterface.OnDismissListener {
    public final SheetHeightListener layoutListener;
    public final ViewGroup rootView;

	public LayoutListenerRemover(ViewGroup rootView, SheetHeightListener layoutListener) {
        this.rootView = rootView;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ViewGroup rootView = this.rootView;
        // A null root view or observer makes dismissal do nothing instead of throwing a
        // NullPointerException.
        if(rootView != null) {
            ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            if(viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
            }
        }
    }
}
