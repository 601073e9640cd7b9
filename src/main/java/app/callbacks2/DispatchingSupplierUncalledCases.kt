/*
 * Computes a screen-related value each time invoke runs, switching on caseIndex and casting target
 * to the type that case expects. The results are view models, navigation controllers, a socket
 * connection or a system service, or Unit after a click handler or a list refresh has run. Cases 3
 * and 5 also publish the screen's argument, or a fresh entity, into the view model before
 * returning it, so each call publishes again. Indices without a branch, 6 among them, reach the
 * else branch and need an ActivationActivity target.
 */
package app.callbacks2

import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.activation.ActivationChannel
import app.conversation3.ActionButton
import app.device.Connector
import app.environment.AndroidEnvironment
import app.state.StateHolder
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerImpl
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.lite.ui.activity.ActivationActivity
import com.torvifen.cassanova.lite.ui.dialog.DeleteTaxDialog
import com.torvifen.cassanova.lite.ui.fragment.BillDetailFragment
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomerFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomersFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentFragment
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.CustomerViewModel
import com.torvifen.cassanova.lite.viewmodel.DepartmentViewModel
import com.torvifen.cassanova.lite.viewmodel.TaxesViewModel
import syvator.ConversationListState
import java.util.Date
import zendesk.messaging.android.internal.syvator.ConversationListFragment

/**
 * Cases R8 merged into DispatchingSupplier besides case 6 (HomeItemsViewModel's category drop-down): screen
 * suppliers that no built file constructs (case 7 only by the messaging composer). Kept out of the build.
 */
class DispatchingSupplierUncalledCases<out T>(
    private val target: Any,
    private val caseIndex: Int,
) : Function0<T> {
    /**
     * T is erased at run time, so the final cast is not checked here; a mismatch shows up as a
     * ClassCastException where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (caseIndex) {
        0 -> (target as DeleteTaxDialog).parentViewModel(TaxesViewModel::class)

        1 -> (target as BillDetailFragment).activityViewModel(BillViewModel::class)

        // The navigation library's findNavController throws IllegalStateException when the
        // fragment has no NavController.
        2 -> (target as BillPaymentsFragment).findNavController()

        // A null customer argument gets a new local customer, stamped with the CASSANOVA
        // activation channel and the current time.
        3 -> {
            val fragment = target as CustomerFragment
            val model = fragment.parentViewModel(CustomerViewModel::class)
            val customer = fragment.args.customer
            // The cast checks only that the subject is a StateHolder, not its element type.
            val holder = model.customer
            (holder.subject as StateHolder<Customer>).publish(
                customer ?: CustomerImpl().setActivationChannel(ActivationChannel.CASSANOVA)
                    .setActivationDate(Date())
                    .setLocal(true)
            )
            // The view model is the supplied value; the publish above is a side effect of the
            // call.
            model
        }

        4 -> (target as CustomersFragment).findNavController()

        5 -> {
            val fragment = target as DepartmentFragment
            val model = fragment.parentViewModel(DepartmentViewModel::class)
            val department = fragment.args.department
            val holder = model.department
            (holder.subject as StateHolder<Department>).publish(department ?: DepartmentImpl())
            model
        }

        // A null onClick makes this a no-op; Unit is returned either way.
        7 -> {
            (target as ActionButton.State).onClick?.invoke()
            Unit
        }

        // Each call builds a new SocketConnection around the connector; nothing is cached.
        8 -> Connector.SocketConnection(target as Connector)

        // ContextCompat.getSystemService returns null when the service is unavailable, and that
        // null passes through the cast to T.
        9 -> ContextCompat.getSystemService(
            (target as AndroidEnvironment).context,
            ConnectivityManager::class.java
        )

        10 -> {
            (target as ConversationListFragment).syvaTorViewModel
                .dispatch(ConversationListState.Refreshing)
            Unit
        }

        else -> (target as ActivationActivity).findNavController(R.id.activationNavHost)
    } as T
}
