/*
 * Blocking dialog telling the user the license has expired, naming the app from the current theme;
 * with no buttons and no cancelling, it stays until code dismisses it.
 */
package app.callbacks2

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teamsystem.cassaessential.R

class LicenseExpiredDialog : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps no longer close it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.license_expired_title)
            .setMessage(
                getString(
                    R.string.license_expired_message,
                    viewModel.themeRepository.theme.appName
                )
            )
            .create()

    companion object {
        const val TAG = "LicenseExpiredDialog"
    }
}
