/*
 * Pads a view so its content clears the status bar, system bars, keyboard and display cutouts on
 * each requested side, on API 35 and newer. Each inset pass sets padding only for the listed sides
 * and keeps the rest. It then returns the insets unchanged.
 */
package dialog

import android.view.View
import android.view.WindowInsets
import androidx.annotation.RequiresApi

@RequiresApi(35)
internal class WindowInsetsPaddingListener(
    private val insetSides: Array<out InsetSide>
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val isKeyboardVisible = windowInsets.isVisible(WindowInsets.Type.ime())
        insetSides.forEach { insetSide ->
            when (insetSide) {
                InsetSide.TOP -> {
                    // The top padding becomes the status bar height, replacing any earlier top
                    // padding.
                    val topInset = windowInsets.getInsets(WindowInsets.Type.statusBars()).top
                    view.setPadding(
                        view.paddingLeft,
                        topInset,
                        view.paddingRight,
                        view.paddingBottom
                    )
                }

                InsetSide.BOTTOM -> {
                    // While the keyboard is visible, its inset is used instead of the system bar
                    // inset, not added to it.
                    val bottomInset = if (isKeyboardVisible) {
                        windowInsets.getInsets(WindowInsets.Type.ime())
                    } else {
                        windowInsets.getInsets(WindowInsets.Type.systemBars())
                    }.bottom
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        bottomInset
                    )
                }

                InsetSide.HORIZONTAL -> {
                    val systemInsets = windowInsets.getInsets(WindowInsets.Type.systemBars())
                    val displayCutoutInsets = windowInsets.getInsets(WindowInsets.Type.displayCutout())
                    // Both sides get the largest of the four values, which keeps the padding
                    // symmetric. For example, a 0 px left bar and an 88 px right cutout give 88 px
                    // of padding on each side.
                    val max = maxOf(
                        systemInsets.right,
                        displayCutoutInsets.right,
                        systemInsets.left,
                        displayCutoutInsets.left
                    )
                    view.setPaddingRelative(max, view.paddingTop, max, view.paddingBottom)
                }
            }
        }
        return windowInsets
    }
}
