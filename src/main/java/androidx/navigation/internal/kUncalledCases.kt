/*
 * Dispatches one of many unrelated callbacks through a single (Any?) -> Any? object: the integer a
 * picks a branch, b is the captured object the branch casts to its own type, and p1 is the call's
 * argument. Branches cover deep-link matching, choosing a receipt or invoice payment task,
 * rebuilding messaging renderings, refreshing department, document, item, printer and tax screens,
 * camera and gallery permission requests, and showing or dismissing license and upgrade dialogs.
 * State lives only in b, so one instance always acts on the same object. Every branch returns a
 * value, often Unit.
 */
package androidx.navigation.internal

import adapter.DropdownAdapter
import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDeepLink
import bill.BillPaymentHost
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxFragment
import com.torvifen.cassanova.lite.ui.worker.LicenseWorker
import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker
import app.resource_ids.f
import useractions.LicenseStatus
import app.ui.adapter.ItemType
import app.payment2.ProcedureState
import model.ProcedureStatus
import model.SelectedItem
import network.HttpError
import payment.InvoicePaymentTask
import payment.ReceiptPaymentTask
import permission.PermissionResultAction
import app.resources4.e
import lorlavex.internal.b0_2
import lorlavex.internal.k0
import util.Outcome
import util.PermissionAction
import util.RecyclerViewExtensions
import util.ViewExtensions
import util.VisibilityUtils
import vi.r_2
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/**
 * Kinds R8 merged into androidx.navigation.internal.k besides kinds 1, 5 and 19: screen callbacks that no file
 * constructs (some over members the screens lack, e.g. BillPaymentHost, HomeItemsFragment.getDetailBinding), NavDestinationImpl's and the
 * messaging SDK's R8-named internals. Nothing in this build constructs them. Kept out of the build.
 */
public class kUncalledCases(@JvmField public val b: Any?, @JvmField public val a: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // b and p1 must have the types the chosen branch casts them to, otherwise a
        // ClassCastException is thrown. Kinds 1, 5, 10 and 19, like any value above 21 or below 0,
        // have no branch of their own and fall to else, which casts b to MainActivity.
        return when (a) {
            0 -> NavDestinationImpl.d(b as NavDeepLink, p1 as String)
            2 -> {
                val host = b as BillPaymentHost
                val result = p1 as AlroVioResult
                val model = host.getBillViewModel()
                val receiptProcedure = model.receiptProcedure
                val source: r_2<Any?>
                // An enabled receipt procedure wins, and the result is wrapped in
                // ReceiptPaymentTask kind 1. Otherwise the invoice procedure machine gets
                // InvoicePaymentTask kind 2. Both tasks carry the same AlroVioResult.
                if (receiptProcedure.isEnabled()) {
                    source = r_2<Any?>(ReceiptPaymentTask(1, receiptProcedure, result))
                } else {
                    val machine = model.invoiceProcedureMachine
                    source = r_2<Any?>(InvoicePaymentTask(2, machine, result))
                }
                // Whichever source was chosen is handed to subscribeOnIo with Outcome.Companion,
                // and that call's return value is the branch's result.
                androidx.compose.animation.b_2.subscribeOnIo(Outcome.Companion, source)
            }
            3 -> {
                val activity = b as MessagingActivity
                val rendering = p1 as vt.a_2
                val builder = rendering.a()
                val textColor = activity.d_3.j
                val retryFailedMessageString =
                    activity.getString(f.zuia_conversation_message_label_tap_to_retry)
                // textColor and textColorPrimary both read activity.d_3.j, so the first two
                // arguments below always carry the same color.
                val textColorPrimary = activity.d_3.j
                val retryFailedMessageLabelAccessibilityString =
                    activity.getString(f.zuia_conversations_list_tap_to_retry_message_label)
                builder.b = vt.b_2.a(
                    textColorPrimary,
                    textColor,
                    retryFailedMessageLabelAccessibilityString,
                    retryFailedMessageString,
                )
                // The builder also gets n_2(activity, 3) as its a field, and a new vt.a_2 built
                // from the builder is returned rather than the incoming rendering.
                builder.a = androidx.lifecycle.n_2(activity, 3)
                vt.a_2(builder)
            }
            4 -> {
                val state = b as ProcedureState
                // p1 is ignored; the captured ProcedureState is returned as is.
                state
            }
            6 -> {
                val fragment = b as DepartmentFragment
                val list = p1 as List<Any?>
                val dropdown = fragment.getBinding().dropdown
                val context = fragment.context
                // When the fragment has no context, the dropdown's adapter is set to null instead
                // of a DropdownAdapter over the list.
                ViewExtensions.setAdapter(
                    dropdown,
                    if (context != null) DropdownAdapter(context, list) else null,
                )
                // The department read through w() is passed to showDepartment only when it is
                // non-null.
                val department =
                    (fragment.getViewModel().department.subject as ej.a_2<Any?>).w() as Department?
                if (department != null) {
                    fragment.showDepartment(department)
                }
                Unit
            }
            7 -> {
                val fragment = b as DepartmentsFragment
                val list = p1 as List<Any?>
                // The refresh spinner and the isLoading flag are cleared on every delivery, an
                // empty list included, before the list is submitted.
                fragment.getBinding().refreshLayout.isRefreshing = false
                fragment.isLoading = false
                val departments = fragment.getBinding().departments
                RecyclerViewExtensions.submitList(departments, list)
                Unit
            }
            8 -> {
                val fragment = b as DocumentsFragment
                val text = fragment.getBinding().searchInput.text
                // Three cases are checked in order. With text, e.g. "abc", the text is cleared and
                // focus stays. With empty text and focus, the search closes. With empty text and
                // no focus, the input takes focus and the soft keyboard is requested.
                if (text != null && text.length > 0) {
                    val editable = fragment.getBinding().searchInput.text
                    editable?.clear()
                } else if (fragment.getBinding().searchInput.isFocused) {
                    fragment.closeSearch()
                } else {
                    fragment.getBinding().searchInput.requestFocus()
                    val context = fragment.context
                    if (context != null) {
                        val inputMethodManager =
                            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                        // Flag 1 is InputMethodManager.SHOW_IMPLICIT. Without a context the input
                        // still gets focus, but no keyboard is requested.
                        inputMethodManager?.showSoftInput(fragment.getBinding().searchInput, 1)
                    }
                }
                Unit
            }
            9 -> {
                val fragment = b as HomeItemsFragment
                val selection = p1 as v1.c<*>
                // Visibility values are View constants: 8 is GONE, 0 is VISIBLE and 4 is
                // INVISIBLE. With a selection, the empty state is removed and the panel is filled
                // from the SelectedItem.
                if (selection.b()) {
                    val item = selection.a() as SelectedItem
                    fragment.getBinding().emptyState.setVisibility(8)
                    fragment.getBinding().selectionPanel.setVisibility(0)

                    fragment.getBinding().titleText.setText(item.title)
                    fragment.getBinding().subtitleText.setText(item.subtitle)
                    fragment.getDetailBinding().quantityPicker.setValue(item.quantity)
                    fragment.getDetailBinding().noteInput.setText(item.note)
                    // Listeners are replaced on every call, so both buttons act on the item from
                    // the latest selection.
                    ViewExtensions.setListener(fragment.getDetailBinding().primaryButton, i_2(item, 9))
                    ViewExtensions.setListener(
                        fragment.getDetailBinding().secondaryButton,
                        androidx.navigation.fragment.OneArgDispatcher(item, 6),
                    )
                    // skuLabel is shown only for items of type SKU.
                    fragment.getBinding().skuLabel.setVisibility(
                        VisibilityUtils.toVisibility(item.type == ItemType.SKU)
                    )
                    // Read-only items make the edit button INVISIBLE, which keeps its layout
                    // space, rather than GONE.
                    fragment.getDetailBinding().editButton.setVisibility(if (item.isReadOnly) 4 else 0)
                } else {
                    // Without a selection the panel turns INVISIBLE, not GONE, while the empty
                    // state is shown.
                    fragment.getBinding().emptyState.setVisibility(0)
                    fragment.getBinding().selectionPanel.setVisibility(4)

                    // Quantity resets to 1, the note is cleared, and both buttons get listeners
                    // built only from fixed kinds, with no item.
                    fragment.getDetailBinding().quantityPicker.setValue(1)
                    fragment.getDetailBinding().noteInput.setText(null)
                    ViewExtensions.setListener(fragment.getDetailBinding().primaryButton, androidx.navigation.j(2))
                    ViewExtensions.setListener(
                        fragment.getDetailBinding().secondaryButton,
                        androidx.savedstate.serialization.a_2(1),
                    )
                }
                Unit
            }
            11 -> {
                val fragment = b as PrinterFragment
                val event = p1 as i3.g
                val model = fragment.getViewModel()
                val text = event.d().toString()
                // The text of event.d() is sent as InputChanged, and the result of dispatch is the
                // branch's value.
                model.printerMachine.dispatch(PrinterMachine.Event.InputChanged(text))
            }
            12 -> {
                val fragment = b as TaxFragment
                val event = p1 as i3.g
                val subject = fragment.getViewModel().tax.subject as ej.a_2<Any?>
                val value = subject.w()
                // Only an existing tax is changed: its rate is parsed from the text by am.b_2.w,
                // and the same object is passed back to subject.b. The error on rateLayout is
                // cleared even when there is no tax.
                if (value != null) {
                    val tax = value as Tax
                    tax.rate = am.b_2.w(event.d().toString())
                    subject.b(value)
                }
                fragment.getBinding().rateLayout.setError(null)
                Unit
            }
            13 -> {
                val worker = b as PaxStoreWorker
                // Returns a wi.g over CallableDispatcher kind 2 bound to the worker; p1 is
                // ignored.
                wi.g<Any?>(androidx.webkit.internal.CallableDispatcher(worker, 2))
            }
            14 -> {
                val fragment = b as ConversationFragment
                val itemId = p1 as Int
                val screen = fragment.e_3
                // A null screen only touches the logger. Every later step checks screen for null,
                // so nothing else happens and Unit is returned.
                if (screen == null) {
                    fs.MessagingLogger.INSTANCE
                }
                if (itemId == e.menu_item_camera) {
                    if (screen != null) {
                        // When screen.g_3.e() holds, the CAMERA permission is requested first with
                        // PermissionAction kind 9; otherwise screen.a() runs at once.
                        if (screen.g_3.e()) {
                            screen.m.a("android.permission.CAMERA", PermissionAction(screen, 9))
                        } else {
                            screen.a()
                        }
                    }
                } else if (itemId == e.menu_item_gallery && screen != null) {
                    // Up to API 32 the gallery asks for READ_EXTERNAL_STORAGE. From API 33 on,
                    // screen.c() runs with no request. Any other item id does nothing.
                    if (Build.VERSION.SDK_INT <= 32) {
                        screen.m.a("android.permission.READ_EXTERNAL_STORAGE", PermissionResultAction(screen, 9))
                    } else {
                        screen.c()
                    }
                }
                Unit
            }
            15 -> {
                val view = b as ConversationScreenView
                val rendering = p1 as mu.a_2
                val builder = mu.a_2.a_3()
                builder.a = rendering.a
                val state = rendering.b
                builder.b = state
                // Each field is set twice. b becomes m_2(view, 14) applied to the old state, and a
                // is replaced by view.a.b, so the incoming rendering's a is dropped from the
                // returned mu.a_2.
                builder.b = m_2(view, 14).invoke(state) as mu.b_2
                builder.a = view.a.b
                mu.a_2(builder)
            }
            16 -> {
                val rendering = b as ir.r_2
                val state = p1 as zendesk.ui.android.conversation.form.c.b_2
                val formRendering = rendering as ir.r_2.c
                val fields = ArrayList<Any?>()
                for (field in formRendering.h as Iterable<ir.t_2>) {
                    // The selected ids are rebuilt for every field, so the work grows as fields
                    // times selections. Kept fields stay in formRendering.h order, and an empty
                    // selection keeps none.
                    val selectedIds = (state.b as Iterable<lu.f0_2>).map { it.a }
                    if (selectedIds.contains(field.a)) {
                        fields.add(field)
                    }
                }
                ir.r_2.c.c(formRendering, null, null, 0, fields, 63)
            }
            17 -> {
                val fragment = b as ConversationExtensionBottomSheetFragment
                val value = p1 as String
                // The string is wrapped in h_2 and passed to fragment.a.a; the branch then returns
                // Unit.
                fragment.a.a(
                    zendesk.messaging.android.internal.conversationscreen.conversationextension.a_2.h_2(value)
                )
                Unit
            }
            18 -> {
                val job = b as sf.j?
                job == null
            }
            20 -> {
                val source = b as b0_2.b0_3
                val events = p1 as k0
                // The value produced by n_2(source, 7) is appended to events.a, so each call adds
                // one entry.
                events.a.add(androidx.navigation.n_2(source, 7).invoke())
                Unit
            }
            21 -> {
                val stateHolder = b as MutableState<Boolean>
                val value = p1 as Boolean
                // The Boolean is written straight into the MutableState, so Compose readers of it
                // recompose with the new value.
                stateHolder.value = value
                Unit
            }
            else -> {
                // Default branch for every kind without its own case: b must be a MainActivity and
                // p1 an n.a_2.
                val activity = b as MainActivity
                val result = p1 as n.a_2<*, *>
                when (result) {
                    is n.a_2.c -> {
                        // For n.a_2.c the payload must be an HttpError. Code 410 shows
                        // ForceUpgradeDialog, and any other code, e.g. 500, dismisses it.
                        if ((result.a as HttpError).code == 410) {
                            activity.showDialog("ForceUpgradeDialog")
                        } else {
                            activity.dismissDialogs("ForceUpgradeDialog")
                        }
                    }
                    is n.a_2.b_2 -> {
                        // For n.a_2.b_2 the CheckResult status picks the dialog: DEVICE_EXPIRED
                        // shows DeviceExpiredDialog, EXPIRED shows LicenseExpiredDialog, and any
                        // other status dismisses both. A result of any other type throws
                        // NoWhenBranchMatchedException.
                        val licenseStatus = (result.a as LicenseWorker.CheckResult).status
                        when (licenseStatus) {
                            LicenseStatus.DEVICE_EXPIRED -> activity.showDialog("DeviceExpiredDialog")
                            LicenseStatus.EXPIRED -> activity.showDialog("LicenseExpiredDialog")
                            else -> activity.dismissDialogs("LicenseExpiredDialog", "DeviceExpiredDialog")
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
        }
    }
}
