/*
 * Reacts to the end of an animation by posting an AnimationRestartRunnable for the stored drawable
 * to the image view.
 */
package app.ui3;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.activity.AnimationRestartRunnable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class AnimatedVectorEndCallback extends Animatable2Compat.AnimationCallback {
    public final AnimatedVectorDrawableCompat drawable;
    public final ImageView imageView;

    public AnimatedVectorEndCallback(ImageView imageView, AnimatedVectorDrawableCompat animatedVectorDrawableCompat) {
        this.imageView = imageView;
        this.drawable = animatedVectorDrawableCompat;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // Posting defers the runnable until after this callback returns; the Drawable parameter is
        // ignored in favour of the stored drawable.
        this.imageView.post(new AnimationRestartRunnable(this.drawable, 4));
    }
}
