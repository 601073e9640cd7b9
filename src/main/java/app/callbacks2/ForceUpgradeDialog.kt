/*
 * Shows an update prompt that back presses cannot cancel, with an Update button that opens this
 * app's store page and a Cancel button that only dismisses. The fragment is its own click
 * listener, so onCreateDialog routes both buttons to onClick. onClick picks the store by
 * manufacturer: that manufacturer's market app, or the Play Store app, with the web store page as
 * the last fallback.
 */
package app.callbacks2

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teamsystem.cassaessential.R

class ForceUpgradeDialog : BaseDialogFragment(),
    DialogInterface.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.force_update_title)
            .apply {
                // Both buttons share this listener, and onClick tells them apart by the which
                // code.
                setPositiveButton(R.string.force_update_update, this@ForceUpgradeDialog)
                    .setNegativeButton(R.string.common_cancel, this@ForceUpgradeDialog)
            }
            .setMessage(getString(
                R.string.force_update_message,
                viewModel.themeRepository.theme.appName
            ))
            .create()

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            // Once the fragment is detached, context is null and the safe call skips the whole
            // store launch.
            DialogInterface.BUTTON_POSITIVE -> context.run {
                this?.apply {
                    // PAX terminals are updated through their own store app
                    if (Build.MANUFACTURER.equals("PAX",true)) {
                        try {
                            // If the market app is installed, its launch intent is pointed at its
                            // app-detail activity with a market URI for this package. Otherwise a
                            // plain market VIEW intent is used.
                            var i = packageManager.getLaunchIntentForPackage("com.pax.market.android.app")
                            if(i != null) {
                                i.component = ComponentName("com.pax.market.android.app",
                                    "com.pax.market.android.app.presentation.search.view.activity.SearchAppDetailActivity")
                                i.data = Uri.parse("market://details?id=$packageName")
                            }
                            else
                                i = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))

                            // Only ActivityNotFoundException is caught, so when no activity
                            // handles the intent the click does nothing.
                            this@ForceUpgradeDialog.startActivity(i)
                        } catch (e: ActivityNotFoundException) { }
                    }
                    else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                        // Uses the first matching activity from the Play Store package and pins
                        // the intent to it, with flags that start or reset its task.
                        val matches: List<ResolveInfo> = packageManager.queryIntentActivities(intent, 0)
                        var found = false
                        for (info in matches) {
                            if (info.activityInfo.applicationInfo.packageName == "com.android.vending") {
                                found = true
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                val componentName = ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name)
                                intent.component = componentName
                                startActivity(intent)
                                break
                            }
                        }
                        // Fall back to the web store page when the Play Store app is missing
                        if (!found) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                    }
                }
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                // dismissAllowingStateLoss lets Cancel close the dialog even after the state has
                // been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        const val TAG = "ForceUpgradeDialog"
    }
}
