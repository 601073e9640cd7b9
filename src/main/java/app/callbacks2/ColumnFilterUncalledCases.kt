/*
 * Holds one target and a tag and, when invoked, runs the callback the tag selects. invoke hands
 * its argument to innerHandle, whose branches cast the target and the argument to the types they
 * expect. Each branch then updates a screen, navigates, publishes a result or computes a value.
 * Most branches return Unit; tags 2, 6, 12, 16 and 17 return a value the caller uses. Any tag
 * without its own branch, 8 among them, serialises the target's elements into a JSON array
 * builder. A target or argument of the wrong type throws ClassCastException when the tag's branch
 * runs.
 */
package app.callbacks2

import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.AmountRequest
import app.billing.BillPaymentsInvoiceModel
import app.billing.DocumentsSettings
import app.billing.PrinterInfo
import app.callbacks.FlowSchedulers
import app.callbacks.RecyclerPagingState
import app.callbacks.getSelectedItem
import app.payment2.ProcedureStatusInfo
import app.payment2.ValueHolder
import app.procedure.PaxPayDeskStep
import app.ui.adapter.DocumentsPagerAdapter
import app.ui.adapter.ItemAdapterDelegate
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.items.entity.PresetVariation
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.common.PaxPayDeskHelper
import com.torvifen.cassanova.lite.ui.dialog.CreditNoteProcedureDialog
import com.torvifen.cassanova.lite.ui.fragment.CreditNoteNavigation
import com.torvifen.cassanova.lite.ui.fragment.CreditNoteOnReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomerFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsSettingsFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.lite.ui.fragment.PrintersFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxesFragment
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection
import com.torvifen.cassanova.lite.viewmodel.MainViewModel
import device.sastoken.BundleConverter
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonPrimitive
import useractions.UserKey
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.a_2
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.b_2

// Tags R8 merged into ColumnFilter besides tag 13 (the bill payments keypad's amount): callbacks of
// other screens and messaging-SDK UI lambdas that no file constructs. Kept out of the build.
// Shared callback holder: the tag selects which callback runs on the target.
class ColumnFilterUncalledCases(val target: Any?, val tag: Int) : Function1<Any?, Any> {

    private fun innerHandle(arg: Any?): Any {
        when (tag) {
            // Tags 0 and 1 cast the status argument, so a non-ProcedureStatusInfo throws before
            // goBack runs; the status itself does not change what happens.
            0 -> {
                val dialog = target as CreditNoteProcedureDialog
                val status = arg as ProcedureStatusInfo
                dialog.goBack()
                return Unit
            }
            1 -> {
                val dialog = target as ReceiptProcedureDialog2
                val status = arg as ProcedureStatusInfo
                dialog.goBack()
                return Unit
            }
            2 -> {
                val model = target as BillPaymentsInvoiceModel
                val selection = arg as DocumentNumberingSelection
                // Matches the selection against the model's numbering. With no numbering model the
                // id is compared with "-2", so only a selection whose id is "-2" matches then.
                return selection.id == (model.documentNumberingModel?.id ?: "-2")
            }
            3 -> {
                val fragment = target as CreditNoteOnReceiptFragment
                val confirmed = arg as Boolean
                // Navigation to the new-numbering dialog happens only on true; false just returns
                // Unit.
                if (confirmed) {
                    val controller = fragment.navController
                    CreditNoteNavigation.Companion
                    controller.navigate(
                            ActionOnlyNavDirections(R.id.toNewDocumentNumberingDialog))
                }
                return Unit
            }
            4 -> {
                val fragment = target as CustomerFragment
                val userKey = arg as UserKey
                val state = fragment.viewModel.customerForm.state
                val customer = (state as ej.a_2).w()
                // When w() returns null the form is left as is. Otherwise the customer's district
                // becomes the key's name and the customer is passed to state.b.
                if (customer != null) {
                    (customer as Customer).district = userKey.name
                    state.b(customer)
                }
                return Unit
            }
            5 -> {
                val fragment = target as DocumentsFragment
                val list = arg as List<*>
                // pagerAdapter.value must already hold a DocumentsPagerAdapter, else the cast
                // throws.
                val adapter = fragment.pagerAdapter.value as DocumentsPagerAdapter
                adapter.reconciliationsAdapter.submitList(list)
                return Unit
            }
            6 -> {
                val fragment = target as DocumentsSettingsFragment
                val settings = arg as DocumentsSettings
                val invoicePrinter = fragment.binding.invoicePrinter.getSelectedItem() as PrinterInfo?
                val receiptPrinter = fragment.binding.receiptPrinter.getSelectedItem() as PrinterInfo?
                val isChecked = fragment.binding.settingSwitch.isChecked
                // Empty input becomes null, but whitespace is kept: "" gives null while " " stays
                // " ".
                val text = fragment.binding.settingInput.text?.toString()?.takeIf { !it.isEmpty() }
                // Printers come from the incoming settings and the rest from the form; the receipt
                // printer precedes the invoice printer in the constructor call.
                return DocumentsSettings(settings.printers, receiptPrinter, invoicePrinter, isChecked, text)
            }
            7 -> {
                val fragment = target as ItemsFragment
                val state = arg as RecyclerPagingState
                // Both callbacks are bound to this fragment instance, so the adapter calls back
                // into it.
                state.dataSource = ItemAdapterDelegate(
                        fragment::onItemSelected, fragment::onItemDelete)
                state.layoutManager = LinearLayoutManager(fragment.context)
                return Unit
            }
            9 -> {
                val fragment = target as PrintersFragment
                val subscription = arg as li.b_2
                // Tags 9 and 11 only check the subscription's type, then show the refresh spinner
                // and mark the list as loaded.
                fragment.binding.swipeRefreshLayout.isRefreshing = true
                fragment.loaded = true
                return Unit
            }
            10 -> {
                val fragment = target as TaxFragment
                val expanded = arg as Boolean
                TaxFragment.Companion
                when {
                    expanded -> {
                        val activity = fragment.activity
                        if (activity != null) {
                            val window = activity.window
                            if (window != null) {
                                // In Android's WindowManager.LayoutParams, 16 is
                                // SOFT_INPUT_ADJUST_RESIZE and 32 is SOFT_INPUT_ADJUST_PAN. With
                                // no activity or no window, nothing changes.
                                window.setSoftInputMode(16)
                            }
                        }
                    }
                    else -> {
                        val activity = fragment.activity
                        if (activity != null) {
                            val window = activity.window
                            if (window != null) {
                                window.setSoftInputMode(32)
                            }
                        }
                    }
                }
                return Unit
            }
            11 -> {
                val fragment = target as TaxesFragment
                val subscription = arg as li.b_2
                fragment.binding.swipeRefreshLayout.isRefreshing = true
                fragment.dataLoaded = true
                return Unit
            }
            12 -> {
                val view = target as ConversationExtensionView
                val headerRendering = arg as a_2
                val builder = a_2.a_3()
                // The copied a and b are both replaced below, so only b's d field survives from
                // the incoming rendering; the rest of the header state comes from the view's
                // theme.
                builder.a = headerRendering.a
                val state = headerRendering.b
                builder.b = state
                val theme = view.a.i
                val flag = theme.l
                val firstColor = theme.b
                val secondColor = theme.c
                val thirdColor = theme.d
                val label = theme.i
                val fourthColor = theme.e
                val stateValue = state.d
                builder.b = b_2(secondColor, thirdColor, firstColor, stateValue, flag, label, fourthColor)
                // The returned rendering carries DispatchLambda(view, 11) as a, whatever the
                // incoming one held.
                builder.a = DispatchLambda(view, 11)
                return a_2(builder)
            }
            14 -> {
                val screen = target as zendesk.messaging.android.internal.conversationscreen.k
                val value = arg as Boolean
                // The boolean is wrapped by b_3 before being passed to screen.e.
                screen.e(zendesk.messaging.android.internal.conversationscreen.b_2.b_3(value))
                return Unit
            }
            15 -> {
                val helper = target as PaxPayDeskHelper
                val result = arg as PaxPayDeskStep.TransactionResult
                // The transaction result is wrapped in a ValueHolder before being published
                // through the helper's results.
                helper.results.publish(ValueHolder(result))
                return Unit
            }
            16 -> {
                val text = arg as String
                // The text argument only has its type checked; the result is the target's
                // descriptionReceipt whatever the text is.
                return (target as PresetVariation).descriptionReceipt
            }
            17 -> {
                val message = arg as ir.x_2
                return tq.e.l_2(
                        message, (target as uq.b0_2.h0_2).b)
            }
            else -> {
                // Elements of unmatched types are skipped without notice, null included. For
                // target ["a", 1, null, 'c'] the builder gets "a" and 1 only, since a Char is not
                // among the checked types. Short and Byte values are skipped too, because a boxed
                // Short or Byte is not an Int.
                val builder = arg as JsonArrayBuilder
                for (next in target as Iterable<*>) {
                    if (next is String) {
                        builder.add(JsonPrimitive(next))
                        continue
                    }
                    if (next is Int) {
                        builder.add(JsonPrimitive(next))
                        continue
                    }
                    if (next is Boolean) {
                        builder.add(JsonPrimitive(next))
                        continue
                    }
                    if (next is Float) {
                        builder.add(JsonPrimitive(next))
                        continue
                    }
                    if (next is Double) {
                        builder.add(JsonPrimitive(next))
                        continue
                    }
                    if (next is Long) {
                        builder.add(JsonPrimitive(next))
                        continue
                    }
                    if (next is Parcelable) {
                        // Parcelables are converted by BundleConverter rather than wrapped as a
                        // primitive.
                        builder.add(BundleConverter.parcelableToJson(next))
                    }
                }
                return Unit
            }
        }
    }

    /**
     * The argument reaches innerHandle unchanged, and its return value is passed straight back.
     */
    override fun invoke(p1: Any?): Any {
        return this.innerHandle(p1)
    }
}
