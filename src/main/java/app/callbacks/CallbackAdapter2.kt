/*
 * Turns one adapter object into many callback roles: RxJava Consumer, Function and Action, a Gson
 * ObjectConstructor, a swipe-refresh listener, an activity-result callback and two commons-io
 * consumers. Each method casts target to the type it needs. For the one-argument accept and apply,
 * the kind fixed at construction picks the branch, and unlisted kinds fall to else; every other
 * method ignores kind. A target of the wrong type fails with ClassCastException at the cast. The
 * class keeps no mutable state of its own, and onActivityResult and onRefresh read and write
 * fields of the target.
 */
package app.callbacks

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputResetImpl
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeDepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.SummaryFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxesFragment
import com.torvifen.cassanova.lite.viewmodel.TaxesViewModel

import java.util.concurrent.atomic.AtomicBoolean

import org.apache.commons.io.function.IOIntConsumer
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.input.UncheckedFilterReader
import org.apache.commons.io.output.UncheckedFilterWriter

import handlers.OrganizationHandler
import messaging.handler.MessageFactory
import messaging.handler.PendingResultHandler
import screens.ItemHandler

// One object serves several callbacks; kind selects which body runs.
class CallbackAdapter2(
    val target: Any,
    val kind: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any?>,
    ObjectConstructor<Any?>,
    io.reactivex.rxjava3.functions.Function<Any?, Any?>,
    io.reactivex.rxjava3.functions.Action,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?>,
    IOIntConsumer,
    IOTriConsumer<Any?, Any?, Any?> {
    /**
     * Ignores kind; the int goes with the target to the reader's static helper.
     */
    override fun accept(i: Int) {
        UncheckedFilterReader.m(target as UncheckedFilterReader, i)
    }
    /**
     * Ignores kind; the three values must be a CharArray and two Ints, or a cast throws before the
     * writer helper runs.
     */
    override fun accept(arg1: Any?, arg2: Any?, arg3: Any?) {
        UncheckedFilterWriter.d(target as UncheckedFilterWriter, arg1 as CharArray, arg2 as Int, arg3 as Int)
    }
    override fun accept(arg1: Any?) {
        // Kinds 2, 6, 7, 10, 13, 14, 15 and 17 all run the same i_2 forwarding as else, so kind
        // 20, which is not listed, behaves exactly like kind 2.
        when (kind) {
            // Ignores arg1; every holder of this same AtomicBoolean then reads true.
            0 -> (target as AtomicBoolean).set(true)
            2 -> (target as androidx.navigation.internal.i_2).invoke(arg1)
            6 -> (target as androidx.navigation.internal.i_2).invoke(arg1)
            7 -> (target as androidx.navigation.internal.i_2).invoke(arg1)
            10 -> (target as androidx.navigation.internal.i_2).invoke(arg1)
            11 -> (target as ItemHandler).invoke(arg1)
            12 -> (target as OrganizationHandler).invoke(arg1)
            13 -> (target as androidx.navigation.internal.i_2).invoke(arg1)
            14 -> (target as androidx.navigation.internal.i_2).invoke(arg1)
            15 -> (target as androidx.navigation.internal.i_2).invoke(arg1)
            // Ignores arg1 and only changes the buttons of the summary screen.
            16 -> (target as SummaryFragment).disableButtons()
            17 -> (target as androidx.navigation.internal.i_2).invoke(arg1)
            else -> (target as androidx.navigation.internal.i_2).invoke(arg1)
        }
    }
    override fun apply(arg1: Any?): Any? =
        when (kind) {
            3 -> (target as KeypadDialog).viewModel.onKeyPressed("2")
            4 -> (target as androidx.navigation.internal.i_2).invoke(arg1)
            5 -> (target as CreditNoteMapper).invoke(arg1)
            9 -> (target as HomeDepartmentsFragment).binding.stateMachine.process(InputResetImpl())
            21 -> (target as androidx.navigation.internal.i_2).invoke(arg1)
            else -> (target as androidx.navigation.internal.i_2).invoke(arg1)
        }
    /**
     * Ignores kind; the target must be a String, and it is handed to the constructor helper.
     */
    override fun construct(): Any? =
        ConstructorConstructor.k(target as String)
    override fun onActivityResult(result: Any?) {
        val pendingResultHandler = (target as PendingResultHandler)
        // A null or non-Boolean result throws here. A false result runs onCancel.
        val success = result as Boolean
        if (success) {
            // Only callback is reset below; pendingUri is read but left as it is.
            val uri = pendingResultHandler.pendingUri

            // A success without a stored uri takes the same onCancel path as a refusal.
            if (uri != null) {
                val message = MessageFactory.fromUri(pendingResultHandler.context, uri)
                pendingResultHandler.callback?.invoke(message)
                // Because callback is cleared, a second success with the same uri still builds a
                // message but delivers it to nobody.
                pendingResultHandler.callback = null
            } else {
                pendingResultHandler.onCancel.invoke()
            }
        } else {
            pendingResultHandler.onCancel.invoke()
        }
    }

    /**
     * Ignores kind; it turns off the documents indicator that ConsumerAdapter.onRefresh switches
     * on.
     */
    override fun run() {
        (target as DocumentsFragment).binding.swipeRefreshLayout.setRefreshing(false)
    }
    override fun onRefresh() {
        val fragment = target as TaxesFragment

        // Once data is loaded, a pull does not reload the taxes; the refresh indicator is stopped.
        if (fragment.data_loaded) {
            fragment.binding.content.setRefreshing(false)
            return
        }

        val taxesViewModel: TaxesViewModel = fragment.viewModel.value
        val observable = taxesViewModel.taxes.load()
        // On this path the method does not stop the indicator itself.
        val disposable = androidx.collection.MixedOutlines.subscribeInBackground(AppSchedulers.Companion, observable)

        // The subscription is kept in the fragment's disposables instead of being dropped.
        fragment.disposables.add(disposable)
    }
}
