/*
 * Gives a view top-only rounding: the rectangle reaches 30 px below the view, so its rounded
 * bottom corners fall outside the view.
 */
package dialog

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

internal class RoundedSheetOutline : ViewOutlineProvider() {
    override fun getOutline(
        view: View,
        outline: Outline,
    ) {
        val cornerRadius = 30f

        outline.setRoundRect(
            0,
            0,
            view.width,
            view.height + cornerRadius.toInt(),
            cornerRadius,
        )
    }
}
