package androidx.activity;

import android.graphics.drawable.Animatable;

/**
 * Runnable posted with a captured target; the kind chosen at construction selects the task.
 * Kind 4 (app.ui3.AnimatedVectorEndCallback) starts the animated drawable again, so its animation
 * loops.
 */
public final class AnimationRestartRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AnimationRestartRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((Animatable) this.target).start();
    }
}
