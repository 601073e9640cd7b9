/*
 * Keeps the procedure that is running and publishes its progress through two BehaviorSubjects: one
 * for status info and one for the list of step rows. Starting, cancelling and finishing run as
 * Callable tasks inside Observable.fromCallable on FlowSchedulers.io2(). Step events reach the
 * listener object, which hands most of them to ProcedureUpdateTask on the Android main thread
 * through dispatch. That task reads currentProcedure and fills both subjects. A cancel publishes a
 * cancel state, detaches the listener, clears currentProcedure and then publishes IDLE. Subclasses
 * supply the concrete procedure and the log tag.
 */
package app.payment2

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.callbacks.FlowSchedulers
import app.procedure.BaseProcedure
import app.procedure.BaseStep
import app.procedure.FidelityPointsStep
import app.procedure.PaxPayRequest
import app.procedure.StepListener
import app.procedure.StepNavigator
import app.payment.procedure.SubProcedure
import app.procedure.unwrap
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

abstract class BaseProcedureController<T : BaseProcedure>(
    val application: Application
) {
    /**
     * The procedure in progress; ProcedureUpdateTask publishes nothing while this is null, and
     * onCancel sets it back to null.
     */
    var currentProcedure: BaseProcedure? = null
    
    /**
     * Holds the subscriptions that the listener opens for finish and update tasks; within this
     * class it is only ever added to.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    
    /**
     * A BehaviorSubject replays its latest value, so a screen that subscribes late still receives
     * the current status.
     */
    val statusSubject: BehaviorSubject<ProcedureStatusInfo> = BehaviorSubject.create()
    
    /**
     * fromCallable is lazy, so ProcedureCancelTask runs only when the returned Observable is
     * subscribed, and then on the io2 scheduler.
     */
    fun createStatusStream() = Observable.fromCallable(ProcedureCancelTask(this)).subscribeOn(FlowSchedulers.io2())
    
    /**
     * hide() hands out the subject as a plain Observable, so callers can read statuses but cannot
     * push them.
     */
    fun observeStatus() = statusSubject.hide()
        .subscribeOn(FlowSchedulers.io2())

    /** The procedure's state alone, as the bill screens and the procedure dialogs follow it. */
    fun observeState(): Observable<ProcedureState> = observeStatus().map { it.status }
    
    /**
     * Latest list of step rows built by ProcedureUpdateTask; onCancel reads its size to choose the
     * cancel state.
     */
    val stepsSubject: BehaviorSubject<List<PrinterSettings>> = BehaviorSubject.create()
    
    fun observeSteps() = stepsSubject.hide()
        .subscribeOn(FlowSchedulers.io2())
    
    /**
     * Tag used for every Timber line the listener logs.
     */
    abstract fun getLogTag(): String
    
    // True when the current step, once unwrapped, waits on a sub-procedure
    val isWaitingForCustomer: Boolean
        get() = (currentProcedure?.getCurrentStepOrNull()?.unwrap()) is SubProcedure<*>
    
    /**
     * Subclasses build the concrete procedure for a bill here.
     */
    abstract fun createProcedure(context: Context, bill: Bill): BaseProcedure
    
    /**
     * As with the cancel stream, ProcedureStartTask runs only once the result is subscribed;
     * paxPayRequest may be null.
     */
    fun startProcedure(bill: Bill, paxPayRequest: PaxPayRequest?) =
        Observable.fromCallable(ProcedureStartTask(this, bill, paxPayRequest))
            .subscribeOn(FlowSchedulers.io2())
    
    /**
     * Receives step events. Start, failure, warning, finish and most inputs all go through
     * dispatch, while finish of the whole procedure and cancel are handled on their own.
     */
    val listener = object : StepListener {
        override fun onStepStart(step: BaseStep) {
            Timber.tag(getLogTag()).d("listener step start")
            dispatch(step, null, null)
        }
        
        override fun onStepInput(step: BaseStep, extras: Bundle?) {
            Timber.tag(getLogTag()).d("listener step input")
            // A FidelityPointsStep input skips the update task: the step's campaigns are copied
            // onto the bill's customer before the step is passed to StepNavigator.
            when (step) {
                is FidelityPointsStep -> {
                    step.bill.customer.campaign = step.campaigns
                    StepNavigator.execute(app.core.FidelityPointsStep(step))
                }
                else -> dispatch(step, null, extras)
            }
        }
        
        override fun onStepFailure(step: BaseStep, error: StepError) {
            Timber.tag(getLogTag()).d("listener step failure")
            dispatch(step, error, null)
        }
        
        override fun onStepWarning(step: BaseStep, error: StepErrorImpl) {
            Timber.tag(getLogTag()).d("listener step warning")
            dispatch(step, error, null)
        }
        
        override fun onStepFinish(step: BaseStep) {
            Timber.tag(getLogTag()).d("listener step finish")
            dispatch(step, null, null)
        }
        
        override fun onFinish() {
            Timber.tag(getLogTag()).d("listener finish")
            
            // ProcedureFinishTask receives both the controller and this listener, and its
            // subscription is kept in disposables.
            val disposable = Observable.fromCallable(ProcedureFinishTask(this@BaseProcedureController, this))
                .subscribeOn(FlowSchedulers.io2())
                .observeOn(FlowSchedulers.io2())
                .subscribe()
            
            disposables.add(disposable)
        }
        
        override fun onCancel() {
            
            val stateHolder = this@BaseProcedureController.statusSubject
            
            // If no step list has been published yet, cancel returns at once: no state is sent,
            // the listener stays attached and currentProcedure is kept.
            val currentSteps = this@BaseProcedureController.stepsSubject.value ?: return
            
            stateHolder.onNext(
                when (currentSteps.size) {
                    1 -> ProcedureStatusInfo(
                        status = ProcedureState.CANCELED_ON_FIRST_STEP,
                        message = null
                    )
                    
                    else -> ProcedureStatusInfo(
                        status = ProcedureState.CANCELED,
                        message = null
                    )
                }
            )
            
            // Detaching first stops the abandoned procedure from calling back into this
            // controller, and clearing the reference makes any update task still queued return
            // early.
            currentProcedure?.listeners?.remove(this)
            
            currentProcedure = null
            
            // IDLE is sent last, so late subscribers of the BehaviorSubject get IDLE instead of
            // the cancel state.
            stateHolder.onNext(
                ProcedureStatusInfo(
                    status = ProcedureState.IDLE,
                    message = null
                )
            )
        }
        
        // Every step event creates one subscription on the main thread, and each one is added to
        // disposables.
        private fun dispatch(step: BaseStep, error: StepError?, extras: Bundle?) {
            
            val meh = Observable.fromCallable(ProcedureUpdateTask(this@BaseProcedureController, step, error, extras))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
            
            disposables.add(meh)
        }
    }
}
