/*
 * Hides the soft keyboard for a SumUpTextField through the system InputMethodManager, and does
 * nothing if the service is unavailable.
 */
package com.fenvevo.base.common.extensions

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.fenvevo.designlib.circuitui.components.SumUpTextField

fun SumUpTextField.hideKeyboard() {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
}
