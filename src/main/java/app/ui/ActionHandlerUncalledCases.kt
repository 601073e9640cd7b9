/*
 * Routes one callback argument by kind to the receiver held in owner. The branches cover four
 * groups: screen callbacks that refill lists, switch loading indicators or update a countdown
 * label; Boolean predicates that match ids or sales types; view-model handlers that reset a
 * machine or write default settings; and messaging-SDK callbacks that return new renderings built
 * from builders. The branches share no state with one another. Each reads and writes only the
 * owner's fields and the objects reached through them.
 */
package app.ui

import app.billing.DocumentsSettings
import app.billing.SalesTypeLabel
import app.callbacks.configure
import app.callbacks.submitItems
import app.payment2.BillModel
import app.payment2.PrinterData
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import app.procedure.PrintReceiptStep
import app.receipt.ReceiptEntry
import app.ui.adapter.QrCodeViewHolder2
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.lite.common.EventReset
import com.torvifen.cassanova.lite.ui.fragment.CreditNoteFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterDepartmentMapFragment
import com.torvifen.cassanova.lite.ui.fragment.PrintersFragment
import com.torvifen.cassanova.lite.ui.fragment.SalesPointsFragment
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.DocumentsSettingsViewModel
import java.math.BigDecimal
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment

/**
 * Kinds R8 merged into ActionHandler besides kind 2 (the home items list's configuration): callbacks
 * of other builds of the screens and of the messaging SDK's UI that no file constructs. Kept out of the build.
 */
class ActionHandlerUncalledCases(val owner: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * kind alone picks the branch, and owner and p1 are then cast, so a wrong type throws
     * ClassCastException. Kinds 1 and 6 return a Boolean. Kinds 7, 9, 10 and 11 return their last
     * call or constructor, and the rest return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = owner as CreditNoteFragment
                val billModel = p1 as BillModel
                // The bill's item models go straight to the adapter behind binding.c.
                fragment.binding.c.submitItems(billModel.itemModels)
                Unit
            }
            1 -> {
                val department = owner as Department
                val salesTypeModel = p1 as SalesTypeLabel
                // True when the label's sales type equals the department's sales type.
                salesTypeModel.salesType == department.salesType
            }
            3 -> {
                val fragment = owner as PrinterDepartmentMapFragment
                val printerData = p1 as PrinterData
                val departments = fragment.departmentMaps
                // The list is cleared before refilling, so each PrinterData replaces the previous
                // mapping list instead of adding to it. Every entry passes through copy() first.
                departments.clear()
                val listDepartmentMap = printerData.departmentMapping.map { it.copy() }
                departments.addAll(listDepartmentMap)
                // The adapter receives the fragment's own list, not the list held by the printer
                // data.
                fragment.binding.e.submitItems(departments)
                Unit
            }
            4 -> {
                val fragment = owner as PrintersFragment
                // Error path, where the Throwable is only type-checked. The refresh stops, loaded
                // is reset, the list is emptied and the generic error snackbar is shown.
                p1 as Throwable
                fragment.binding.c.isRefreshing = false
                fragment.loaded = false
                fragment.binding.d.submitItems(emptyList<Any>())
                fragment.showSnackbar(fragment.binding.e, R.string.common_unexpected_error)
                Unit
            }
            5 -> {
                val fragment = owner as SalesPointsFragment
                p1 as li.b_2
                // Start of loading, where p1 is only type-checked: the refresh indicator and the
                // loading flag both turn on.
                fragment.binding.c.isRefreshing = true
                fragment.loading = true
                Unit
            }
            6 -> {
                val step = owner as PrintReceiptStep
                val receipt = p1 as ReceiptEntry
                // True for the receipt whose id matches the step's current payment receipt.
                receipt.id == step.mCurrentPaymentReceipt.id
            }
            7 -> {
                val viewModel = owner as BillViewModel
                val statusInfo = p1 as ProcedureStatusInfo
                when (statusInfo.status) {
                    // Only FINISHED and CANCELED reset the bill machine, and every other status
                    // goes to ii.e.l(Unit). The branch returns the result of whichever call it
                    // makes.
                    ProcedureState.FINISHED, ProcedureState.CANCELED -> {
                        viewModel.billMachine.dispatch(EventReset())
                    }
                    else -> ii.e.l(Unit)
                }
            }
            8 -> {
                // On any error, the repository's data source is cast to ej.a_2 and given a
                // DocumentsSettings built with 0. The Throwable itself is not used.
                val viewModel = owner as DocumentsSettingsViewModel
                p1 as Throwable
                (viewModel.repository.dataSource as ej.a_2).b(DocumentsSettings(0))
                Unit
            }
            9 -> {
                val screenView = owner as ConversationScreenView
                val rendering = p1 as vu.f
                val builder = vu.f.a_2()
                builder.a = rendering.a
                val screenState = screenView.a.y
                val bannerType = screenState.z
                val theme = screenState.a
                // Replaces the a value copied from the incoming rendering with one built from the
                // screen state's banner type and two theme fields, so the returned rendering
                // follows the view's state.
                builder.a = zendesk.ui.android.conversation.valdeza.c(bannerType, theme.j, theme.s)
                vu.f(builder)
            }
            10 -> {
                val fragment = owner as GuideArticleViewerBottomSheetFragment
                val rendering = p1 as zt.a_2
                val builder = rendering.a()
                val articleState = builder.f
                // The article state goes through zt.b_2.a with the IDLE constant and the fixed
                // arguments shown. Then b and c are taken from the fragment's f and g_3 fields.
                builder.f = zt.b_2.a(
                    articleState,
                    null,
                    zendesk.ui.android.conversation.articleviewer.articlecontent.b_2.b_3.IDLE,
                    0, 0, 0, 0, 0, 0,
                    false,
                    null,
                    0, 0,
                    25601,
                )
                builder.b = fragment.f
                builder.c = fragment.g_3
                zt.a_2(builder)
            }
            11 -> {
                // Delegates both values to rj.a_2.b and returns its result.
                rj.a_2.b(owner as rj.a_2, p1)
            }
            12 -> {
                val department = owner as ReconciliationTaxDepartment
                val amount = p1 as BigDecimal
                // The BigDecimal replaces originalNotCashedAmount, and a null p1 fails the cast.
                department.originalNotCashedAmount = amount
                Unit
            }
            13 -> {
                val action = owner as uq.b0_2.h_2
                val scope = p1 as uq.k0
                val events = scope.a
                // Each of the two result types adds one event, and any other type throws
                // NoWhenBranchMatchedException.
                when (val result = action.a) {
                    is tq.i_2.b_2 -> {
                        events.add(tq.e.g(result.a))
                    }
                    is tq.i_2.a_2 -> {
                        events.add(androidx.navigation.p(result, 7).invoke())
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            else -> {
                // Every kind not matched above, including 2, lands here, and p1 is only
                // type-checked. The count is lowered before formatting, so the label shows the new
                // value: a retryCount of 5 becomes 4, and 4 is shown.
                val viewHolder = owner as QrCodeViewHolder2
                p1 as Long
                --viewHolder.retryCount
                val label = viewHolder.binding11.c
                val text = viewHolder.itemView.context.getString(
                    R.string.common_continue_with_countdown,
                    viewHolder.retryCount,
                )
                label.text = text
                Unit
            }
        }
    }
}
