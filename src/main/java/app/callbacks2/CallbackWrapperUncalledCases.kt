/*
 * Bundles several callback roles on one stored target: RxJava Consumer and Function, a
 * SwipeRefreshLayout refresh listener, a commons-io three-argument read and an IOSupplier. accept,
 * apply(Any?) and onRefresh choose their branch by kind, while the byte-read apply and get ignore
 * it. Each branch casts target, so a target that does not match the kind throws ClassCastException
 * when the callback runs.
 */
package app.callbacks2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.ui.fragment.CustomerFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.PaymentDevicesFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import common.ErrorLogger
import events.ResultCallback
import java.io.RandomAccessFile
import logic.SaveCustomerTask
import logic.SourceFactory
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriFunction
import org.apache.commons.io.input.SequenceReader
import ui.FragmentCallbacks

/**
 * Kinds and roles R8 merged into CallbackWrapper besides accept's kind 2 (BillPaymentsReceiptFragment's receipt
 * model): screen callbacks that no file constructs and commons-io roles over library-private lambdas. Kept out of
 * the build.
 */
class CallbackWrapperUncalledCases(@JvmField val target: Any?, @JvmField val kind: Int) :
    io.reactivex.rxjava3.functions.Function<Any?, Any?>,
    io.reactivex.rxjava3.functions.Consumer<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    IOTriFunction<ByteArray, Int, Int, Int>,
    IOSupplier<Any?> {

    override fun accept(argument: Any?) {
        when (kind) {
            3 -> { (target as androidx.navigation.fragment.OneArgDispatcher).invoke(argument);  return }
            5 -> { (target as FragmentCallbacks).invoke(argument);  return }
            6 -> { (target as ItemFragment).close();  return }
            10 -> {
                val fragment = target as PrinterFragment
                fragment.hideKeyboard()
                fragment.close()
                return
            }
            else -> { (target as androidx.navigation.fragment.OneArgDispatcher).invoke(argument);  return }
        }
    }

    /**
     * Reads up to v bytes into t from offset u and returns the count read, or -1 at end of file,
     * as RandomAccessFile.read does.
     */
    override fun apply(t: ByteArray, u: Int, v: Int): Int {
        return (target as RandomAccessFile).read(t, u, v)
    }

    override fun apply(argument: Any?): Any? {
        when (kind) {
            // The callback's own result is discarded; this branch always reports true.
            0 -> {
                (target as ResultCallback).invoke(argument)
                return true
            }
            1 -> return (target as KeypadDialog).viewModel.appendDigit("3")
            4 -> {
                val model = (target as CustomerFragment).viewModel
                // fromCallable defers SaveCustomerTask until something subscribes, so returning
                // the Observable saves nothing by itself.
                return io.reactivex.rxjava3.core.Observable.fromCallable(SaveCustomerTask(model))
            }
            // The result must be an ObservableSource or the cast throws ClassCastException. The
            // else branch, covering any unlisted kind, has the same rule with SourceFactory.
            8 -> return (target as androidx.navigation.fragment.OneArgDispatcher).invoke(argument) as io.reactivex.rxjava3.core.ObservableSource<*>
            else -> return (target as SourceFactory).invoke(argument) as io.reactivex.rxjava3.core.ObservableSource<*>
        }
    }

    override fun get(): Any? {
        return SequenceReader.b(target as SequenceReader)
    }

    override fun onRefresh() {
        when (kind) {
            7 -> {
                val fragment = target as ItemsFragment
                // The isLoading check stops a pull-to-refresh from starting a second load while
                // one is already running; either way the listener returns.
                if (!fragment.isLoading) {
                    val refresh = fragment.viewModel.refreshItems.execute()
                    // The subscription joins the fragment's disposables, with errors handed to
                    // ErrorLogger. Kind 7 refreshes items; every other kind refreshes payment
                    // devices.
                    fragment.disposables.add(androidx.collection.MixedOutlines.subscribeInBackground(ErrorLogger.Companion, refresh))
                }
                return
            }
            else -> {
                val fragment = target as PaymentDevicesFragment
                if (!fragment.isLoading) {
                    val refresh = fragment.viewModel.refreshDevices.execute()
                    fragment.disposables.add(androidx.collection.MixedOutlines.subscribeInBackground(ErrorLogger.Companion, refresh))
                }
                return
            }
        }
    }
}
