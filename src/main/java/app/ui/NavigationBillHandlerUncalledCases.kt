/*
 * Handles the result of a licence lookup for a single sales point. A failure shows the service
 * error, and a success either opens that sales point's screen with shared-element transitions or
 * shows a snackbar saying no licence is available. Only kind 0 is handled: first is the fragment,
 * second is the sales point and the invoked value is the Outcome. Any other kind throws
 * IllegalArgumentException.
 */
package app.ui

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.common.OptionalValue
import app.result.Outcome
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.items.entity.SalesMode
import com.torvifen.cassanova.bl.service.entity.License
import com.torvifen.cassanova.bl.service.entity.SalesPoint
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.ui.fragment.SalesPointsFragment
import com.torvifen.cassanova.lite.ui.fragment.SalesPointsFragmentDirections
import com.torvifen.cassanova.storage.StorageHandle
import useractions.ServiceError

/**
 * Kind 0 of NavigationBillHandler (the sales points screen's licence lookup result): no file constructs it
 * (SalesPointsFragment handles its result itself). Kept out of the build.
 */
public class NavigationBillHandlerUncalledCases(
	public val kind: Int,
	public val first: Any?,
	public val second: Any?
) : (Any?) -> Any? {

	override fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> {
				val fragment = first as SalesPointsFragment
				val point = second as SalesPoint
				val outcome = value as Outcome
				// Outcome is matched on its Failure and Success cases only, and each case casts
				// its payload to the type this screen expects.
				when (outcome) {
					is Outcome.Failure -> {
						val error = outcome.value as ServiceError
						fragment.showError(fragment.binding.coordinator, error)
					}
					is Outcome.Success -> {
						val optional = outcome.value as OptionalValue<*>
						// An empty OptionalValue inside a Success means the lookup worked but
						// found no licence, so the user sees a message rather than an error.
						if (optional.isPresent()) {
							val licenseValue = optional.get()
							val license = licenseValue as License
							// The chosen sales point and its licence become the navigation
							// arguments of the destination.
							val directions = SalesPointsFragmentDirections.ActionSalesPointsToSalesPoint(point, license)
							val icon: View = fragment.binding.salesPointIcon
							val iconTransition = fragment.binding.salesPointIcon.transitionName
							val name: TextView = fragment.binding.salesPointName
							val nameTransition = fragment.binding.salesPointName.transitionName
							val coordinator: CoordinatorLayout = fragment.binding.coordinator
							val coordinatorTransition = fragment.binding.coordinator.transitionName
							// Each view is paired with its own current transitionName, so the
							// destination has to use the same names for the icon, name and
							// coordinator to animate as shared elements.
							val extras: FragmentNavigator.Extras = FragmentNavigatorExtras(
								icon to iconTransition,
								name to nameTransition,
								coordinator to coordinatorTransition
							)
							fragment.navController.value.navigate(directions, extras)
						} else {
							fragment.showSnackbar(
								fragment.binding.coordinator,
								R.string.sales_points_no_available_licence
							)
						}
					}
				}
				// This runs after every outcome (error, navigation or no licence), so the swipe
				// spinner always stops and isLoading is always reset before Unit is returned.
				fragment.binding.swipeRefresh.isRefreshing = false
				fragment.isLoading = false
				return Unit
			}
			else -> throw IllegalArgumentException("no kind " + kind)
		}
	}
}
