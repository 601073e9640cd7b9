/*
 * Wraps a lambda as a View.OnClickListener that runs it on each click, ignoring the view.
 */
package com.fenvevo.designlib.circuitui.components

import android.view.View

class SecondaryActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action()
    }
}
