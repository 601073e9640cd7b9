/*
 * Hosts the activation flow in a navigation host. Back presses go first to a visible child screen
 * that handles them, then up from the summary destination, and otherwise to BaseActivity.
 */
package com.torvifen.cassanova.lite.ui.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.teamsystem.cassaessential.R

class ActivationActivity : BaseActivity() {
  companion object {
    const val NO_FLAGS3 = 0b0
  }
  /**
   * Lazy because the host fragment exists only after setContentView inflates the layout.
   */
  val navController: Lazy<NavController> = lazy {
    (supportFragmentManager.findFragmentById(R.id.activationNavHost) as NavHostFragment).navController
  }

  override fun onCreate(savedInstanceBundle: Bundle?) {
    super.onCreate(savedInstanceBundle)
    setContentView(R.layout.activity_activation)
  }

  override fun onBackPressed() {
    if (supportFragmentManager.findFragmentById(R.id.activationNavHost)?.let { it as? NavHostFragment }?.let { BaseActivity.hasVisibleChildFragment(it) } == true) return
    // Navigating up is tried only on the summary destination. If it fails, the press falls through
    // to the base handling.
    if (navController.value.currentDestination?.id?.equals(R.id.summaryDestination) == true) if (navController.value.navigateUp()) return
    super.onBackPressed()
  }
}
