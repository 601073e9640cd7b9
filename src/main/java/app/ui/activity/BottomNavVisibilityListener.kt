/*
 * Slides the bottom navigation bar out of view or back in whenever the navigation destination
 * changes, depending on whether the new destination is one of a fixed set of ids. Neither path
 * moves the real view. Each draws the bar into a bitmap, places that bitmap in the parent's
 * overlay and hides the real view. It then runs a 300 ms ValueAnimator whose update and end
 * listeners receive the bitmap drawable and the bar. The visibility check at the start of each
 * path makes a second change to a destination of the same kind do nothing.
 */
package app.ui.activity

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.drawToBitmap
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.callbacks.BottomBarDrawableUpdater
import app.callbacks.BottomBarShadowUpdater
import app.callbacks.OverlayRemoveAndShowNavListener
import app.callbacks.OverlayRemoveListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.activity.MainActivity

/**
 * Animates the bottom nav area.
 */
class BottomNavVisibilityListener(
    val activity: MainActivity
) : NavController.OnDestinationChangedListener {

    /**
     * Called by the NavController on each destination change. Only the destination id picks hide
     * or show; controller and arguments are not read.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Looked up on every call rather than stored, so each change acts on the view currently in
        // the activity.
        val navigationView = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        when (destination.id) {
            // These destinations hide the bar; every other id falls through to the show branch.
            R.id.billDetailFragment,
            R.id.billPaymentsFragment,
            R.id.customer,
            R.id.customers,
            R.id.deleteBillDialog,
            R.id.newDocumentNumberingDialog,
            R.id.organization,
            R.id.organizations -> {
                // hiding the bottom nav
                if (navigationView.visibility == View.GONE) return
                // The snapshot must be taken before the visibility change below, while the bar is
                // still laid out and drawing its current content.
                val bitmapDraw = BitmapDrawable(
                    navigationView.context.resources,
                    navigationView.drawToBitmap()
                )
                val parent = navigationView.parent as ViewGroup
                // Bounds equal the bar's current frame in parent coordinates, so the overlay copy
                // first appears exactly over the real bar.
                bitmapDraw.bounds = Rect(
                    navigationView.left, navigationView.top,
                    navigationView.right, navigationView.bottom
                )
                // The overlay keeps drawing the copy after the real bar becomes GONE, and that
                // copy is what the user sees during the slide.
                parent.overlay.add(bitmapDraw)
                // hide the bottom nav after taking the screenshot
                navigationView.visibility = View.GONE
                // The value runs from the bar's top edge to the parent's height, from its resting
                // position to just past the parent's bottom edge. With a top of 1700 in a parent
                // 1820 high, it moves from 1700 to 1820.
                val animator = ValueAnimator.ofInt(navigationView.top, parent.height)
                animator.startDelay = 0
                animator.duration = 300
                // fast_out_linear_in speeds up toward the end, which suits an exit motion.
                animator.interpolator = AnimationUtils.loadInterpolator(
                    navigationView.context,
                    android.R.interpolator.fast_out_linear_in
                )
                animator.addUpdateListener(
                    BottomBarShadowUpdater(
                        bitmapDraw,
                        navigationView
                    )
                )
                // The end listener gets the parent and the drawable, the same pair that was added
                // to the overlay above.
                animator.addListener(OverlayRemoveListener(parent, bitmapDraw))
                animator.start()
            }
            else -> {
                // already displayed
                if (navigationView.visibility == View.VISIBLE) return
                // showing the bottom nav
                val parent = navigationView.parent as ViewGroup
                // A bar that has never been laid out has no size, and drawToBitmap needs a
                // laid-out view, so it is measured and placed by hand first.
                if (!navigationView.isLaidOut) {
                    // make measurements
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.width, View.MeasureSpec.EXACTLY
                    )
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.height, View.MeasureSpec.AT_MOST
                    )
                    navigationView.measure(widthSpec, heightSpec)
                    // The bar is placed flush with the parent's bottom. With a parent height of
                    // 1820 and a measured height of 120, it spans 1700 to 1820.
                    navigationView.layout(
                        parent.left, parent.height -
                                navigationView.measuredHeight, parent.right, parent.height
                    )
                }
                val bitmapDraw = BitmapDrawable(
                    navigationView.context.resources,
                    navigationView.drawToBitmap()
                )
                // The copy starts fully below the parent's bottom edge, with its top at
                // parent.height, so it is out of sight before the slide begins.
                bitmapDraw.bounds = Rect(
                    navigationView.left, parent.height,
                    navigationView.right, parent.height + navigationView.height
                )
                // add overlay
                parent.overlay.add(bitmapDraw)
                // then hide it
                navigationView.visibility = View.INVISIBLE
                // INVISIBLE, set just above, keeps the bar's layout space and its top, which
                // serves as the end value here. The motion runs the hide path in reverse, for
                // example from 1820 up to 1700.
                val animator =
                    ValueAnimator.ofInt(parent.height, navigationView.top)
                animator.startDelay = 0
                animator.duration = 300
                // linear_out_slow_in decelerates into the resting position, which suits an entry
                // motion.
                animator.interpolator = AnimationUtils.loadInterpolator(
                    navigationView.context,
                    android.R.interpolator.linear_out_slow_in
                )
                animator.addUpdateListener(
                    BottomBarDrawableUpdater(
                        bitmapDraw,
                        navigationView
                    )
                )
                // Unlike in the hide path, the end listener also receives the bar itself, which at
                // this point is still INVISIBLE.
                animator.addListener(
                    OverlayRemoveAndShowNavListener(
                        parent,
                        bitmapDraw,
                        navigationView
                    )
                )
                animator.start()
            }
        }
    }
}
