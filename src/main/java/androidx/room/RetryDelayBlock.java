/*
 * Runnable whose kind selects one of three actions on its target: kind 0 hands a
 * QueryInterceptorDatabase to QueryInterceptorDatabase.g, kind 1 asks a SearchView to take focus
 * and show the keyboard, and any other kind sets the height of a HomeItemsFragment's PopupWindow
 * taken from lastProductLazy.
 */
package androidx.room;

import android.graphics.Rect;
import android.widget.PopupWindow;

import com.google.android.material.search.SearchView;
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment;

public final class RetryDelayBlock implements Runnable {
    public final int kind;

    public final Object target;

    public RetryDelayBlock(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) target);
                return;
            case 1:
                ((SearchView) target).requestFocusAndShowKeyboardIfNeeded();
                return;
            default:
                HomeItemsFragment fragment = (HomeItemsFragment) target;
                lk.m_2<Object>[] delegatedProperties = HomeItemsFragment.delegatedProperties;
                Rect rect = new Rect();
                fragment.getBinding().container.getWindowVisibleDisplayFrame(rect);
                Rect rect2 = new Rect();
                fragment.getBinding().container.getGlobalVisibleRect(rect2);
                // The height is the gap between the bottom of the window's visible frame and the
                // container's visible bottom. For example, a frame bottom of 1800 and a container
                // bottom of 1200 give a 600-pixel popup.
                int i = rect.bottom - rect2.bottom;
                ((PopupWindow) fragment.lastProductLazy.getValue()).setHeight(i);
                return;
        }
    }
}
