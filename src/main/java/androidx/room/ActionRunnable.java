/*
 * Runnable that runs one of three actions chosen by kind, and kind also fixes the target's type:
 * kind 0 hands a RoomTrackingLiveData to RoomTrackingLiveData.a, kind 1 hands an AtomicBoolean to
 * WorkerKt.b, and any other kind selects all text in a view target.
 */
package androidx.room;

import android.view.View;

import androidx.work.WorkerKt;

import com.google.android.material.textfield.TextInputEditText;
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                RoomTrackingLiveData.a((RoomTrackingLiveData) target);
                return;
            case 1:
                WorkerKt.b((AtomicBoolean) target);
                return;
            default:
                View view = (View) target;
                lk.m_2<Object>[] delegatedProperties = HomeItemsFragment.delegatedProperties;
                TextInputEditText textInputEditText = null;
                // A view that is not a TextInputEditText is left untouched, so other view types
                // passed with the default kind do nothing instead of throwing ClassCastException.
                if (view instanceof TextInputEditText) {
                    textInputEditText = (TextInputEditText) view;
                }
                if (textInputEditText != null) {
                    textInputEditText.selectAll();
                    return;
                }
                return;
        }
    }
}
