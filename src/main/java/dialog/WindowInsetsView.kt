/*
 * Attaches the inset padding listener for the given sides. Below API 35 the view is left
 * unchanged.
 */
package dialog

import android.os.Build
import android.view.View

internal fun View.applyInsets(vararg insetSides: InsetSide) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        setOnApplyWindowInsetsListener(WindowInsetsPaddingListener(insetSides))
    }
}
