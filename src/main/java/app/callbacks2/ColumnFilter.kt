package app.callbacks2

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import app.billing.PaymentSplitTask
import app.callbacks.FlowSchedulers
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel
import com.torvifen.cassanova.lite.viewmodel.MainViewModel

// Shared callback holder: the tag selects which callback runs on the target. Tags 13 (the bill
// payments keypad's amount) and 8 (OrganizationFragment's VAT number) are the tags a file
// constructs; the others are kept out in ColumnFilterUncalledCases.kt.
class ColumnFilter(val target: Any?, val tag: Int) : Function1<Any?, Any> {

    private fun innerHandle(arg: Any?): Any {
        when (tag) {
            13 -> {
                val model = target as BillPaymentsViewModel
                val amountEvent = arg as MainViewModel.AmountEvent
                // An amount request is built only for events carrying the bill payments keypad tag
                // and a non-null value. Every other event yields io.reactivex.rxjava3.core.Observable.just(Unit).
                if (amountEvent.tag == "BILL_PAYMENTS_KEYPAD_DIALOG_TAG") {
                    val value = amountEvent.value
                    if (value != null) {
                        return androidx.compose.animation.b_2.subscribeOnIo(FlowSchedulers.Companion,
                                                                 io.reactivex.rxjava3.core.Observable.fromCallable(
                                                                         PaymentSplitTask(model, value,
                                                                                       amountEvent.amount)))
                    }
                }
                return io.reactivex.rxjava3.core.Observable.just(Unit)
            }
            8 -> {
                val fragment = target as OrganizationFragment
                val event = arg as TextViewAfterTextChangeEvent
                val state = fragment.viewModel.organizationSubject
                val organization = state.value
                if (organization != null) {
                    (organization as Organization).vatNumber = if (event.editable!!.isEmpty()) null else event.editable!!.toString()
                    fragment.binding.vatNumberLayout.error = null
                    state.onNext(organization)
                }
                return Unit
            }
            else -> throw IllegalArgumentException("no tag $tag")
        }
    }

    override fun invoke(p1: Any?): Any {
        return this.innerHandle(p1)
    }
}
