/*
 * Sizes the bottom sheet to a fraction of the visible window frame on each global layout pass, and
 * caps its width on wide screens. The shared holder keeps the last height applied, so layout
 * params are rewritten only when the visible height changes.
 */
package dialog

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

internal class SheetHeightListener(
    private val sheet: ViewGroup?,
    private val heightHolder: Ref.IntRef,
    private val heightRatio: Double,
    private val maxWidth: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()

        sheet?.rootView?.getWindowVisibleDisplayFrame(rect)

        val newHeight = rect.height()

        if (newHeight != heightHolder.element) {
            heightHolder.element = newHeight

            sheet?.apply {
                val layoutParams = layoutParams as ViewGroup.LayoutParams

                // For example, a 2000 px frame with a ratio of 0.9 gives an 1800 px sheet.
                layoutParams.height = (newHeight * heightRatio).toInt()
                layoutParams.width = when {
                    rect.width() > maxWidth -> maxWidth
                    else -> ViewGroup.LayoutParams.MATCH_PARENT
                }

                setLayoutParams(layoutParams)
            }
        }
    }
}
