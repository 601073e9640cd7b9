/*
 * Runs one of many single-argument callback bodies against a captured value, with the body chosen
 * by caseIndex at construction and the input cast to the type that body expects. Cases 7, 9 and 11
 * are predicates that compare the input with the captured value. Others build and return an
 * Observable, Single, string or builder value. The rest update a fragment's binding or state and
 * return Unit. Index 2, and any index outside 0 to 23, reaches the last branch; nothing is stored
 * between calls.
 */
package androidx.navigation.internal

import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.AlroVioSaveTask
import app.billing.Result
import app.billing.ViewModelTask
import app.callbacks.FalsePredicate
import app.callbacks.FlowSchedulers
import app.callbacks.FunctionAdapter
import app.callbacks.RecyclerPagingState
import app.callbacks.SubjectUpdater
import app.callbacks.bindAdapter
import app.callbacks.submitItems
import app.callbacks2.ReceiptProcedureDialog2
import app.format.DateFormats
import app.payment2.BillItemAdjustmentModel
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import app.payment2.ValueHolder
import app.reactive.Singles
import app.ui.MultiEventHandler
import app.ui.adapter.ItemType
import app.ui.adapter.ModeLabel
import app.ui.adapter.NamedOption
import app.ui.adapter.Period as PeriodOption
import app.ui.adapter.ReceiptStepAdapter
import app.ui.adapter.ReferenceDropdownAdapter
import app.ui.adapter.SelectableArrayAdapter
import app.ui.adapter.TaxAdapterDelegate
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.lite.common.PaxPayDeskHelper
import com.torvifen.cassanova.lite.ui.dialog.DeleteBillDialog
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsFragment
import com.torvifen.cassanova.lite.ui.fragment.CreditNoteOnReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomersFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.ReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.SalesPointsFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxesFragment
import com.torvifen.cassanova.lite.viewmodel.SettingsViewModel
import com.torvifen.cassanova.lite.viewmodel.WizardViewModel
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit
import useractions.ErrorKind
import useractions.UserKey
import zendesk.ui.android.conversation.form.c.c_2

/**
 * Kinds R8 merged into androidx.navigation.internal.i_2 besides kind 2 (the receipt procedure dialog's step list, built in
 * i_2.kt): cases that no file constructs, over members of another build of the screens and R8 names that exist nowhere.
 * Kept out of the build.
 *
 * Single-argument callback that runs one of several lambda bodies, chosen by [caseIndex],
 * against the [captured] value.
 */
class i_2UncalledCases(@JvmField val captured: Any?, @JvmField val caseIndex: Int) :
    (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> NavControllerImpl.c(
            captured as String,
            input as String
        )

        // Pops back to the bill screen and keeps it, since inclusive is false. Only when the bill
        // screen is not on the back stack does it pop to the items screen instead.
        1 -> {
            val captured = captured as DeleteBillDialog
            input as Unit
            if (!captured.billLazy.value.popBackStack(R.id.billFragment, false))
                captured.billLazy.value.popBackStack(R.id.itemsFragment, false)
            Unit
        }

        3 -> {
            val captured = captured as BillPaymentsFragment
            input as ProcedureStatusInfo
            val status = input.status
            captured.state.set(status)
            // While the procedure runs, emit the status again after one second
            if (status == ProcedureState.STARTED)
                // The fragment state is set for every status before this choice. The timer's
                // single tick is mapped through FunctionAdapter kind 5 over a MultiEventHandler
                // that holds this input.
                io.reactivex.rxjava3.core.Observable.timer(1L, TimeUnit.SECONDS).map(FunctionAdapter(MultiEventHandler(input, 0), 5))
            else
                io.reactivex.rxjava3.core.Observable.just(input)
        }

        4 -> {
            val captured = captured as CreditNoteOnReceiptFragment
            input as i3.g
            val model = captured.viewModel
            // An empty text gives a null amount; otherwise the whole text must parse as a Long.
            // For example, "250" gives 250, while "2.50" throws NumberFormatException here, before
            // anything is scheduled.
            val amount = if (input.d().isNotEmpty()) input.d().toString().toLong() else null
            // The task over the view model and amount is wrapped in fromCallable, so it runs only
            // when the returned Observable is subscribed.
            androidx.compose.animation.b_2.subscribeOnIo(
                FlowSchedulers.Companion,
                io.reactivex.rxjava3.core.Observable.fromCallable(ViewModelTask(model, amount, 1))
            )
        }

        5 -> {
            val captured = captured as CustomersFragment
            input as Throwable
            // On a load error the list is emptied and dataLoaded is cleared, so old rows do not
            // stay next to the error snackbar.
            captured.binding.swipeRefresh.isRefreshing = false
            captured.dataLoaded = false
            captured.binding.lstContent.submitItems(emptyList())
            captured.showSnackbar(captured.binding.layContent, R.string.common_unexpected_error)
            Unit
        }

        6 -> {
            val captured = captured as DepartmentsFragment
            input as li.b_2
            // Any li.b_2 input sets both flags; the input itself is not read.
            captured.binding.swipeRefresh.isRefreshing = true
            captured.dataLoaded = true
            Unit
        }

        // True only when the captured period equals the option's value.
        7 -> captured as PeriodOption == (input as NamedOption).value
        8 -> {
            val captured = captured as HomeItemsFragment
            input as v1.c<*>
            // b() tells whether a category is present; without one the label shows the
            // all-categories text.
            if (input.b())
                captured.binding.selectedCategory.setText((input.a() as Category).description)
            else
                captured.binding.selectedCategory.setText(captured.getString(R.string.all_categories))
            Unit
        }

        9 -> {
            val captured = captured as BillItemAdjustmentModel
            input as ItemType
            // A null adjustment type on the model counts as DISCOUNT, so only an item type in
            // DISCOUNT mode matches.
            input.mode == (captured.adjustmentType ?: ModeLabel.DISCOUNT)
        }

        10 -> {
            val captured = captured as ItemFragment
            input as List<*>
            val referenceView = captured.binding.reference
            val context = captured.context
            // No adapter while the fragment is detached
            val adapter = if (context != null) ReferenceDropdownAdapter(context as kg.h_2, input) else null
            referenceView.bindAdapter(adapter)
            // The current item is read from the state subject after the adapter is bound, and it
            // is shown only if one exists.
            val item = (captured.viewModel.itemState.subject as ej.a_2<*>).w() as Item?
            if (item != null) captured.showItem(item)
            Unit
        }

        11 -> {
            val captured = captured as Organization
            input as UserKey
            // Matches the key whose name equals the organization's district; a null district
            // matches only a null name.
            input.name == captured.district
        }

        12 -> {
            val captured = captured as PrinterFragment
            input as i3.g
            // Any change to the text clears the field's error; the text is not checked here.
            captured.binding.inputLayout.error = null
            Unit
        }

        13 -> {
            val captured = captured as ReceiptFragment
            input as Boolean
            captured.viewModel
            // A false result keeps the screen open and shows the delete error, while true leaves
            // the screen.
            if (!input)
                captured.showSnackbar(captured.binding.coordinator, R.string.documents_receipt_delete_error)
            else
                captured.goBack()
            Unit
        }

        14 -> {
            val captured = captured as SalesPointsFragment
            input as Throwable
            captured.binding.swipeRefresh.isRefreshing = false
            captured.loading = false
            captured.showError(captured.binding.salesPointsCoordinatorLayout, ErrorKind.UNEXPECTED_ERROR)
            Unit
        }

        15 -> {
            val captured = captured as TaxFragment
            input as Tax
            // A null rate, or one equal to zero by compareTo, keeps the nature fields enabled;
            // 0.00 therefore counts as zero, while 22 locks them.
            if (input.rate != null && input.rate!!.compareTo(BigDecimal.ZERO) != 0) {
                // A non-zero rate has no nature: clear and lock the nature fields
                val nature = captured.binding.nature
                val selectableAdapter = nature.adapter as? SelectableArrayAdapter
                selectableAdapter?.applyFilter(FalsePredicate)
                nature.setText(null, false)
                captured.binding.nature.isEnabled = false
                captured.binding.natureLayout.isEnabled = false
                // The stored tax is rewritten only when it still has a nature. SubjectUpdater kind
                // 1 is applied to the current value, and the same object is pushed back through b
                // to notify observers.
                val currentTax = (captured.viewModel.taxState.subject as ej.a_2<*>).w() as Tax?
                if (currentTax?.nature != null) {
                    val taxState = captured.viewModel.taxState
                    val update: (Any?) -> Any? = SubjectUpdater(1)
                    val subject = taxState.subject as ej.a_2<Any>
                    val value = subject.w()
                    if (value != null) {
                        update(value)
                        subject.b(value)
                    }
                }
            } else {
                captured.binding.nature.isEnabled = true
                captured.binding.natureLayout.isEnabled = true
            }
            Unit
        }

        16 -> {
            val captured = captured as TaxesFragment
            input as RecyclerPagingState
            // Item taps and delete actions go back to the fragment's own handlers, and the layout
            // manager is built on the fragment's context.
            input.dataSource = TaxAdapterDelegate(
                captured::onTaxSelected,
                captured::onTaxDelete
            )
            input.layoutManager = LinearLayoutManager(captured.context)
            Unit
        }

        17 -> {
            val captured = captured as SettingsViewModel
            val context = captured.context
            input as v1.c<*>
            // Without a last sync date the string "-" is put into the setting text in place of a
            // formatted date.
            val lastSync = if (input.b()) DateFormats.format(input.a() as Date, context) else "-"
            context.getString(R.string.setting_last_sync, lastSync)
        }

        18 -> {
            val captured = captured as WizardViewModel
            input as Result
            // A successful save restarts the wizard machine from its initial state and returns the
            // result wrapped in a Single. Any other result is handed to wi.g inside an
            // AlroVioSaveTask.
            if (input is Result.Success) {
                val machine = captured.wizardMachine
                Singles.success(machine.process(machine.initialState))
            } else {
                wi.g(AlroVioSaveTask(input, 0))
            }
        }

        19 -> {
            val captured = captured as zendesk.messaging.android.internal.conversationscreen.c
            input as ft.i_2
            // The photos taken from the input go, together with the captured screen, into the
            // value passed to bn.g.c on captured.h.
            val photos = ci.c.h(input)
            fs.MessagingLogger.INSTANCE
            bn.g.c(
                captured.h,
                null,
                null,
                zendesk.messaging.android.internal.conversationscreen.d(photos, captured, null),
                3
            )
            Unit
        }

        20 -> {
            val captured = captured as ir.r_2
            input as c_2
            val builder = c_2.a_2()
            builder.a = c_2(0)
            val details = captured as ir.r_2.d
            // A negative h is clamped to 0 before it is copied, so -5 gives 0 and 12 stays 12.
            val limit = details.h
            // Starting from c_2(0), each f call copies one more field of details into the
            // builder's value, and the last value built is returned.
            builder.a = c_2.f(builder.a, null, if (limit < 0) 0 else limit, 0, null, null, 0, 0, 0, 0, 509)
            builder.a = c_2.f(builder.a, null, 0, details.i, null, null, 0, 0, 0, 0, 507)
            builder.a = c_2.f(builder.a, null, 0, 0, details.g, null, 0, 0, 0, 0, 503)
            builder.a = c_2.f(builder.a, null, 0, 0, null, details.f_3, 0, 0, 0, 0, 495)
            builder.a = c_2.f(builder.a, details.j, 0, 0, null, null, 0, 0, 0, 0, 510)
            builder.a
        }

        21 -> {
            val captured = captured as on.h_2<*>
            input as qn.a_2
            pn.a_2.e(kotlin.jvm.internal.u0_2)
            val typeDescriptor = sn.e2_2.a
            val noAnnotations = emptyList<Annotation>()
            // The descriptor gets two elements in this order: "type", then "value", whose serial
            // name is built from captured.a.i().
            input.a("type", typeDescriptor, noAnnotations)
            input.a(
                "value",
                qn.i_2.d(
                    "kotlinx.serialization.Sealed<" + captured.a.i() + ">",
                    qn.j.a_2,
                    arrayOf<qn.e>(),
                    androidx.navigation.fragment.OneArgDispatcher(captured, 15)
                ),
                noAnnotations
            )
            // input.b is set only after both elements are added.
            input.b = captured.b
            Unit
        }

        22 -> {
            val captured = captured as PaxPayDeskHelper
            input as ValueHolder<*>
            // Whatever holder arrives, the results subject gets a new holder with null in it.
            captured.results.b(ValueHolder<Any?>(null))
            Unit
        }

        23 -> {
            val captured = captured as ReconciliationTax
            input as BigDecimal
            // The input is stored through the setter, with no null or sign check.
            captured.setOriginalDeferredReceiptsAmount(input)
            Unit
        }

        else -> {
            val captured = captured as uq.b0_2.a0_2
            input as uq.k0
            val result = captured.a
            // An event is added only for a tq.i_2.b_2 result; any other result returns Unit with
            // nothing added.
            if (result is tq.i_2.b_2<*>) input.a.add(tq.e.g(result.a as ir.k))
            Unit
        }
    }
}
