package app.callbacks2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.internal.i_2
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FlowSchedulers
import app.callbacks.configure
import app.callbacks.submitItems
import app.payment2.PrinterSettings
import app.payment2.ProcedureState
import app.payment2.ValueHolder
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.MainViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/**
 * Base for fullscreen dialogs that follow a receipt procedure and close themselves as its state
 * changes.
 */
abstract class ReceiptProcedureDialog2 : FullscreenDialog() {

    val billViewModel: BillViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    abstract val progressObservable: Observable<Int>
    abstract val stateObservable: Observable<ProcedureState>

    abstract fun onProcedureCompleted()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside taps cannot close the dialog; it closes on the canceled states below.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_receipt_procedure, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Every stream is started in onResume and added to disposables, so disposing that
        // container stops them together.
        disposables.add(
            stateObservable
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    when (state) {
                        // Both cancel states only dismiss. FINISHED hands control to the subclass
                        // without dismissing here. IDLE means no procedure runs any more (one that
                        // ended before this dialog subscribed shows only IDLE): it dismisses too.
                        // All other states are ignored.
                        ProcedureState.CANCELED_ON_FIRST_STEP -> dismiss()
                        ProcedureState.CANCELED -> dismiss()
                        ProcedureState.FINISHED -> onProcedureCompleted()
                        ProcedureState.IDLE -> dismiss()
                        else -> Unit
                    }
                }
        )

        // There is no observeOn here, so setProcedureProgress is called on the io scheduler, not
        // the main thread.
        disposables.add(
            progressObservable
                .subscribeOn(FlowSchedulers.io())
                .doOnNext { billViewModel.setProcedureProgress(it) }
                .subscribe()
        )

        // Payment terminals may hand over receipts while the procedure is running
        val paxCardsHelper = mainViewModel.paxCardsHelper
        // toSerialized makes events that arrive concurrently reach the view model one at a time.
        // Blank events are dropped before formatting. The formatted receipt is trimmed before it
        // is stored.
        disposables.add(
            paxCardsHelper.events.toSerialized()
                .filter { it.isNotBlank() }
                .map { paxCardsHelper.formatReceipt(it) }
                .map { it.trim() }
                .subscribeOn(FlowSchedulers.io())
                .doOnNext { billViewModel.addTerminalReceipt(it) }
                .subscribe()
        )

        val paxPayDeskHelper = mainViewModel.paxPayDeskHelper
        // Same pipeline as above, for a different terminal helper.
        disposables.add(
            paxPayDeskHelper.events.toSerialized()
                .filter { it.isNotBlank() }
                .map { paxPayDeskHelper.formatReceipt(it) }
                .map { it.trim() }
                .subscribeOn(FlowSchedulers.io())
                .doOnNext { billViewModel.addTerminalReceipt(it) }
                .subscribe()
        )

        val nexiHelper = mainViewModel.nexiHelper
        // Same pipeline as above, for a different terminal helper.
        disposables.add(
            nexiHelper.events.toSerialized()
                .filter { it.isNotBlank() }
                .map { nexiHelper.formatReceipt(it) }
                .map { it.trim() }
                .subscribeOn(FlowSchedulers.io())
                .doOnNext { billViewModel.addTerminalReceipt(it) }
                .subscribe()
        )

        val postepaySmartPosHelper = mainViewModel.postepaySmartPosHelper
        // Same pipeline as above, for a different terminal helper.
        disposables.add(
            postepaySmartPosHelper.events.toSerialized()
                .filter { it.isNotBlank() }
                .map { postepaySmartPosHelper.formatReceipt(it) }
                .map { it.trim() }
                .subscribeOn(FlowSchedulers.io())
                .doOnNext { billViewModel.addTerminalReceipt(it) }
                .subscribe()
        )

        // A terminal's answer goes to the procedure that waits for it (DispatchingCallback tag 2);
        // its holder is emptied first, so a dialog resumed later does not hand it on again.
        listOf(nexiHelper.results, paxCardsHelper.results, postepaySmartPosHelper.stateHolder).forEach { holder ->
            disposables.add(
                holder.filter { it.value != null }
                    .map { it.value!! }
                    .doOnNext { holder.onNext(ValueHolder(null)) }
                    .flatMap { @Suppress("UNCHECKED_CAST") (DispatchingCallback(this, 2).invoke(it) as Observable<Any>) }
                    .subscribe()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val stepsRecyclerView = view.findViewById<RecyclerView>(R.id.stepsRecyclerView)
        // The steps list is a plain vertical list of the procedure's steps.
        stepsRecyclerView?.configure<PrinterSettings> {
            i_2(this@ReceiptProcedureDialog2, 2).invoke(this)
        }
    }

    /** Shows the procedure's steps in the step list, on the main thread. */
    fun showSteps(steps: List<PrinterSettings>) {
        view?.post { view?.findViewById<RecyclerView>(R.id.stepsRecyclerView)?.submitItems(steps) }
    }

    /** A failed step's cancel lets the procedure go as a finished one is let go (its cancel). */
    fun onCancelProcedure() = onProcedureCompleted()

}
