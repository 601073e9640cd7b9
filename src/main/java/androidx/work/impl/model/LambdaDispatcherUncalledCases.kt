/*
 * Runs one of several callback bodies, chosen by caseIndex, against the captured target and the
 * value passed to invoke. Each case first casts target and input to the types it expects, so a
 * mismatch fails at once with ClassCastException before any screen or entity is touched. Some
 * cases change a fragment's views or navigation, some change an entity's field, and others compute
 * a value: a Boolean match, a copied screen state or an event appended to a builder. Any index
 * without its own branch runs the final branch, which forwards the input to a view holder's
 * callback.
 */
package androidx.work.impl.model

import android.net.Uri
import androidx.navigation.NavController
import app.billing.HomeItemLayoutType
import billing.PrefixUpdateTask
import app.callbacks.FlowSchedulers
import callbacks.filterItems
import callbacks.flagToBitOffset
import callbacks.getSelectedItem
import callbacks.submitItems
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.lite.ui.dialog.DeleteInvoiceDialog
import com.torvifen.cassanova.lite.ui.dialog.ReconciliationDialog
import com.torvifen.cassanova.lite.ui.fragment.BillFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.PaymentDevicesFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterPaymentMapFragment
import com.torvifen.cassanova.lite.ui.fragment.ReceiptFragment
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel
import conversationevents.AnalyticsEvent
import conversationevents.ConversationFetchResult
import lorlavex.ConversationUpdates
import lorlavex.internal.ListBuilder
import conversationlist.ConversationEntry
import app.callbacks2.BaseDocumentNumberingDialog
import java.math.BigDecimal
import java.util.HashMap
import app.ui.adapter.NamedOption
import options.OptionValue
import options.SearchState
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import runners.LazyReceiptRunner
import screenstate.ScreenState
import app.rxbinding.TextChangeEventBase
import ui.EventSupplier
import useractions.UserKey
import viewholder.ViewHolderCallback
import zendesk.messaging.android.internal.syvator.SyvaTorView

/**
 * Cases R8 merged into LambdaDispatcher besides case 1 (BaseDocumentNumberingDialog's description field) and case 4
 * (BillFragment's receipt procedure status):
 * Room/WorkManager internals, screen callbacks that no file constructs and messaging-SDK lambdas. Kept out of
 * the build.
 */
class LambdaDispatcherUncalledCases(
    val target: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * The when is used as a statement, so every branch must return on its own; side-effect cases
     * return Unit, and the others return the value they compute.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The bare cast smart-casts target for the next lines; the map is handed to the
                // DAO's static helper b, and its result is returned unchanged.
                target as WorkSpecDao_Impl
                val map = input as HashMap<String, ArrayList<String>>
                return WorkSpecDao_Impl.b(target, map)
            }
            2 -> {
                target as DeleteInvoiceDialog
                // The input carries no data, and the cast only checks that it is Unit. The pop
                // goes back to invoiceFragment with inclusive set to false, so invoiceFragment
                // itself stays on the back stack.
                input as Unit
                (target.lazyNavController.value as NavController).popBackStack(
                    R.id.invoiceFragment,
                    false
                )
                return Unit
            }
            3 -> {
                target as ReconciliationDialog
                input as Unit
                target.goBack()
                return Unit
            }
            5 -> {
                target as Customer
                val document = input as UserKey
                // Returns a Boolean rather than Unit: true only when the key's name equals the
                // customer's district, compared with equals; two nulls also count as a match.
                return document.name == target.district
            }
            6 -> {
                target as DocumentsFragment
                val value = input as OptionValue
                val selectedValue =
                    target.binding.typeSelector.getSelectedItem<NamedOption>()?.value
                // The check compares references, so the selector is filtered only when the current
                // selection holds a different instance. A null selection always differs from the
                // value and triggers filtering.
                if (selectedValue !== value) {
                    target.binding.typeSelector.filterItems { it.value === value }
                }
                return Unit
            }
            7 -> {
                target as HomeItemsFragment
                val state = input as SearchState
                // Unlike cases 6 and 8, this one filters without first checking the current
                // selection.
                target.searchBinding.stateSelector.filterItems { it === state }
                return Unit
            }
            8 -> {
                target as ItemsFragment
                val layout = input as HomeItemLayoutType
                // Same identity check as case 6: choosing the layout that is already selected
                // leaves the selector alone.
                if (target.binding.layoutSelector.getSelectedItem<HomeItemLayoutType>() !== layout) {
                    target.binding.layoutSelector.filterItems { it === layout }
                }
                return Unit
            }
            9 -> {
                target as PaymentDevicesFragment
                // The cast accepts null, but the later state!! throws NullPointerException on a
                // null list, after the refresh indicator and the flag have already been reset.
                val state = input as List<*>?
                target.binding.swipeRefreshLayout.isRefreshing = false
                target.initialized = false
                target.binding.paymentDevices.submitItems(state!!)
                return Unit
            }
            10 -> {
                target as PrinterFragment
                input as TextChangeEventBase
                // Any text change clears the field's error, whatever the new text is.
                target.binding.inputLayout.error = null
                return Unit
            }
            11 -> {
                target as PrinterPaymentMapFragment
                val isValid = input as Boolean
                // A true input submits the form; a false one only shows the fill-all-fields
                // snackbar, and nothing is submitted.
                if (isValid) target.submit()
                else target.showSnackbar(target.binding.coordinator, R.string.common_fill_all_fields)
                return Unit
            }
            12 -> {
                target as ReceiptFragment
                val visible = input as Boolean?
                target.binding.iconView.visibility = visible!!.flagToBitOffset()
                return Unit
            }
            13 -> {
                target as ReconciliationTaxDepartment
                val amount = input as BigDecimal
                // Stores the incoming amount as it is, replacing the previous value.
                target.originalDeferredReceiptsAmount = amount
                return Unit
            }
            14 -> {
                target as ConversationUpdates.ConversationAddedResult
                val builder = input as ListBuilder
                // A Found result appends a ConversationLoaded event for its conversation. A
                // NotFound result appends whatever EventSupplier(target, 7) yields. Any other
                // result adds nothing.
                when (val result = target.result) {
                    is ConversationFetchResult.Found ->
                        builder.events.add(AnalyticsEvent.ConversationLoaded(result.conversation))
                    is ConversationFetchResult.NotFound ->
                        builder.events.add(EventSupplier(target, 7).invoke())
                }
                return Unit
            }
            15 -> {
                target as on.c
                input as List<*>
                // The list is only type-checked, and target itself is returned unchanged.
                return target
            }
            16 -> {
                target as SyvaTorView
                // Builds a new ScreenState from the current one, taking title, description and the
                // parsed image URI from the view's rendering, and the colours from its empty-list
                // animation.
                val it = input as ScreenState
                val rendering = target.a.i
                // The fourth property keeps its current value
                return it.copy(
                    rendering.title,
                    rendering.description,
                    Uri.parse(rendering.imageUri),
                    it.component4(),
                    target.a.i.emptyListAnimation.dayColor,
                    target.a.i.emptyListAnimation.nightColor,
                    target.a.i.emptyListAnimation.nightColor
                )
            }
            else -> {
                // The final branch also catches every unlisted index; the item is handed to the
                // holder's callback, and Unit is returned.
                target as ViewHolderCallback<ConversationEntry.ConversationItem>
                target.callback.invoke(input as ConversationEntry.ConversationItem)
                return Unit
            }
        }
    }
}
