/*
 * When a view gains focus, a FocusAndShowKeyboardRunnable of kind 2 is posted to it; losing focus
 * does nothing.
 */
package app.ui;

import android.view.View;

import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment;

import kotlin.reflect.KProperty;

public final class FocusPostListener implements View.OnFocusChangeListener {
    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            // Posting runs the runnable after the current focus event has been handled.
            view.post(new androidx.room.FocusAndShowKeyboardRunnable(view, 2));
        }
    }
}
