/*
 * Shows an alert that the device is deactivated, naming the app taken from the view model's theme.
 */
package app.callbacks2

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teamsystem.cassaessential.R

class DeviceExpiredDialog : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog has no buttons, so with cancel disabled neither back presses nor outside taps
        // close it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.device_deactivated_title)
            .setMessage(
                getString(
                    R.string.device_deactivated_message,
                    viewModel.themeRepository.theme.appName
                )
            ).create()

    companion object {
        const val TAG = "DeviceExpiredDialog"
    }
}
