/*
 * Runs one of several zero-argument callbacks on target, chosen by kind, and returns the result as
 * Any?. Kind 0 attaches the adapter to the home items list and wraps the list's parent in a
 * focusable popup. Kind 1 obtains an ActivationViewModel from a SalesPointsFragment. Kind 2 reads
 * live customers from the database and returns them filtered and sorted. Kind 3 sets a flag on the
 * target and kind 4 returns the target itself. Any other kind calls the target's view model.
 */
package app.ui

import accountdao.AccountDao
import accountdao.LedgerDao
import accountdao.MovementDao
import accountservice.AccountService
import accountservice.LedgerService
import accountservice.MovementService
import addressdao.AddressDao
import addressservice.AddressService
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerFilterImpl
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.SalesPointsFragment
import com.torvifen.cassanova.lite.viewmodel.ActivationViewModel
import com.torvifen.cassanova.lite.viewmodel.CustomersViewModel
import customerdao.CustomerDao
import app.customer.mapping.CustomerService
import app.db.migration.DatabaseManager
import errors.ApplicationRuntimeException
import exceptions.ApplicationException
import query.SortOrder
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.syvator.ConversationListFragment

// Runs one of several small callbacks on [target]; [kind] selects which one.
class SwitchFunction0(
    val target: Any,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The cast to HomeItemsFragment smart-casts target, so the next lines reach its
                // lazies without casting again.
                val listView = (target as HomeItemsFragment).listViewLazy.value
                // This cast fails if the list view has no parent yet. It needs to be in the layout
                // before this runs.
                val rootView = listView.parent as View
                target.listViewLazy.value.adapter = target.helperLazy.value
                // The parent view is the popup's content. It is as wide as the screen, as tall as
                // its content, and focusable.
                return PopupWindow(
                    rootView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                ).apply {
                    animationStyle = 0
                }
            }
            1 -> {
                return (target as SalesPointsFragment).obtainViewModel(ActivationViewModel::class)
            }
            2 -> {
                val customerFilter = CustomerFilterImpl().apply {
                    setLive(true)
                }
                val sortValue = 1
                // The database is opened before the try, so the finally always closes the
                // connection this call opened, on success and on failure alike.
                val database = DatabaseManager.getInstance().openDatabase()
                val page = try {
                    // Every service and DAO shares the one open database. Customer uses address
                    // and account, account uses ledger, and ledger uses movement.
                    val customerService = CustomerService(CustomerDao(database))
                    val addressService = AddressService(AddressDao(database))
                    val ledgerService = LedgerService(LedgerDao(database), null, null)
                    ledgerService.movementService = MovementService(MovementDao(database))
                    val accountService = AccountService(AccountDao(database))
                    accountService.ledgerService = ledgerService
                    customerService.addressService = addressService
                    customerService.accountService = accountService
                    val sort = SortOrder()
                    // Both sort keys get the same sortValue, name being added before email.
                    sort.put("name", sortValue)
                    sort.put("email", sortValue)
                    customerFilter.setLive(true)
                    customerService.findCustomers(null, sort, customerFilter)
                } catch (e: ApplicationException) {
                    // The checked ApplicationException is wrapped in a runtime exception because
                    // invoke declares no checked exceptions. The finally still runs first.
                    throw ApplicationRuntimeException("application exception", e)
                } finally {
                    DatabaseManager.getInstance().closeDatabase()
                }
                // Only customers with a name or an e-mail are listed.
                return page.records?.filter { it.name != null || it.email != null }
                    ?.sortedWith(CustomersViewModel.CustomerComparator()) ?: emptyList()
            }
            3 -> {
                (target as MessageLogView).i = true
                return Unit
            }
            // Kind 4 hands back the target unchanged.
            4 -> {
                return target
            }
            else -> {
                (target as ConversationListFragment).syvaTorViewModel.c(vs.e.e_2)
                return Unit
            }
        }
    }
}
