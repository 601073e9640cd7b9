/*
 * Wraps a lambda as a click listener and passes it the clicked view.
 */
package app.ui.support

import android.view.View

class NavigationClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        action(view)
    }
}
