package com.torvifen.cassanova.lite.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R

/**
 * Only the companion's directions are meant to be used; this holder has no instances.
 */
class PrinterDepartmentMapFragmentDirections private constructor() {
    companion object {
        /** Back to the printer's screen, which keeps the mapping until the printer is saved. */
        fun printerFilter(): NavDirections = ActionOnlyNavDirections(R.id.printerFilter)
    }
}
