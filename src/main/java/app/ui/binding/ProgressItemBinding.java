/*
 * Matches LoadingItemBinding field for field: an icon, a message text view and a progress bar
 * under a constraint layout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView message;

    @NonNull
    public final ProgressBar progress;

    /**
     * Argument types are all distinct, so the compiler catches a misordered call; null arguments
     * are not rejected here.
     */
    public ProgressItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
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
