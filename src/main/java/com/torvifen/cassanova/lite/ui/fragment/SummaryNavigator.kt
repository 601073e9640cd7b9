package com.torvifen.cassanova.lite.ui.fragment

import androidx.navigation.fragment.findNavController
import com.teamsystem.cassaessential.R

/**
 * Where the activation summary leads: out of the app, or back to the sales points to pick
 * another one.
 */
class SummaryNavigator(private val fragment: SummaryFragment) {

    /** The summary's back arrow leaves the app: nothing is activated. */
    fun closeApp() {
        fragment.requireActivity().finish()
    }

    /** Cancel goes back to the sales points of the activation. */
    fun navigateToActivation() {
        val navController = fragment.findNavController()
        if (!navController.popBackStack(R.id.salesPointsDestination, false)) {
            navController.navigate(R.id.toSalesPoints)
        }
    }
}
