/*
 * A one-argument callback that switches on callbackId, casts target and the argument to that
 * case's types, and either updates a screen or builds a value. The screen cases pop back to the
 * receipt screen, run a receipt or invoice procedure step, set up the customer list, fill the
 * department drop-down or dismiss search. Others show license fields, reset Pax or theme state, or
 * write a reconciliation amount. The article cases rebuild renderings with a failure state or the
 * viewer's styling. Ids 3 and 6 have no branch, and neither do 9 or any id above 15, so they all
 * reach the else branch, which needs an ArticleViewer target.
 */
package app.compose

import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.BaseActivity
import app.billing.ActionCallable
import app.billing.ActionTask
import app.billing.DocumentsSettings
import app.billing.LicenseInformation
import app.billing.PrinterInfo
import app.callbacks.AsyncResult
import app.callbacks.RecyclerPagingState
import app.callbacks.bindAdapter
import app.callbacks.filterItems
import app.callbacks.getSelectedItem
import app.callbacks2.ReceiptProcedureDialog2
import app.payment2.AlroVioData
import app.payment2.ValueHolder
import app.ui.adapter.CustomerDelegate
import app.ui.adapter.ItemDropdownAdapter
import app.ui.adapter.TitleDropdownAdapter
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.lite.common.PaxCardsHelper
import com.torvifen.cassanova.lite.common.AlroVioModelDescriptionData
import com.torvifen.cassanova.lite.repository.ThemeRepository
import com.torvifen.cassanova.lite.ui.dialog.DeleteReceiptDialog
import com.torvifen.cassanova.lite.ui.fragment.CustomersFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsSettingsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.InformationFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.lite.ui.fragment.SettingsFragment
import java.math.BigDecimal
import zendesk.android.Zendesk
import zendesk.ui.android.conversation.articleviewer.ArticleViewer
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView
import zendesk.ui.android.conversation.articleviewer.articleheader.a_2
import zendesk.ui.android.conversation.articleviewer.articleheader.b_2

/**
 * Single-argument callback that runs the action selected by [callbackId] on [target].
 */
// Cases R8 merged into ViewCallback besides CUSTOM_ID_BILL_MODEL (BillDetailFragment's bill model) and
// CUSTOM_ID_DOCUMENTS_SETTINGS (the documents settings form, which DocumentsSettingsFragment builds): none is constructed by a file (their targets are members of
// another build of the screens or the messaging SDK's R8-named UI internals). Kept out of the build.
class ViewCallbackUncalledCases(
    val target: Any?,
    val callbackId: Int
) : (Any?) -> Any? {
    /**
     * The when is the return value, so each branch's last expression is what the caller receives;
     * most screen cases end in Unit.
     */
    override fun invoke(head: Any?): Any? = when (callbackId) {
        CUSTOM_ID_ARTICLE_CONTENT -> {
            val view = target as ArticleContentView
            val rendering = head as vt.a_2
            val errorTitle = view.context.getString(rt.i_2.zuia_guide_article_view_article_failed_to_load_label)
            val builder = rendering.a()
            val color = view.a.e.b
            val retryActionTitle = view.context.getString(rt.i_2.zuia_guide_article_view_tap_to_retry_label)
            // FragmentActionsUncalledCases kind 12 builds the same failure state for
            // ConversationExtensionView, but reads its color from a different field of its view.
            builder.b = vt.b_2.a(view.a.e.b, color, errorTitle, retryActionTitle)
            builder.a = ViewAction(view, 0)
            vt.a_2(builder)
        }
        CUSTOM_ID_DELETE_RECEIPT -> {
            val dialog = target as DeleteReceiptDialog
            // Reading the lazy value creates the controller on first use. With inclusive false,
            // back-stack entries above receiptFragment are popped and receiptFragment itself
            // stays; if it is not on the stack, nothing is popped.
            dialog.lazyNavController.value.popBackStack(
                R.id.receiptFragment,
                false
            )
            Unit
        }
        CUSTOM_ID_RECEIPT_PROCEDURE -> {
            val dialog = target as ReceiptProcedureDialog2
            val alroVioResult = head as AlroVioResult
            val billViewModel = dialog.billViewModel
            val receiptProcedureMachine = billViewModel.receiptProcedureMachine
            // The receipt machine takes the result while it waits for a customer; otherwise the
            // invoice machine gets it, through a different runner (ActionCallable 4 versus
            // ActionTask 2).
            val runner = if (receiptProcedureMachine.isWaitingForCustomer()) {
                vi.r_2(ActionCallable(4, receiptProcedureMachine, alroVioResult))
            } else {
                vi.r_2(ActionTask(2, billViewModel.invoiceProcedureMachine, alroVioResult))
            }
            // The value subscribeOnIo returns is this case's result.
            androidx.compose.animation.b_2.subscribeOnIo(AsyncResult.Companion, runner)
        }
        CUSTOM_ID_RECYCLER_PAGING_STATE -> {
            val fragment = target as CustomersFragment
            val recyclerState = head as RecyclerPagingState
            // The method references are bound to this fragment, so row selection and edit reach
            // its handlers.
            recyclerState.dataSource = CustomerDelegate(fragment::onCustomerSelected, fragment::onCustomerEdit)
            recyclerState.layoutManager = LinearLayoutManager(fragment.context)
            Unit
        }
        CUSTOM_ID_LIST -> {
            val fragment = target as DepartmentFragment
            @Suppress("UNCHECKED_CAST")
            val departments = head as List<Department>
            val context = fragment.context
            // With no context attached, a null adapter is bound. A context that is not a
            // BaseActivity throws ClassCastException here.
            fragment.binding.departmentDropdown.bindAdapter(
                context?.let {
                    ItemDropdownAdapter(it as BaseActivity, departments)
                }
            )

            // After the adapter is bound, the department already held in the view model's state is
            // shown; a null value leaves the form as it is.
            val department = (fragment.viewModel.departmentState.subject as ej.a_2<*>).w() as Department?
            if (department != null) {
                fragment.showDepartment(department)
            }
            Unit
        }
        CUSTOM_ID_UNIT -> {
            val fragment = target as HomeItemsFragment
            // Reading the lazy value creates the search view if it does not exist yet, and then
            // dismisses it.
            fragment.searchViewLazy.value.dismiss()
            Unit
        }
        CUSTOM_ID_LICENSE_INFORMATION -> {
            val fragment = target as InformationFragment
            val license = head as LicenseInformation
            // Only these four text views change; the other views are untouched.
            fragment.binding.accountNameText.text = license.accountName
            fragment.binding.salesPointIdText.text = license.salesPointId
            fragment.binding.deviceIdText.text = license.deviceId
            fragment.binding.appVersionText.text = license.appVersion
            Unit
        }
        CUSTOM_ID_PAYMENT_DEVICE_MODEL_DESCRIPTION_DATA -> {
            val data = target as AlroVioData
            val description = head as AlroVioModelDescriptionData
            // Equality on the model field; the boolean is returned to the caller.
            description.model == data.model
        }
        CUSTOM_ID_MAP -> {
            val fragment = target as SettingsFragment
            val metadata = head as Map<*, *>
            // The same chain is read again before each of the three calls, which run in this
            // order. requireContext throws if the fragment is detached, after the first two calls
            // have already run.
            Zendesk.Companion.a().a.c()
            val messaging = Zendesk.Companion.a().a
            messaging.b(metadata)
            val restartedMessaging = Zendesk.Companion.a().a
            val context = fragment.requireContext()
            restartedMessaging.a(context)
            Unit
        }
        CUSTOM_ID_MAP_ENTRY -> rj.d.b(target as rj.d, head as Map.Entry<*, *>)
        CUSTOM_ID_VALUE_HOLDER -> {
            val helper = target as PaxCardsHelper
            // The published ValueHolder wraps null, not a value.
            helper.onActivityBackFromPaxIntegration.b(ValueHolder(null))
            Unit
        }
        CUSTOM_ID_BIG_DECIMAL -> {
            val department = target as ReconciliationTaxDepartment
            val amount = head as BigDecimal
            // Overwrites the amount that SupplierDispatchUncalledCases id 8 reads.
            department.originalNotCashedAmount = amount
            Unit
        }
        CUSTOM_ID_VALUE_HOLDER2 -> {
            val repository = target as ThemeRepository
            // Same step as id 13, but on the theme repository's backElementTheme.
            repository.backElementTheme.b(ValueHolder(null))
            Unit
        }
        else -> {
            val viewer = target as ArticleViewer
            val rendering = head as a_2
            val builder = a_2.a_3()
            // The incoming rendering's two fields seed the new builder. The other values come from
            // the viewer's current rendering and style; only the max line count comes from the
            // incoming state.
            builder.a = rendering.a
            val state = rendering.b
            builder.b = state
            val viewerRendering = viewer.a
            val style = viewerRendering.f
            val backButtonVisible = style.j
            val printButtonVisible = style.i
            val textColor = style.c
            val dividerColor = style.d
            val iconColor = style.e
            val maxLines = state.d_3
            // This replaces the state assigned above and keeps only its max line count.
            builder.b = b_2(dividerColor, iconColor, textColor, maxLines, backButtonVisible, printButtonVisible)
            val onMenuItemClicked = viewerRendering.b
            // The click handler comes from the viewer's rendering, not from the incoming one.
            builder.a = onMenuItemClicked
            a_2(builder)
        }
    }

    /**
     * Branches match these values. BILL_MODEL and DOCUMENTS_SETTINGS are declared without a
     * branch, and 9 is not declared at all.
     */
    private companion object {
        const val CUSTOM_ID_ARTICLE_CONTENT = 0
        const val CUSTOM_ID_DELETE_RECEIPT = 1
        const val CUSTOM_ID_RECEIPT_PROCEDURE = 2
        const val CUSTOM_ID_BILL_MODEL = 3
        const val CUSTOM_ID_RECYCLER_PAGING_STATE = 4
        const val CUSTOM_ID_LIST = 5
        const val CUSTOM_ID_DOCUMENTS_SETTINGS = 6
        const val CUSTOM_ID_UNIT = 7
        const val CUSTOM_ID_LICENSE_INFORMATION = 8
        const val CUSTOM_ID_PAYMENT_DEVICE_MODEL_DESCRIPTION_DATA = 10
        const val CUSTOM_ID_MAP = 11
        const val CUSTOM_ID_MAP_ENTRY = 12
        const val CUSTOM_ID_VALUE_HOLDER = 13
        const val CUSTOM_ID_BIG_DECIMAL = 14
        const val CUSTOM_ID_VALUE_HOLDER2 = 15
    }
}
