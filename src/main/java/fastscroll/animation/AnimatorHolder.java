/*
 * Holds one ScrollerAnimations, fixed at construction, for FastScrollBase to cache.
 */
package fastscroll.animation;

public final class AnimatorHolder {
    public final ScrollerAnimations animations;

    public AnimatorHolder(ScrollerAnimations animations) {
        this.animations = animations;
    }
}
