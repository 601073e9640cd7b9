/*
 * Gives subclassing dialog fragments the fullscreen dialog style through getTheme.
 */
package app.callbacks2

import com.teamsystem.cassaessential.R

abstract class FullscreenDialog : BaseDialogFragment() {

    override fun getTheme(): Int = R.style.AppDialog_Fullscreen
}
