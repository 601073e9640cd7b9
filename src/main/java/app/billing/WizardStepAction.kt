/*
 * A one-input function whose behaviour is picked by kind, with target and argument fixed at
 * construction and cast in each branch. Kind 0 reacts to a Result: on success it hands the wizard
 * data's printer to the printer configuration step and starts the wizard machine there, and
 * otherwise it returns a Single wrapping an AlroVioSaveTask. Other kinds forward the input list
 * and the stored event to a two-argument callback.
 */
package app.billing

import com.torvifen.cassanova.lite.model.WizardData
import com.torvifen.cassanova.lite.viewmodel.WizardViewModel
import io.reactivex.rxjava3.core.Single

class WizardStepAction<T>(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : kotlin.jvm.functions.Function1<Any?, T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): T = when (kind) {
        0 -> {
            run<Any> {
                val vm = target as WizardViewModel
                val data = argument as WizardData
                val outcome = input as Result
                if (outcome is Result.Success<*>) {
                    val machine = vm.wizardMachine
                    val printer = data.printer
                    val step = machine.printerConfigurationStep
                    // The printer is set on the step before start, so the step already holds it
                    // when the machine enters it.
                    step.wizardPrinter = printer
                    machine.start(step)
                } else {
                    // Single.fromCallable is lazy, so the save task runs only when the returned
                    // Single is subscribed to.
                    Single.fromCallable(AlroVioSaveTask(outcome, 0) as java.util.concurrent.Callable<Any>)
                }
            } as T
        }
        else -> {
            run<Unit> {
                val onChange = target as kotlin.jvm.functions.Function2<List<*>, Any?, Unit>
                val event = argument
                val options = input as List<*>
                onChange.invoke(options, event)
            } as T
        }
    }
}
