/*
 * Handles clicks for two fragments, choosing the behaviour by the integer code given at
 * construction. Code 0 navigates from the settings screen to the taxes screen with shared-element
 * transitions, and any other code retries loading in the wizard screen. The target is cast to the
 * fragment type its code expects, so a mismatched pair throws ClassCastException.
 */
package app.ui

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.fragment.SettingsFragment
import com.torvifen.cassanova.lite.ui.fragment.WizardFragment

class DeviceArgsClickHandler(
  private val target: BaseFragment,
  private val clickListener: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (clickListener) {
      0 -> {
        val fragment = target as SettingsFragment
        val directions = ActionOnlyNavDirections(R.id.toTaxesFragment)
        // Shared-element transition to the taxes screen
        val extras = FragmentNavigatorExtras(
          fragment.binding.transitionBackground to fragment.binding.transitionBackground.transitionName,
          fragment.binding.transitionTitle to fragment.binding.transitionTitle.transitionName,
          fragment.binding.transitionPanel to fragment.binding.transitionPanel.transitionName,
          fragment.binding.scrollView to fragment.binding.scrollView.transitionName
        )
        // Each view is paired with its own transition name, so the destination must declare
        // matching names for the shared elements to animate.
        fragment.navController.navigate(directions, extras)
      }
      else -> {
        val fragment = target as WizardFragment
        // When online, the error flag is cleared and the loading layout replaces the error layout
        // before the web view reloads; otherwise the flag is set and the no-connection error
        // shown.
        if (fragment.isNetworkAvailable()) {
          fragment.connectionErrorShown = false
          fragment.binding.errorLayout.visibility = View.GONE
          fragment.binding.loadingLayout.visibility = View.VISIBLE
          fragment.binding.webView.reload()
        } else {
          fragment.connectionErrorShown = true
          fragment.showError(
            fragment.getString(R.string.wizard_error_no_connection),
            fragment.getString(R.string.wizard_error_no_connection_details)
          )
        }
      }
    }
  }
}
