/*
 * Moves a bitmap drawable vertically on each animation frame, keeping it the same width and height
 * as the bottom navigation view.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.graphics.drawable.BitmapDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomBarShadowUpdater(
    val drawable: BitmapDrawable,
    val bottomNavigation: BottomNavigationView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, as from ofInt, or this cast throws.
        val translation = animation.animatedValue as Int
        drawable.setBounds(
            bottomNavigation.left,
            translation,
            bottomNavigation.right,
            translation + bottomNavigation.height
        )
    }

}
