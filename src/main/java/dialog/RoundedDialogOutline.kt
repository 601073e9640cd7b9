/*
 * Clips a view to a rectangle with 30 px rounded corners. The outline reaches past the bottom
 * edge, so only the top corners show as rounded.
 */
package dialog

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

internal class RoundedDialogOutline : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val cornerRadius = 30f

        outline.setRoundRect(
            /*left =*/ 0,
            /*top =*/ 0,
            /*right =*/ view.getWidth(),
            /*bottom =*/ view.getHeight() + cornerRadius.toInt(),
            cornerRadius
        )
    }
}
