/*
 * Runnable that enlarges a view's touch area inside its parent; getHitRect reads laid-out bounds,
 * so the rect is only useful after layout.
 */
package app.ui3;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

public final class TouchAreaExpander implements Runnable {
    public final int bottom;
    public final int left;
    public final ViewGroup parent;
    public final int right;
    public final View targetView;
    public final int top;

    /**
     * Margins come in the order top, left, right, bottom.
     */
    public TouchAreaExpander(View view, int i, int i2, int i3, int i4, ViewGroup viewGroup) {
        this.targetView = view;
        this.top = i;
        this.left = i2;
        this.right = i3;
        this.bottom = i4;
        this.parent = viewGroup;
    }

    // Grows the view's hit rect by the given margins and hands it to the parent as touch delegate
    @Override
    public final void run() {
        Rect rect = new Rect();
        View view = this.targetView;
        view.getHitRect(rect);
        rect.top -= this.top;
        rect.left -= this.left;
        rect.right += this.right;
        rect.bottom += this.bottom;
        // A hit rect of (10, 10, 50, 50) with every margin 8 becomes (2, 2, 58, 58);
        // setTouchDelegate replaces any delegate the parent had before.
        this.parent.setTouchDelegate(new TouchDelegate(rect, view));
    }
}
