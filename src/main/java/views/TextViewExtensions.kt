package views

import android.widget.TextView

/**
 * Shows text on the view; null clears it.
 */
fun TextView.applyText(text: String?) {
    this.text = text
}
