/*
 * Adds EditText helpers for reading text safely, hiding or showing the soft keyboard through the
 * system InputMethodManager, and capping input length.
 */
package com.fenvevo.base.common.extensions

import android.text.Editable
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat

/**
 * Return [Editable] content as a [String] or "" if there is no content.
 */
fun Editable?.getText(): String {
    return this?.toString().orEmpty()
}

fun EditText.hideKeyboard() {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("focusAndShowKeyboard")
fun EditText.showKeyboard() {
    // Posted to the view's message queue, so focus is requested before the keyboard is shown.
    post {
        requestFocus()
        ContextCompat.getSystemService(context, InputMethodManager::class.java)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun EditText.maxLength(maxLength: Int) {
    require(maxLength >= 1) { "The maxLength parameter cannot be less than 1" }

    // Replaces any existing filters rather than adding to them.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}
