/*
 * A one-argument callback that switches on kind, casts target and the argument to what that kind
 * needs, and then either updates a screen or computes a value. Screen kinds react to results. A
 * validated input is saved into a boolean stream, and a save or delete flag hides the keyboard,
 * closes the screen or shows a snackbar. A loaded list fills the items view. Other kinds compare
 * printer model ids, map conversation content to a string, copy a map into a JSON object or set a
 * semantics description. Kinds with no branch (2, 4, 5, 8 and any other value) reach the last
 * branch, which moves the activity's task to the back.
 */
package app.callbacks2

import android.os.Parcelable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.common.PrinterModelDescriptionData
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import com.torvifen.cassanova.lite.ui.fragment.DepartmentFragment
import com.torvifen.cassanova.lite.ui.fragment.InvoiceFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.lite.ui.fragment.AlroVioFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.viewmodel.InputValidation
import common.FunctionAdapter
import common.setItems
import events.ResultCallback
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import logic.OrganizationError
import model.Bill
import model.Printer
import serialization.toJsonElement
import ui.BillDetailFragment
import ui.ViewCallbacks
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

/**
 * Kinds R8 merged into FragmentActions besides kinds 2 (BillPaymentsReceiptFragment's procedure state), 4 (DocumentsSettingsFragment's save result) and 5 (the home items' tiles): screen
 * callbacks of other screens and messaging-SDK / serialization lambdas that no file constructs. Kept out of the build.
 */
class FragmentActionsUncalledCases(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch returns directly; a target or argument of the wrong type throws
     * ClassCastException at that branch's cast.
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as ValueInputFragment
                val validation = argument as InputValidation
                // Only Valid saves. Empty marks the value field and answers false, and any other
                // validation answers false without touching the UI.
                return when (validation) {
                    is InputValidation.Valid -> {
                        val saved = fragment.save().i(FunctionAdapter(androidx.navigation.g(1, fragment, validation), 3))
                        // Unlike the two other outcomes, this stream's values come from the
                        // wrapped ResultCallback rather than a fixed false.
                        saved.map(CallbackWrapper(ResultCallback(1), 0))
                    }
                    is InputValidation.Empty -> {
                        fragment.binding.valueLayout.setError(fragment.requireContext().getString(com.teamsystem.cassaessential.R.string.error_empty_value))
                        io.reactivex.rxjava3.core.Observable.just(false)
                    }
                    else -> io.reactivex.rxjava3.core.Observable.just(false)
                }
            }
            1 -> {
                // The argument is ignored; the callback always yields the bound Bill.
                return target as Bill
            }
            3 -> {
                val fragment = target as DepartmentFragment
                val saved = argument as Boolean
                // Only an unsaved result (false) hides the keyboard; true does nothing here.
                when (saved) {
                    true -> {}
                    false -> {
                        fragment.hideKeyboard()
                    }
                }
                return Unit
            }
            6 -> {
                val fragment = target as InvoiceFragment
                val deleted = argument as Boolean
                // Loading is hidden before either outcome, so it goes away on success and on
                // failure. True closes the screen; false keeps it open and shows the error
                // snackbar on the coordinator.
                fragment.hideLoading()
                when (deleted) {
                    true -> fragment.close()
                    false -> {
                        val coordinator = fragment.binding.coordinator
                        fragment.showSnackbar(coordinator, com.teamsystem.cassaessential.R.string.documents_invoice_delete_error)
                    }
                }
                return Unit
            }
            7 -> {
                val fragment = target as ItemsFragment
                val items = argument as List<*>
                // The refresh indicator and isLoading are cleared before the new items replace the
                // list, even when the list is empty.
                fragment.binding.swipeRefresh.setRefreshing(false)
                fragment.isLoading = false
                fragment.binding.items.setItems(items)
                return Unit
            }
            9 -> {
                val fragment = target as AlroVioFragment
                // The argument is ignored; this only clears the address field's error.
                fragment.binding.addressLayout.setError(null)
                return Unit
            }
            10 -> {
                val fragment = target as PrinterFragment
                val event = argument as i3.g
                val model = fragment.viewModel
                val text = event.d().toString()
                // The state machine's transition result is handed back to the caller.
                return model.stateMachine.transition(PrinterMachine.Event.InputChanged(text))
            }
            11 -> {
                val printer = target as Printer
                val description = argument as PrinterModelDescriptionData
                // Compared with ==, so the id type's equals decides the match.
                return description.modelId == printer.modelId
            }
            12 -> {
                val view = target as ConversationExtensionView
                val rendering = argument as vt.a_2
                val errorMessage = view.context.getString(rt.i_2.zuia_guide_article_view_article_failed_to_load_label)
                val builder = rendering.a()
                val errorColor = view.a.i.e_3
                val retryMessage = view.context.getString(rt.i_2.zuia_guide_article_view_tap_to_retry_label)
                // The new state carries the two localized labels and a color read from the view.
                // ViewCallbacks kind 3 on the same view becomes the action.
                builder.b = vt.b_2.a(view.a.i.e_3, errorColor, errorMessage, retryMessage)
                builder.a = ViewCallbacks(view, 3)
                return vt.a_2(builder)
            }
            13 -> {
                // The argument is ignored; the wrapped function's result is passed on.
                return (target as Function0<*>).invoke()
            }
            14 -> {
                val description = target as String
                val receiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = description
                return Unit
            }
            15 -> {
                val content = argument as ir.z_2
                // Each listed subtype yields a string from its own field; any other content yields
                // an empty string.
                return when (content) {
                    is ir.z_2.f -> content.f_3
                    is ir.z_2.a_2 -> content.f
                    is ir.z_2.c -> content.f
                    is ir.z_2.e -> content.f
                    is ir.z_2.d -> content.f_3
                    is ir.z_2.h_2 -> content.f
                    else -> ""
                }
            }
            16 -> {
                val builder = argument as JsonObjectBuilder
                // Entries with a null key are skipped, and values of any type not listed below,
                // null included, are left out without error. Two keys with the same string form
                // write the same name, and the later entry wins.
                for ((key, value) in target as Map<*, *>) {
                    val name = key?.toString() ?: continue
                    when (value) {
                        is String -> builder.put(name, JsonPrimitive(value))
                        is Int -> builder.put(name, JsonPrimitive(value))
                        is Boolean -> builder.put(name, JsonPrimitive(value))
                        is Float -> builder.put(name, JsonPrimitive(value))
                        is Double -> builder.put(name, JsonPrimitive(value))
                        is Long -> builder.put(name, JsonPrimitive(value))
                        is Parcelable -> builder.put(name, value.toJsonElement())
                    }
                }
                return Unit
            }
            else -> {
                val activity = target as BaseActivity
                // With true, the task moves back even when this activity is not its root; the
                // activity is not finished.
                activity.moveTaskToBack(true)
                return Unit
            }
        }
    }
}
