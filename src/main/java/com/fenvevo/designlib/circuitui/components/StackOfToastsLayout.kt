/*
 * Stacks child views vertically, separating them with a transparent divider sized from the toast
 * vertical padding dimension, so the gap between children is empty space rather than a visible
 * line.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import designlib.R
import java.util.ArrayDeque
import java.util.Queue

/**
 * A vertical layout that stacks toasts, separated by transparent dividers.
 */
internal class StackOfToastsLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributes, defStyleAttr) {

    /**
     * Full display height in pixels, read from system resources rather than this view's context.
     */
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    private val stackedToasts: Queue<View> = ArrayDeque()

    init {
        // Stack toasts vertically with dividers between them.
        orientation = VERTICAL
        // Dividers are drawn only between children, never above the first or below the last.
        showDividers = SHOW_DIVIDER_MIDDLE

        // Add divider between toasts.
        val divider = ShapeDrawable()
        divider.shape = RectShape()
        // In a vertical layout, the divider's intrinsic height sets the gap between stacked
        // children.
        divider.intrinsicHeight = resources.getDimensionPixelSize(R.dimen.sumup_notification_toast_vertical_padding)
        divider.intrinsicWidth = resources.getDimensionPixelSize(R.dimen.sumup_notification_toast_vertical_padding)
        divider.paint.color = ContextCompat.getColor(context, R.color.sumup_transparent)
        dividerDrawable = divider
    }
}
