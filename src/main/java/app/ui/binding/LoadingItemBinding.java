/*
 * Holds the icon, message text and progress bar of an item row, with getRoot returning its
 * constraint layout root. The fields are fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoadingItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView message;

    @NonNull
    public final ProgressBar progress;

    /**
     * Each argument has a distinct type, so the compiler rejects a misordered call; nothing checks
     * for null.
     */
    public LoadingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
                              @NonNull TextView message, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.icon = icon;
        this.message = message;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
