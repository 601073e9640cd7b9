package com.fenvevo.base.common.util

import android.app.Activity
import android.widget.TextView

object ViewUtils {
    /**
     * Sets the text of the activity's TextView with the given id; does nothing when there is none.
     */
    @JvmStatic
    fun setLabel(activity: Activity, labelId: Int, text: CharSequence) {
        activity.findViewById<TextView>(labelId)?.text = text
    }
}
