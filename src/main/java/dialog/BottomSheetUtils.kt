/*
 * Turns a BottomSheetDialog into a fully expanded, non-draggable sheet with rounded top corners
 * whose size follows the visible window frame. A SheetHeightListener resizes the sheet on global
 * layout passes and shares a height holder that records the last size applied. Both the sheet and
 * that listener are given to the dialog's dismiss listener.
 */
package dialog

import android.app.Dialog
import android.content.res.Resources
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

internal object BottomSheetUtils {
    fun configureSheet(dialog: Dialog, heightRatio: Double) {
        // Any other Dialog type fails fast, because the sheet id lookup and the behavior used
        // below exist only on BottomSheetDialog.
        if (dialog !is BottomSheetDialog) {
            throw IllegalStateException("Dialog must be a BottomSheetDialog.")
        }

        // Maximum sheet width: 640dp converted to pixels
        val sheetMaxWidth = (640 * Resources.getSystem().displayMetrics.density).toInt()
        val sheet = dialog.findViewById<ViewGroup>(R.id.design_bottom_sheet)
        // Starts at 0, so the first layout pass with a nonzero frame height always resizes the
        // sheet.
        val sheetHeight = Ref.IntRef()
        val layoutListener = SheetHeightListener(sheet, sheetHeight, heightRatio, sheetMaxWidth)

        sheet?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

        sheet?.apply {
            clipToOutline = true
            outlineProvider = RoundedSheetOutline()
        }
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isDraggable = false
        dialog.behavior.skipCollapsed = true

        dialog.setOnDismissListener(LayoutListenerRemover(sheet, layoutListener))
    }
}
