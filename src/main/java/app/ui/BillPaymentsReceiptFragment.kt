/*
 * Shows the bill-payment receipt screen, where a lottery code and a tax code are entered and an
 * emit button is pressed. Its view binding is built lazily from the inflated view by checking each
 * required child in turn, and three view models are obtained on first use. onResume wires the
 * button, both text fields, the receipt subject and the receipt procedure machine to handlers
 * through RxJava chains collected in disposables. onViewCreated attaches the end-icon listeners.
 * The state field holds a ProcedureState that starts at IDLE.
 */
package app.ui

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.callbacks.debounceClicksLong
import com.jakewharton.rxbinding4.widget.textChanges
import app.callbacks.CallbackAdapter
import app.callbacks.FlowSchedulers
import app.callbacks.FunctionAdapter
import app.callbacks.MultiTypeAdapter
import app.callbacks.SwitchedDispatchAdapter
import app.callbacks.UiCallbackHandler
import app.callbacks2.CallbackWrapper
import app.callbacks2.FragmentActions
import app.payment2.ProcedureState
import app.selection.viewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentBillPaymentsReceiptBinding
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.HomeViewModel
import java.util.concurrent.atomic.AtomicReference

class BillPaymentsReceiptFragment : BaseScreenFragment() {

    /**
     * Resolved on first access and cached; onResume reads its receiptSubject.
     */
    private val billPaymentsViewModel by lazy {
        obtainViewModel(BillPaymentsReceiptViewModel::class) as BillPaymentsReceiptViewModel
    }
    /**
     * Public and lazily resolved; onResume observes its receiptProcedureMachine.
     */
    val billViewModel by lazy { obtainViewModel(BillViewModel::class) as BillViewModel }
    private val homeViewModel by lazy { obtainViewModel(HomeViewModel::class) as HomeViewModel }
    /**
     * Public, starting at ProcedureState.IDLE; held in an AtomicReference so each read or write is
     * atomic whichever thread performs it.
     */
    val state = AtomicReference(ProcedureState.IDLE)

    // Binds the layout, failing with the id of the first required view that is missing
    /** The receipt fields and emit button, for the screen's callbacks. */
    val binding: FragmentBillPaymentsReceiptBinding
        get() = b

    private val b by viewBinding { view: View ->
        var id = R.id.barrier
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier) != null) {
            id = R.id.btnEmit
            val btnEmit = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnEmit)
            if (btnEmit != null) {
                id = R.id.lotteryCode
                val lotteryCode = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.lotteryCode)
                if (lotteryCode != null) {
                    id = R.id.lotteryCodeLayout
                    val lotteryCodeLayout =
                        ViewBindings.findChildViewById<TextInputLayout>(view, R.id.lotteryCodeLayout)
                    if (lotteryCodeLayout != null) {
                        id = R.id.scroll
                        if (ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll) != null) {
                            id = R.id.taxCode
                            val taxCode = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.taxCode)
                            if (taxCode != null) {
                                id = R.id.taxCodeLayout
                                val taxCodeLayout =
                                    ViewBindings.findChildViewById<TextInputLayout>(view, R.id.taxCodeLayout)
                                if (taxCodeLayout != null) {
                                    // Reached only when all seven lookups succeed; the root itself
                                    // must be a ConstraintLayout or this cast throws
                                    // ClassCastException.
                                    return@viewBinding FragmentBillPaymentsReceiptBinding(
                                        view as ConstraintLayout,
                                        btnEmit,
                                        lotteryCode,
                                        lotteryCodeLayout,
                                        taxCode,
                                        taxCodeLayout
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if lotteryCode is absent, id was last set to R.id.lotteryCode, so its full
        // resource name appears in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and return shared-element transitions are inflated from resources and set in
        // onCreate, before any view exists.
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_second_level_enter_shared)
        sharedElementReturnTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_second_level_return_shared)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets the root's layout parameters be
        // resolved.
        return inflater.inflate(R.layout.fragment_bill_payments_receipt, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Every resume adds a new set of subscriptions to disposables. Emit clicks move to the
        // FlowSchedulers.io2 scheduler for the handler work, then to the io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread() scheduler for
        // the last callback.
        disposables.add(
            b.btnEmit
                .debounceClicksLong()
                .observeOn(FlowSchedulers.io2())
                .flatMap(SwitchedDispatchAdapter(this, 6))
                .flatMap(androidx.activity.result.RxFunctionAdapter(UiCallbackHandler(this, 2), 7) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(CallbackAdapter(FunctionAdapter(this, 1), 6))
                .subscribe()
        )

        // Receipt results are observed on the io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread() scheduler so the navigation callback runs
        // there, while subscription happens on the io scheduler.
        disposables.add(
            billPaymentsViewModel.receiptSubject
                .hide()
                .subscribeOn(FlowSchedulers.io2())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackWrapper(androidx.navigation.fragment.OneArgDispatcher(this, 3), 2),
                    io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                )
        )

        // Only user edits reach the handler: skipInitialValue drops the current text that
        // textChanges emits on subscription, and both subscription and delivery stay on the main
        // thread, where the text watcher must be added.
        disposables.add(
            b.lotteryCode.textChanges()
                .skipInitialValue()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(androidx.activity.result.RxFunctionAdapter(ActionDispatcher(this, 1), 3) as io.reactivex.rxjava3.functions.Function<CharSequence, io.reactivex.rxjava3.core.ObservableSource<Any>>)
                .subscribe()
        )

        // Same shape as the lottery code chain, but edits go through a MultiTypeAdapter around a
        // CallbackDispatcher.
        disposables.add(
            b.taxCode.textChanges()
                .skipInitialValue()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(MultiTypeAdapter(CallbackDispatcher(this, 2), 6))
                .subscribe()
        )

        // Each state of the receipt procedure machine is passed to the FragmentActions adapter;
        // with no observeOn, it runs on whichever thread the machine emits from.
        disposables.add(
            billViewModel.receiptProcedureMachine
                .observeState()
                .subscribe(
                    androidx.activity.result.RxFunctionAdapter(FragmentActions(this, 2), 5),
                    io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // End-icon listeners are set here, after the view exists, since b can only resolve from
        // the fragment's view; unlike the Rx chains, they are set once per view rather than on
        // every resume.
        b.lotteryCodeLayout.setEndIconOnClickListener(MultiClickListener(this, 0))
        b.taxCodeLayout.setEndIconOnClickListener(SwitchClickListener(this, 0))
    }
}
