/*
 * A one-argument function object whose branch field picks one of many unrelated callbacks, each
 * casting target and the argument to the types that branch expects, so a mismatched pair throws
 * ClassCastException. The branches cover a navigation graph lookup, list and form callbacks for
 * department, home item and item screens, wizard bridge serialization and error reporting, text
 * rendering of a type projection, messaging-screen reactions, a reconciliation amount setter and
 * creation of a paged receipt runner. Every branch value not matched, including negatives, starts
 * an activity for result with request code 6454 and throws on a null intent.
 */
package androidx.navigation.internal

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import androidx.navigation.NavDestination
import androidx.recyclerview.widget.LinearLayoutManager
import app.async.LazyReceiptRunner
import app.bill.totals.BillingUtils
import app.billing.CompanyInfoValidationError
import app.billing.DepartmentValidationError
import app.billing.ErrorKind
import app.billing.PageRequest
import app.callbacks.RecyclerPagingState
import app.callbacks.UiCallbackHandler
import app.callbacks.filterItems
import app.callbacks.flagToBitOffset
import app.callbacks.getSelectedItem
import app.callbacks2.FragmentActions
import app.payment2.PrinterConfigMode
import app.payment2.PrinterData
import app.pricing.ItemPricing
import app.rxbinding.TextChangeEventBase
import app.state.StateHolder
import app.stock.TaxCalculator
import app.ui.adapter.DepartmentDiffCallback as DiffHolder
import app.ui.adapter.TypedLabel
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.common.EventSetDocumentDetails
import com.torvifen.cassanova.lite.common.JSBridgeResponse
import com.torvifen.cassanova.lite.common.PrinterModelDescriptionData
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.fragment.CompanyInfoFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.WizardFragment
import com.torvifen.cassanova.lite.viewmodel.WizardState
import com.torvifen.cassanova.lite.viewmodel.WizardViewModel
import com.torvifen.cassanova.manager.BillDocumentSettingsManager
import com.torvifen.cassanova.storage.StorageHandle
import java.math.BigDecimal
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import useractions.PagedQuery
import zendesk.conversationkit.android.model.MessageContent
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.common.buttonbanner.d

/**
 * Kinds R8 merged into androidx.navigation.internal.n_2 besides kinds 1, 2, 3, 7, 8 and 14: screen callbacks that no file
 * constructs (the screens use their own lambdas; some name members they lack, e.g. onValidationPassed), library internals
 * (NavGraphImpl, kotlin-reflect type projections) and the messaging SDK's R8-named UI internals. Nothing constructs them.
 * Kept out of the build.
 */
class n_2UncalledCases(@JvmField val target: Any?, @JvmField val branch: Int) : (Any?) -> Any? {

    /**
     * Side-effect branches return Unit, while branches 0, 9, 11, 16 and 18 return the value they
     * build.
     */
    override fun invoke(value: Any?): Any? =
            when (branch) {
                // The raw target is passed on uncast, so any type check is left to NavGraphImpl.b.
                0 -> NavGraphImpl.b(target, value as NavDestination)
                // Wires the department list: the data source gets bound references to the
                // fragment's select and delete handlers, so the handlers run on that fragment
                // instance.
                4 -> (target as DepartmentsFragment).let { fragment ->
                    (value as RecyclerPagingState).let { r ->
                        r.dataSource = DiffHolder(fragment::onDepartmentSelected, fragment::onDepartmentDelete)
                        // Uses the fragment's current context, so this branch needs the fragment
                        // to be attached when it runs.
                        r.layoutManager = LinearLayoutManager(fragment.context)
                        Unit
                    }
                }
                // Dismisses the popup held by the fragment and ignores the argument.
                5 -> (target as HomeItemsFragment).let { fragment ->
                    (fragment.popupWindow.value as PopupWindow).dismiss()
                    Unit
                }
                // Handles a price text change on the item form by updating the default price of
                // the item currently held in the form state.
                6 -> (target as ItemFragment).let { fragment ->
                    (value as TextChangeEventBase).let { event ->
                        val holder = fragment.viewModel.form.holder as StateHolder<Any?>
                        // A null current value means no item is loaded, and the text change is
                        // dropped with no error cleared and no emit.
                        val current = holder.currentValue()
                        if (current != null) {
                            val item = current as Item
                            val text = event.text().toString()
                            // An empty field sets the default price to null instead of parsing an
                            // empty string; any non-empty text goes through
                            // BillingUtils.parseAmount.
                            ItemPricing.defaultPrice(item).setPrice(if (text.length > 0) BillingUtils.parseAmount(text) else null)
                            // Clears any earlier error on the price field once a price has been
                            // applied.
                            fragment.binding.priceLayout.setError(null)
                            // Re-emits the same item object, now mutated in place, so observers of
                            // the holder see the new price.
                            holder.emit(current)
                        }
                        Unit
                    }
                }
                // Returns the JSON text produced by the bridge's serializer for the response.
                9 -> (target as WizardFragment.JsBridge).let { bridge ->
                    (value as JSBridgeResponse).let { response ->
                        bridge.serializer.toJson(response)
                    }
                }
                10 -> (target as WizardViewModel).let { model ->
                    (value as Throwable).let {
                        // Every throwable is reported as UNKNOWN_ERROR, carrying its message,
                        // which may be null.
                        model.events.emit(WizardState.StepError(ErrorKind.UNKNOWN_ERROR, it.message))
                        Unit
                    }
                }
                // Renders a type projection as source-like text.
                11 -> (value as KTypeProjection).let { projection ->
                    val variance = projection.variance
                    val type = projection.type
                    // A null variance is the star projection, rendered as "*" whatever the type
                    // holds.
                    if (variance == null) {
                        "*"
                    }
                    else {
                        // A TypeReference renders itself through asString(true), and any other
                        // type falls back to toString. For example, an OUT projection yields "out
                        // " followed by that text.
                        val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()
                        // The when covers all three KVariance constants, so it needs no else
                        // branch.
                        when (variance) {
                            KVariance.INVARIANT -> typeString
                            KVariance.IN -> "in " + typeString
                            KVariance.OUT -> "out " + typeString
                        }
                    }
                }
                12 -> (target as zendesk.messaging.android.internal.conversationscreen.c).let { screen ->
                    (value as ir.x_2).let { message ->
                        // Only file messages are expected here; any other content fails the cast.
                        message.g as MessageContent.File
                        // Forwards the file message, wrapped in r_2, to screen.j.e.
                        screen.j.e(zendesk.messaging.android.internal.conversationscreen.b_2.r_2(message))
                        Unit
                    }
                }
                13 -> (target as ConversationScreenView).let { view ->
                    (value as Boolean).let { atBottom ->
                        val conversation = view.a.y.f_3
                        // Acts only when a conversation is present and the flag is true; a false
                        // flag or a missing conversation does nothing.
                        if (conversation != null && atBottom) {
                            // last() throws NoSuchElementException if the conversation's l list is
                            // empty.
                            view.a.r.invoke(conversation.l.last().f_3)
                        }
                        Unit
                    }
                }
                15 -> {
                    (target as ReconciliationImpl).setOriginalCashAmount(value as BigDecimal)
                    Unit
                }
                // Returns a new rendering built from the current one's builder, with only its c
                // state replaced.
                16 -> (target as MessageLogView).let { view ->
                    (value as zendesk.ui.android.common.buttonbanner.ButtonBannerRendering).let { rendering ->
                        val builder = rendering.a()
                        val unreadMessagesState = builder.c
                        val offsets = view.e_3.o.h
                        // The same offsets.j value is passed in two argument positions, next to
                        // offsets.k.
                        builder.c = zendesk.ui.android.common.buttonbanner.b_2.a(unreadMessagesState, d.NEW_MESSAGES, null, false,
                                offsets.j, offsets.j, offsets.k, null, null, false, 450)
                        zendesk.ui.android.common.buttonbanner.ButtonBannerRendering(builder)
                    }
                }
                17 -> (target as uq.b0_2.l_2).let { action ->
                    (value as uq.k0).let { events ->
                        val result = action.a
                        // Only a result of type tq.i_2.b_2 adds an event, and every other result
                        // leaves the events list unchanged.
                        if (result is tq.i_2.b_2) {
                            events.a.add(tq.e.g(result.a as ir.k))
                        }
                        Unit
                    }
                }
                // Builds a lazy runner for the requested page number of the query.
                18 -> (target as PagedQuery).let { query ->
                    (value as Int).let { page ->
                        LazyReceiptRunner(PageRequest(2, query, page))
                    }
                }
                else -> (target as MainActivity).let { activity ->
                    (value as Intent?).let { intent ->
                        activity.startActivityForResult(intent!!, 6454)
                        Unit
                    }
                }
            }
}
