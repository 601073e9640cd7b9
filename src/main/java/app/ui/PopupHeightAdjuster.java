/*
 * Runnable that resizes the fragment's search popup so it fills the space from the anchor's bottom
 * edge to the bottom of the visible window. It only sets the height and never shows the popup. It
 * is meant to be posted so the anchor has been laid out before it measures.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment;

import kotlin.reflect.KProperty;

public final class PopupHeightAdjuster implements Runnable {
    public final LinearLayout anchor;
    public final HomeItemsFragment fragment;

    public PopupHeightAdjuster(LinearLayout linearLayout, HomeItemsFragment homeItemsFragment) {
        this.anchor = linearLayout;
        this.fragment = homeItemsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        KProperty<Object>[] kPropertyArr = HomeItemsFragment.delegatedProperties;
        Rect rect = new Rect();
        View linearLayout = this.anchor;
        linearLayout.getWindowVisibleDisplayFrame(rect);
        Rect rect2 = new Rect();
        linearLayout.getGlobalVisibleRect(rect2);
        // For example, a visible frame bottom of 1500 and an anchor bottom of 400 give a height of
        // 1100.
        int height = rect.bottom - rect2.bottom;
        PopupWindow popupWindow = (PopupWindow) this.fragment.searchViewLazy.getValue();
        popupWindow.setHeight(height);
    }
}
