package com.fenvevo.base.common.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * To be used to prevent navigating to an invalid destination.
 */
fun NavController.navigateSafe(direction: NavDirections) {
    // Checking first avoids the exception navigate throws when the current destination lacks this
    // action.
    if (currentDestination?.getAction(direction.actionId) != null) {
        navigate(direction)
    }
}
