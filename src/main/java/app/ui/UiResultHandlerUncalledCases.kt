/*
 * Routes one callback by an integer kind: the constructor fixes the target and the kind, and each
 * invoke casts the target and the value to the types that kind expects, then pushes the value into
 * that target. List results refill a screen's RecyclerView, and the error kinds empty a list and
 * show a snackbar. A drawer event updates a shared payment status and notifies its listeners, and
 * the fallback stores a decimal on a reconciliation. Every branch returns Unit except kind 5, and
 * a target or value of the wrong type for its kind throws ClassCastException.
 */
package app.ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.submitItems
import app.model.DocumentData
import app.ui.adapter.PrinterConfigurationEntry
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus
import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.ui.fragment.CustomersFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeDepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.InvoiceFragment
import com.torvifen.cassanova.lite.ui.fragment.PaymentDevicesFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.ReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxesFragment
import com.torvifen.cassanova.lite.viewmodel.PrinterViewModel
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.CashinfinityAutomaticDrawer
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.event.AmountEvent
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.event.DrawerEvent
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.event.EventSeverity
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.event.StateEvent
import messaging.ActionSource
import messaging.handler.LinkClickHandler
import zendesk.messaging.android.internal.conversationscreen.b_2
import java.math.BigDecimal
import java.util.Objects

/**
 * Kinds R8 merged into UiResultHandler besides kind 7 (the VAT form's save result): callbacks of
 * other builds of the screens, of the cash drawer and of the messaging SDK's UI that no file
 * constructs. Kept out of the build.
 */
public class UiResultHandlerUncalledCases(public val target: Any?, public val kind: Int) : (Any?) -> Any? {

	/**
	 * Kinds 0 to 6 and 8 to 11 have their own branches; every other kind, 7 included, falls to the
	 * reconciliation branch at the end.
	 */
	override fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> {
				val fragment = target as CustomersFragment
				// The nullable cast lets a null value through; the list!! below then throws
				// NullPointerException after the spinner and the loading flag were already reset.
				val list = value as List<*>?
				fragment.binding.swipeRefresh.isRefreshing = false
				fragment.isLoading = false
				val lstContent: RecyclerView = fragment.binding.lstContent
				lstContent.submitItems(list!!)
				return Unit
			}
			1 -> {
				val fragment = target as HomeDepartmentsFragment
				val list = value as List<*>?
				val departments: RecyclerView = fragment.binding.departments
				departments.submitItems(list!!)
				return Unit
			}
			2 -> {
				val fragment = target as HomeItemsFragment
				val list = value as List<*>?
				val adapter = fragment.itemsAdapter.value
				// The null check runs before clear(), so a null list throws while the adapter
				// still holds its old items.
				list!!
				adapter.clear()
				adapter.addAll(list)
				// clear and addAll replace the adapter's whole contents, and notifyDataSetChanged
				// redraws every row because no finer change is reported.
				adapter.notifyDataSetChanged()
				return Unit
			}
			3 -> {
				val fragment: DocumentFragment = target as InvoiceFragment
				val data = value as DocumentData
				fragment.binding.rowsList.submitItems(data.rows as List<*>)
				return Unit
			}
			4 -> {
				val fragment = target as PaymentDevicesFragment
				// Failure path: stop the spinner, clear the loading flag, empty the list, then
				// show the generic error on the content layout.
				fragment.binding.swipeRefresh.isRefreshing = false
				fragment.isLoading = false
				val paymentDevices: RecyclerView = fragment.binding.paymentDevices
				paymentDevices.submitItems(emptyList<Any>())
				val paymentDevicesContent: CoordinatorLayout = fragment.binding.paymentDevicesContent
				fragment.showSnackbar(paymentDevicesContent, R.string.common_unexpected_error)
				return Unit
			}
			5 -> {
				val fragment = target as PrinterFragment
				val entry = value as PrinterConfigurationEntry
				val model: PrinterViewModel = fragment.viewModel
				val configurationType = entry.configurationType
				// This is the only branch whose result is not Unit: it returns whatever the
				// printer machine's send returns for the chosen configuration type.
				return model.machine.send(PrinterMachine.Event.SelectConfiguration(configurationType))
			}
			6 -> {
				val fragment: DocumentFragment = target as ReceiptFragment
				val data = value as DocumentData
				fragment.binding.rowsList.submitItems(data.rows as List<*>)
				return Unit
			}
			// Same failure handling as kind 4, applied to the taxes screen.
			8 -> {
				val fragment = target as TaxesFragment
				fragment.binding.swipeRefresh.isRefreshing = false
				fragment.isLoading = false
				val taxes: RecyclerView = fragment.binding.taxes
				taxes.submitItems(emptyList<Any>())
				val taxesContent: CoordinatorLayout = fragment.binding.taxesContent
				fragment.showSnackbar(taxesContent, R.string.common_unexpected_error)
				return Unit
			}
			9 -> {
				val screen = target as zendesk.messaging.android.internal.conversationscreen.c
				val enabled = value as Boolean
				val store = screen.j
				// The Boolean only picks which of two constants goes to the screen's store; only
				// the true branch calls back into the screen afterwards.
				if (!enabled) {
					store.e(b_2.o_2)
				} else {
					store.e(b_2.c)
					screen.c()
				}
				return Unit
			}
			10 -> {
				val drawer = target as CashinfinityAutomaticDrawer
				val listeners = drawer.listeners
				val status: AutomaticDrawerStatus = drawer.status
				val event = value as DrawerEvent
				// Only amount events and error-severity state events touch the status; any other
				// drawer event returns without notifying anyone.
				if (event is AmountEvent) {
					// Amounts arrive in cents
					when (event.statusCode) {
						// Code 3 clears any error and records the paid amount; code 4 records the
						// paid amount and leaves the error as it is.
						3 -> {
							status.setErrorInfo(null)
							val amount: Number = event.amount
							// Worked example: an amount of 1250 becomes BigDecimal 1250 shifted
							// two places, 12.50; toInt drops any fraction the Number carries.
							status.paid = BigDecimal(amount.toInt()).scaleByPowerOfTen(-2)
						}
						4 -> {
							val amount: Number = event.amount
							status.paid = BigDecimal(amount.toInt()).scaleByPowerOfTen(-2)
						}
						// Codes 5 and 10 record the change and code 8 only clears the error; codes
						// with no branch change nothing, but listeners are still notified below.
						5, 10 -> {
							val amount: Number = event.amount
							status.change = BigDecimal(amount.toInt()).scaleByPowerOfTen(-2)
						}
						8 -> status.setErrorInfo(null)
						21 -> {
							val amount: Number = event.amount
							status.change = BigDecimal(amount.toInt()).scaleByPowerOfTen(-2)
							// getAndSet(true) lets the release happen at most once while
							// changeNotified stays set, and not at all once stopped is true, so a
							// waiter on changeSemaphore is woken a single time.
							if (!drawer.stopped.get() && !drawer.changeNotified.getAndSet(true)) {
								drawer.changeSemaphore.release()
							}
						}
					}
					Objects.toString(status.amount)
					Objects.toString(status.paid)
					Objects.toString(status.change)
					Objects.toString(status.missingChange)
					// Listeners get the same mutable status object after every amount event,
					// whether or not its code changed anything.
					for (listener in listeners) {
						listener.onStatusChanged(status)
					}
				} else if (event is StateEvent) {
					// Only ERROR severity stores the detail's info and notifies; other severities
					// leave both the status and the listeners untouched.
					if (event.severity == EventSeverity.ERROR) {
						status.setErrorInfo(event.errorDetail.info)
						for (listener in listeners) {
							listener.onStatusChanged(status)
						}
					}
				}
				return Unit
			}
			11 -> {
				val handler = target as LinkClickHandler
				val uri = value as String
				// The link is forwarded as coming from message text, with the false flag passed
				// unchanged.
				handler.onLinkClicked(uri, ActionSource.TEXT, false)
				return Unit
			}
			else -> {
				// Fallback for every unlisted kind: the target must be a ReconciliationImpl and
				// the value a BigDecimal, or these casts throw.
				val reconciliation: Reconciliation = target as ReconciliationImpl
				val decimal = value as BigDecimal
				reconciliation.setOriginalNotCashedAmount(decimal)
				return Unit
			}
		}
	}
}
