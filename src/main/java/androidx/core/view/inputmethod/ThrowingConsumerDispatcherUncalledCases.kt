/*
 * Adapts one captured target to several single-method callback interfaces, so one object can serve
 * as a function, consumer, supplier, content-commit listener or three-argument consumer. Only
 * apply and the one-argument accept branch on kind. The tri-consumer, the suppliers and the commit
 * listener each cast the target to one fixed type and ignore kind. Most kinds treat the target as
 * a Kotlin function and pass the input to it. The others reach into a keypad dialog, a bill detail
 * screen, a category screen or an invoice procedure held in a value holder. A target of the wrong
 * type fails with ClassCastException only when the callback runs, so each kind must be built with
 * the target its branch expects.
 */
package androidx.core.view.inputmethod

import android.os.Bundle
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.invoice.entity.Invoice
import com.torvifen.cassanova.bl.invoice.entity.impl.InvoiceImpl
import com.torvifen.cassanova.bl.keypaddialog.statemachine.entity.impl.InputResetImpl
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.ui.fragment.BillDetailFragment
import com.torvifen.cassanova.lite.ui.fragment.CategoryFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomersFragment
import common.ValueHolder
import function.ThrowingConsumer
import function.ThrowingFunction
import invoicing.InvoiceProcedure
import invoicing.NumberedPrinter
import java.net.URL
import org.apache.commons.io.function.IOBooleanSupplier
import org.apache.commons.io.function.IOIntSupplier
import org.apache.commons.io.function.IOIterator
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.input.UncheckedFilterReader
import org.apache.commons.io.output.UncheckedFilterOutputStream
import util.IdGenerator

/**
 * Kinds R8 merged into ThrowingConsumerDispatcher besides kind 8 (the customers list's add): callbacks over members of
 * another build of the screens, commons-io and input-method internals that no file constructs.
 * Kept out of the build.
 *
 * Shared callback whose behaviour is selected by [kind]; [target] is the captured receiver.
 */
class ThrowingConsumerDispatcherUncalledCases(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : InputConnectionCompat.OnCommitContentListener, ThrowingFunction<Any, Any>, ThrowingConsumer<Any>,
    IOSupplier<Any>, IOBooleanSupplier, IOIntSupplier, IOTriConsumer<Any?, Any?, Any?> {

    /**
     * Three-argument form: it ignores kind and casts the target to the output stream and the
     * arguments to a byte array and two ints, so a null or non-Int offset or length throws.
     */
    override fun accept(bytes: Any?, offset: Any?, length: Any?) {
        UncheckedFilterOutputStream.e(target as UncheckedFilterOutputStream, bytes as ByteArray, offset as Int, length as Int)
    }

    override fun apply(input: Any): Any {
        // The when value is the result; kinds 2 and 15 are the only ones that do not return the
        // function's own answer.
        val result = when (kind) {
            13 -> {
                target as (Any) -> Any
                target.invoke(input)
            }
            15 -> {
                target as (Any) -> Any
                target.invoke(input)
                // Kind 15 calls the function only for its effect and always answers false,
                // whatever the function returned.
                false
            }
            14 -> {
                target as (Any) -> Any
                target.invoke(input)
            }
            16 -> {
                target as (Any) -> Any
                target.invoke(input)
            }
            17 -> {
                target as (Any) -> Any
                target.invoke(input)
            }
            2 -> {
                target as KeypadDialog
                // Kind 2 ignores the input and feeds a fresh reset input to the keypad's numeric
                // state store; the store's answer is returned.
                target.viewModel.numpadStateStore.process(InputResetImpl())
            }
            else -> {
                target as (Any) -> Any
                target.invoke(input)
            }
        }
        return result
    }

    override fun get(): Any {
        // URL.openStream opens a new connection on each call and returns a new stream that the
        // caller must close.
        val result = (target as URL).openStream()
        return result
    }

    override fun getAsBoolean(): Boolean {
        return (target as IOIterator<*>).hasNext()
    }

    override fun getAsInt(): Int {
        val result = UncheckedFilterReader.e(target as UncheckedFilterReader)
        return result
    }

    override fun onCommitContent(
        inputContentInfoCompat: InputContentInfoCompat,
        n: Int,
        bundle: Bundle?
    ): Boolean {
        // Forwards the view and the commit arguments unchanged and returns that call's answer as
        // the listener's result.
        val result = androidx.core.view.inputmethod.InputConnectionCompat.a(
            target as View,
            inputContentInfoCompat,
            n,
            bundle
        )
        return result
    }

    override fun accept(value: Any) {
        // Most kinds pass the value to the captured function and drop its result.
        when (kind) {
            23 -> {
                target as (Any) -> Unit
                target.invoke(value)
            }
            12 -> {
                target as (Any) -> Unit
                target.invoke(value)
            }
            4 -> {
                target as BillDetailFragment

                // Each pair ties a view of the bill detail binding to its transition name, so
                // FragmentNavigatorExtras can animate those four views as shared elements into the
                // payments screen.
                val pair1 = Pair(target.binding.primaryText, target.binding.primaryText.getTransitionName())
                val pair2 = Pair(target.binding.secondaryText, target.binding.secondaryText.getTransitionName())
                val pair3 = Pair(target.binding.image, target.binding.image.getTransitionName())
                val pair4 = Pair(target.binding.container, target.binding.container.getTransitionName())

                val navigator = FragmentNavigatorExtras(pair1, pair2, pair3, pair4)
                val adapter = target.adapter

                adapter.navigate(ActionOnlyNavDirections(R.id.toBillPaymentsFragment), navigator)
            }
            1 -> {
                target as (Any) -> Unit
                target.invoke(value)
            }
            9 -> {
                target as (Any) -> Unit
                target.invoke(value)
            }
            6 -> {
                target as (Any) -> Unit
                target.invoke(value)
            }
            7 -> {
                target as (Any) -> Unit
                target.invoke(value)
            }
            10 -> {
                target as (Any) -> Unit
                target.invoke(value)
            }
            11 -> {
                target as (Any) -> Unit
                target.invoke(value)
            }
            5 -> {
                target as CategoryFragment
                // Kind 5 ignores the value and only leaves the category screen.
                target.goBack()
            }
            3 -> {
                target as (Any) -> Unit
                target.invoke(value)
            }
            else -> {
                target as ValueHolder
                val delegate = target.value as InvoiceProcedure
                // Any other kind builds a non-deferred invoice for the procedure's bill and
                // printer, with a newly generated id and the procedure's number.
                val invoice: Invoice = InvoiceImpl()
                val bill = delegate.bill
                invoice.setIdBill(bill.getId())
                invoice.setBill(bill)
                invoice.setId(IdGenerator.newId())
                val printerObj = delegate.printer
                invoice.setIdPrinter(printerObj.id)
                invoice.setDeferred(false)
                invoice.setNumber(delegate.number)
                // The cast requires the procedure's printer to be a NumberedPrinter; when its
                // numbering is null no numbering id is set, but null is still stored as the
                // numbering.
                val idDocumentNumbering = (printerObj as NumberedPrinter).documentNumbering
                if (idDocumentNumbering != null) {
                    invoice.setIdDocumentNumbering(idDocumentNumbering.getId())
                }
                invoice.setDocumentNumbering(idDocumentNumbering)
                // The invoice is stored on the procedure first; only then does the procedure move
                // to the step that nextStep picks.
                delegate.updateInvoice(invoice)
                delegate.goToStep(delegate.nextStep())
            }
        }
    }
}
