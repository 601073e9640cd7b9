/*
 * Each call picks one behaviour by id, casts target (and o1 where it is used) to that behaviour's
 * fixed type, and either changes screen or model state and returns Unit, or returns a value: a
 * Stream for id 2, a Boolean for id 7, a formatted percent for id 15. A target or argument of the
 * wrong type throws ClassCastException. No state is kept between calls; every effect lands on the
 * captured target.
 */
package app.callbacks

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.fragment.app.DialogFragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import app.bill.totals.BillingUtils
import app.billing.AccountActivation
import app.billing.ValidationProblem
import app.billing.ViewModelTask
import app.callbacks2.BaseDocumentNumberingDialog
import app.printer.PrinterConfigurationType
import app.rxbinding.TextChangeEventBase
import app.payment2.PrinterData
import app.payment2.ValueHolder
import app.ui.BillPaymentsReceiptFragment
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.items.entity.PresetVariation
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.lite.common.PostepaySmartPosHelper
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import com.torvifen.cassanova.lite.ui.fragment.CategoryFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.SplashFragment
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel
import com.torvifen.cassanova.lite.viewmodel.BillResult
import com.torvifen.cassanova.lite.viewmodel.PaymentValidation
import reactive.Stream
import reactive.source.CallableStream
import serial.DescriptorBuilder
import serial.Descriptors
import serial.ValueKind
import serial.builtins.BuiltinSerializers
import serial.polymorphic.PolymorphicValueSerializer
import serial.primitives.StringValueSerializer
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Ids R8 merged into ReceiptsBase besides ids 1 (BaseDocumentNumberingDialog's save result) and 3 (CategoryFragment's
 * save result): screen callbacks that no file constructs (over members the screens lack) and serialization lambdas.
 * Kept out of the build.
 */
class ReceiptsBaseUncalledCases(@JvmField val target: Any?, @JvmField val id: Int) : (Any?) -> Any? {

    /**
     * The when is an expression, so every branch must end in a value; side-effect branches end in
     * Unit for that reason.
     */
    override fun invoke(o1: Any?): Any? {
        return when (id) {
            // Clears the captured flag; o1 is ignored.
            0 -> {
                (target as AtomicBoolean).set(false)
                Unit
            }
            2 -> {
                val fragment = target as BillPaymentsReceiptFragment
                val paymentValidation = o1 as PaymentValidation
                val result: Stream<*>
                // Only a Valid validation carries a bill; anything else becomes a one-element
                // stream of Skipped, so the caller gets a Stream in both cases.
                if (paymentValidation is PaymentValidation.Valid) {
                    // The view model comes from the fragment's lazy and is passed with the bill
                    // and kind 0 into the task that CallableStream wraps.
                    val viewModel = fragment.receiptViewModelLazy.value as BillPaymentsReceiptViewModel
                    val bill: Bill = paymentValidation.bill
                    val task = ViewModelTask(viewModel, bill, 0)
                    result = CallableStream(task)
                } else {
                    result = Stream.of(BillResult.Skipped)
                }
                result
            }
            4 -> {
                val fragment = target as ItemsFragment
                // Error path: the refresh spinner and loading flag are cleared first, then the
                // list is emptied and the generic error is shown in the content view.
                fragment.binding.swipeRefresh.isRefreshing = false
                fragment.loading = false
                val items = fragment.binding.items
                RecyclerViewExtensions.setItems(items, emptyList())
                val itemsContent = fragment.binding.itemsContent
                fragment.showMessage(itemsContent, R.string.common_unexpected_error)
                Unit
            }
            6 -> {
                val fragment = target as PrinterFragment
                fragment.binding.printerInputLayout.error = null
                Unit
            }
            7 -> {
                val printerData = target as PrinterData
                val printerConfigurationType = o1 as PrinterConfigurationType
                // Returns true only when the given configuration type equals the printer data's,
                // so it can serve as a match test.
                printerConfigurationType.type == printerData.configurationType
            }
            8 -> {
                val fragment = target as SplashFragment
                val navControllerLazy = fragment.navControllerLazy
                val state = o1 as AccountActivation
                val account = state.account
                val activation = state.activation
                // Both account and activation must be non-null to go to the main screen; if either
                // is null the wizard opens and the splash activity stays.
                if (account != null && activation != null) {
                    val navController = navControllerLazy.value as NavController
                    navController.navigate(ActionOnlyNavDirections(R.id.toMainActivity))
                    val activity: Activity? = fragment.activity
                    // The activity is finished after navigating; if the fragment is detached the
                    // activity is null and finish is skipped.
                    activity?.finish()
                } else {
                    val navController = navControllerLazy.value as NavController
                    navController.navigate(ActionOnlyNavDirections(R.id.toWizard))
                }
                Unit
            }
            9 -> {
                val screen = target as zendesk.messaging.android.internal.conversationscreen.c
                val booleanValue = o1 as Boolean
                val store = screen.j
                // False and true send different values to the store; only on true is the screen's
                // a() called, after the store update.
                if (!booleanValue) {
                    store.e(zendesk.messaging.android.internal.conversationscreen.b_2.o_2)
                } else {
                    store.e(zendesk.messaging.android.internal.conversationscreen.b_2.c)
                    screen.a()
                }
                Unit
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Boolean) -> Any?
                callback.invoke(o1 as Boolean)
                Unit
            }
            11 -> {
                val serializer = target as PolymorphicValueSerializer<*>
                val builder = o1 as DescriptorBuilder
                BuiltinSerializers.serializerFor(String.Companion)
                val stringDescriptor = StringValueSerializer.descriptor
                // Element order fixes the indices: "type" (a string) is element 0 and "value" is
                // element 1. For a base class named Foo the value's descriptor is named
                // "kotlinx.serialization.Polymorphic<Foo>" with Contextual kind.
                builder.element("type", stringDescriptor, emptyList())
                builder.element(
                    "value",
                    Descriptors.build(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.typeName() + ">",
                        ValueKind.Contextual
                    ),
                    emptyList()
                )
                // The serializer's annotations are copied onto the built descriptor.
                builder.annotations = serializer.annotations
                Unit
            }
            12 -> {
                val helper = target as PostepaySmartPosHelper
                // Publishes a holder with a null value to the helper's result subject.
                helper.resultSubject.publish(ValueHolder(null))
                Unit
            }
            13 -> {
                val department = target as ReconciliationTaxDepartment
                // A null o1 fails the cast to BigDecimal and throws before the field changes.
                department.originalElectronicAmount = o1 as BigDecimal
                Unit
            }
            14 -> {
                val tax = target as ReconciliationTax
                tax.originalNotCashedAmount = o1 as BigDecimal
                Unit
            }
            15 -> {
                val variation = target as PresetVariation
                // Returns the formatted percentage of the variation.
                BillingUtils.formatPercent(variation.percentageVariation)
            }
            16 -> {
                val description = target as String
                val receiver = o1 as SemanticsPropertyReceiver
                // Sets the semantics content description to the captured string.
                receiver.contentDescription = description
                Unit
            }
            else -> {
                // Every id not matched above, such as 1, 3, 5, 17 or a negative one, lands here
                // and needs a BaseActivity target; recreate rebuilds it.
                val activity: Activity = target as BaseActivity
                activity.recreate()
                Unit
            }
        }
    }
}
