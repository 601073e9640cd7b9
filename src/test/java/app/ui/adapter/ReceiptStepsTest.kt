/*
 * Drives ReceiptStepAdapter the way RecyclerView would: submitList, getItemViewType,
 * onCreateViewHolder, onBindViewHolder. It then clicks the bound views and checks errors,
 * visibility and listener calls. Tests that trigger print-step work idle the main looper, so work
 * posted to it runs before the asserts. The last test binds two steps into one holder in turn and
 * checks that its action reaches only the step bound last.
 */
package app.ui.adapter

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.lite.print.CreditNoteContext
import app.lite.print.CreditNotePrintStep
import app.payment2.CachedResponseHolder
import app.payment2.PrinterSettings
import app.procedure.StepListener
import app.procedure.StepState
import app.procedure.print.PrintStep
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.bl.credit.note.entity.impl.CreditNoteImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Steps of the receipt procedure as ReceiptStepAdapter shows them: the e-receipt step (type 4,
 * ActionsViewHolder), whose three buttons choose the delivery, the e-mail one after checking the typed
 * address; and a failed print (type 3, PaymentViewHolder), where the receipt's numbers are typed by hand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptStepsTest {

    /**
     * Material widgets in the inflated layouts require a MaterialComponents theme, so the
     * application context is wrapped in one before any view is created.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light)

    /** The step as its procedure lists it: running, with a payment mapping and no print step behind it. */
    private fun eReceiptStep(): ActionsViewHolder {
        // The adapter's callback lambda is empty, because these tests check only the views and the
        // step listeners.
        val adapter = ReceiptStepAdapter {}
        adapter.submitList(listOf(PrinterSettings("Receipt", StepState.RUNNING, null, null, null, null,
            CachedResponseHolder("e-receipt"), null, null)))
        // The view type is asserted before the cast below, so a wrong type fails with an assertion
        // rather than a ClassCastException.
        val viewType = adapter.getItemViewType(0)
        assertEquals(4, viewType)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), viewType) as ActionsViewHolder
        adapter.onBindViewHolder(holder, 0)
        return holder
    }

    @Test
    fun anEReceiptByMailNeedsAValidAddress() {
        val binding = eReceiptStep().binding
        // A string with no @ fails the address check: confirm shows the invalid-field error and
        // the progress bar stays hidden.
        binding.codeInput.setText("not-an-address")
        binding.confirmButton.performClick()
        assertEquals(context.getString(R.string.common_error_invalid_field), binding.codeLayout.error.toString())
        assertEquals(View.GONE, binding.progressBar.visibility)

        // On the same holder, a well-formed address lets confirm proceed: the loading group hides
        // and the progress bar shows.
        binding.codeInput.setText("shop@example.com")
        binding.confirmButton.performClick()
        assertEquals(View.GONE, binding.loadingGroup.visibility)
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
    }

    @Test
    fun theClassicAndAnonymousChoicesAskForNoAddress() {
        // Each choice gets a fresh holder from eReceiptStep, because a click starts the progress
        // and would otherwise carry over to the next choice.
        for (choose in listOf<(ActionsViewHolder) -> Unit>({ it.binding.retryButton.performClick() },
                { it.binding.cancelButton.performClick() })) {
            val holder = eReceiptStep()
            choose(holder)
            // Neither button checks the address field, so no error is set even though it is empty.
            assertNull(holder.binding.codeLayout.error)
            assertEquals(View.VISIBLE, holder.binding.progressBar.visibility)
        }
    }

    @Test
    fun aFailedCreditNotePrintNeedsTheReceiptNumberBeforeItIsSaved() {
        // The credit note is kept so the test can check, after the rejected continue, that no
        // receipt number was stored.
        val creditNote = CreditNoteImpl()
        val procedure = CreditNoteContext(BillImpl(), creditNote, context)
        val adapter = ReceiptStepAdapter {}
        adapter.submitList(listOf(PrinterSettings("Print", StepState.FAILED, null,
            CreditNotePrintStep(procedure, context, 0), null, null, null, null, null)))
        val viewType = adapter.getItemViewType(0)
        assertEquals(3, viewType)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), viewType) as PaymentViewHolder
        adapter.onBindViewHolder(holder, 0)

        // Continue with no number: the receipt number is required, the Z number (no RT printer) is not.
        holder.binding.cancelButton.performClick()
        // Handling of the click is posted to the main looper, so it must be run before the errors
        // are read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.common_error_required_field), holder.binding.inputLayout.error.toString())
        assertNull(holder.binding.secondInputLayout.error)
        // Because the required number was missing, nothing was written to the credit note.
        assertNull(creditNote.receiptNumber)
    }

    @Test
    fun aRecycledFailedPrintEndsOnlyTheStepItNowShows() {
        // Collects the name of each step whose listener receives onFinish.
        val ended = mutableListOf<String>()
        fun failedPrint(name: String): PrinterSettings {
            val procedure = CreditNoteContext(BillImpl(), CreditNoteImpl(), context)
            // A dynamic proxy implements StepListener, recording the step name when onFinish is
            // called and returning null from every method.
            procedure.listeners.add(java.lang.reflect.Proxy.newProxyInstance(StepListener::class.java.classLoader,
                arrayOf(StepListener::class.java)) { _, method, _ -> if (method.name == "onFinish") ended.add(name); null } as StepListener)
            return PrinterSettings(name, StepState.FAILED, null, PrintStep(procedure, context, 0), null, null, null, null, null)
        }
        val adapter = ReceiptStepAdapter {}
        // The holder is created directly with type 3 before any list is submitted, then reused for
        // both binds below, as RecyclerView recycles holders.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 3) as PaymentViewHolder
        for (name in listOf("First", "Second")) {
            adapter.submitList(listOf(failedPrint(name)))
            adapter.onBindViewHolder(holder, 0)
        }

        // The Done action on the input field ends the step. The expected list holds only Second,
        // so the first bind's step must receive nothing.
        holder.binding.inputField.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("Second"), ended)
    }
}
