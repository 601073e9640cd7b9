/*
 * Passes one emitted value to one of many unrelated screen and view callbacks, picked by kind and
 * run against the captured target. Each branch casts both the target and the argument to the types
 * its kind expects, so a mismatched pair fails with ClassCastException before anything runs. Most
 * branches return Unit, but kind 0 returns the target, kind 5 returns the state machine's
 * transition result and kind 8 returns a newly built object.
 */
package app.ui

import android.text.Editable
import androidx.compose.ui.focus.FocusState
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.common.AlroVioMachine
import com.torvifen.cassanova.lite.ui.fragment.DepartmentFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationsFragment
import com.torvifen.cassanova.lite.ui.fragment.AlroVioFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.viewmodel.HomeItemsViewModel
import extensions.RecyclerViews
import java.math.BigDecimal
import pricing.ItemPrices
import state.ItemRowData
import app.billing.SalesTypeLabel
import text.AmountFormatter
import zendesk.ui.android.conversation.composer.MessageComposerView
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

/**
 * Kinds R8 merged into MultiEventHandler besides kind 9 (the home items' tiles): callbacks of other
 * builds of the screens and of the messaging SDK's UI that no file constructs. Kept out of the build.
 */
class MultiEventHandlerUncalledCases(val target: Any, val kind: Int) : ((Any?) -> Any?) {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(it: Any?): Any? {
        // Kind 9 and any kind not listed here fall through to the last branch, so every value of
        // kind reaches some branch and none throws for being unknown.
        return when (kind) {
            // The emitted id is ignored; the captured value is passed on
            0 -> target

            1 -> {
                (target as ResultFragment).binding.txtResult.setText(it as String)
                Unit
            }

            2 -> {
                val label = it as SalesTypeLabel
                val subject = (target as DepartmentFragment).viewModel.form.subject as ej.a_2<Any>
                val current = subject.w()
                // If the subject returns null, the label is dropped; otherwise that same
                // Department object has its sales type changed in place and is then handed back to
                // the subject through b.
                if (current != null) {
                    (current as Department).setSalesType(label.salesType)
                    subject.b(current)
                }
                Unit
            }

            3 -> {
                // Only false hides the progress; true leaves it showing, and a null value fails
                // the Boolean cast.
                if (!(it as Boolean)) {
                    (target as ItemFragment).hideProgress()
                }
                Unit
            }

            4 -> {
                (target as OrganizationsFragment).apply {
                    // On this path the refresh spinner and the loading flag are cleared first,
                    // then the list is emptied and the generic unexpected-error message is shown
                    // in the content layout.
                    binding.laySwipeRefresh.isRefreshing = false
                    isLoading = false
                    RecyclerViews.submitItems(binding.lstContent, emptyList())
                    showMessage(binding.layContent, R.string.common_unexpected_error)
                }
                Unit
            }

            5 -> {
                val model = (target as AlroVioFragment).viewModel
                val text = (it as i3.g).d().toString()
                // Unlike most branches, this one returns whatever the transition call returns, not
                // Unit.
                model.stateMachine.transition(AlroVioMachine.Event.TextChanged(text))
            }

            6 -> {
                (target as PrinterFragment).binding.layPrinterModel.error = null
                Unit
            }

            7 -> {
                val view = target as MessageComposerView
                val editable = it as Editable?
                if (editable != null && !editable.isBlank()) {
                    view.b(true)
                }
                view.e_3.d.invoke(editable?.toString().orEmpty().trim())
                Unit
            }

            8 -> {
                val view = target as ConversationExtensionView
                val rendering = it as wu.a_2
                val builder = wu.a_2.a_3()
                builder.a = rendering.a
                builder.a = wu.b_2(true, view.a.i.g)
                // The result of this branch is the new object built from the builder.
                wu.a_2(builder)
            }

            10 -> {
                val reconciliation: Reconciliation = target as ReconciliationImpl
                // The emitted BigDecimal is stored as the original not-cashed amount directly,
                // with no rounding or scaling applied here.
                reconciliation.setOriginalNotCashedAmount(it as BigDecimal)
                Unit
            }

            11 -> {
                val state = (target as uq.b0_2.c).a
                (it as uq.k0).a(androidx.navigation.a_2(13), state)
                Unit
            }

            12 -> {
                (target as (Boolean) -> Any?).invoke((it as FocusState).isFocused)
                Unit
            }

            else -> {
                val scope = target as xp.b_2
                bn.g.c(scope.a(), null, null, wp.l_2(scope, it as tp.b_2, null), 3)
                Unit
            }
        }
    }
}
