/*
 * Accessibility delegate that announces a view's click action with a custom label given at
 * construction.
 */
package dialog

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Used to set custom accessibility labels.
 */
internal class ActionLabelDelegate(val label: String) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Clearing the class name removes the widget type from what accessibility services receive
        // for this view.
        info.className = null
        // Adding ACTION_CLICK with a label makes that label the announced description of the click
        // action.
        info.addAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                label
            )
        )
    }
}
