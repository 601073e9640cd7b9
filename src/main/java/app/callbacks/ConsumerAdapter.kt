/*
 * Plays the same multi-role part as CallbackAdapter2 for other screens: RxJava Consumer, Function
 * and Action, a Gson ObjectConstructor, a swipe-refresh listener, an activity-result callback, and
 * the commons-io IOFunction and IOTriFunction, each casting target as needed. Only the
 * one-argument accept and apply switch on kind. RxJava Function and IOFunction both declare
 * apply(Any?), so the single override serves both interfaces through the same kind switch.
 * onRefresh builds a combined load of four document groupings and gives its completion to a
 * CallbackAdapter2 of kind 8, so the two adapters work together on the documents screen.
 */
package app.callbacks

import android.webkit.WebChromeClient

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.torvifen.cassanova.lite.ui.dialog.DeleteCategoryDialog
import com.torvifen.cassanova.lite.ui.fragment.CompanyInfoFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeDepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.PaymentDevicesFragment
import com.torvifen.cassanova.lite.ui.fragment.SettingsFragment
import com.torvifen.cassanova.lite.ui.fragment.WizardFragment
import com.torvifen.cassanova.lite.viewmodel.CompanyInfoViewModel

import java.lang.reflect.Constructor

import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOTriFunction
import org.apache.commons.io.input.UncheckedFilterReader
import org.apache.commons.io.output.UncheckedFilterWriter

import app.billing.Accumulator
import app.billing.ItemViewModelCallable
import app.billing.ViewModelCallable
import app.billing.WizardStepAction
import handlers.DepartmentHandler
import handlers.EventHandler
import app.worker.tasks.SyncWorkerTask

// One object serves several callbacks; kind selects which body runs.
class ConsumerAdapter(val target: Any, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any?>,
    ObjectConstructor<Any?>,
    io.reactivex.rxjava3.functions.Action,
    io.reactivex.rxjava3.functions.Function<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?>,
    IOFunction<Any?, Any?>,
    IOTriFunction<Any?, Any?, Any?, Any?>
{
    override fun accept(arg1: Any?) {
        // Kinds 0, 6, 10, 13, 16 and 21 share the k forwarding with else, while 15 and 17 ignore
        // arg1 and only refresh a list.
        when (kind) {
            0 -> (target as androidx.navigation.internal.k).invoke(arg1)
            3 -> (target as EventHandler).invoke(arg1)
            6 -> (target as androidx.navigation.internal.k).invoke(arg1)
            9 -> (target as DepartmentHandler).invoke(arg1)
            10 -> (target as androidx.navigation.internal.k).invoke(arg1)
            13 -> (target as androidx.navigation.internal.k).invoke(arg1)
            15 -> (target as ItemsFragment).refreshList()
            16 -> (target as androidx.navigation.internal.k).invoke(arg1)
            17 -> (target as PaymentDevicesFragment).refreshList()
            18 -> (target as androidx.navigation.fragment.OneArgDispatcher).invoke(arg1)
            21 -> (target as androidx.navigation.internal.k).invoke(arg1)
            else -> (target as androidx.navigation.internal.k).invoke(arg1)
        }
    }
    /**
     * Ignores kind; the arguments must be a CharSequence and two Ints, and the helper's result is
     * returned unchanged.
     */
    override fun apply(arg1: Any?, arg2: Any?, arg3: Any?): Any? =
        UncheckedFilterWriter.h(target as UncheckedFilterWriter, arg1 as CharSequence, arg2 as Int, arg3 as Int)
    override fun apply(x: Any?): Any? =
        when (kind) {
            4 -> (target as androidx.navigation.internal.k).invoke(x)
            5 -> (target as androidx.navigation.internal.k).invoke(x)
            7 -> {
                val fragment = target as CompanyInfoFragment
                val viewModel: CompanyInfoViewModel = fragment.viewModel.value
                val callback = androidx.work.impl.model.a_2(fragment, 4)
                // fromCallable defers the view-model call until subscription, and each new
                // subscriber runs it again.
                io.reactivex.rxjava3.core.Observable.fromCallable(ViewModelCallable(0, viewModel, callback))
            }
            8 -> {
                (target as androidx.navigation.j).invoke(x)
                // The invocation's own result is discarded, so this kind always yields false.
                false
            }
            // Ignores x and returns whatever onValueEntered returns for the fixed string "0".
            12 -> (target as HomeDepartmentsFragment).binding.onValueEntered("0")
            14 -> {
                val viewModel = (target as ItemFragment).viewModel
                io.reactivex.rxjava3.core.Observable.fromCallable(ItemViewModelCallable(viewModel, 0))
            }
            19 -> (target as androidx.navigation.internal.k).invoke(x)
            20 -> {
                val viewModel = (target as SettingsFragment).viewModel
                // As with kind 14, nothing runs until the returned Observable is subscribed.
                io.reactivex.rxjava3.core.Observable.fromCallable(SyncWorkerTask(viewModel, 1))
            }
            23 -> (target as androidx.navigation.internal.k).invoke(x)
            24 -> (target as androidx.navigation.j).invoke(x)
            25 -> (target as WizardStepAction).invoke(x)
            // x must be a non-null Long; null or any other type throws at the cast.
            26 -> UncheckedFilterReader.i(target as UncheckedFilterReader, x as Long)
            else -> (target as androidx.navigation.t_2).invoke(x)
        }

    /**
     * Ignores kind; the target must be a reflective Constructor.
     */
    override fun construct(): Any? =
        ConstructorConstructor.s(target as Constructor<*>)

    override fun onActivityResult(result: Any?) {
        val _this = (target as WizardFragment)

        // parseResult turns the result code and intent into the chosen uris, or into null when the
        // activity was cancelled or returned nothing usable.
        val photoUris = WebChromeClient.FileChooserParams.parseResult(
            (result as ActivityResult).resultCode,
            result.data
        )
        _this.fileChooserCallback?.onReceiveValue(photoUris)
        // Cleared so that a later result cannot reach the same callback again; when it is already
        // null, the safe call skips delivery.
        _this.fileChooserCallback = null
    }

    /**
     * Ignores kind and only closes the dialog target.
     */
    override fun run() {
        (target as DeleteCategoryDialog).close()
    }

    override fun onRefresh() {
        val fragment = target as DocumentsFragment

        // The indicator is switched on before any source is built, so it stays visible for the
        // whole load.
        fragment.binding.swipeRefreshLayout.setRefreshing(true)

        val viewModel = fragment.viewModel

        // All four groupings come from the same view model, so one pull draws on daily closures,
        // closures, documents and suspended documents together.
        val dailyClosuresGroupedByDates = viewModel.dailyClosures.groupedByDates()
        val closuresGroupedByDates = viewModel.closures.groupedByDates()
        val documentsGroupedByDates = viewModel.documents.groupedByDates()
        val suspendedDocumentsGroupedByDates = viewModel.suspendedDocuments.groupedByDates()

        // The four sources are combined through the accumulator
        val combiner = pi.a_2.b_2(CallbackAdapter2(Accumulator(), 20))
        // Flowable.bufferSize() gives RxJava's default buffer size, which is passed on to the
        // combining call below.
        val bufferSize = io.reactivex.rxjava3.core.Flowable.bufferSize()
        // The order of this array fixes the order in which the combiner receives the four
        // groupings.
        val sources = arrayOf<io.reactivex.rxjava3.core.ObservableSource<*>>(
            dailyClosuresGroupedByDates,
            closuresGroupedByDates,
            documentsGroupedByDates,
            suspendedDocumentsGroupedByDates
        )
        pi.b_2.c(bufferSize, "bufferSize")

        // Refreshing stops once the combined load ends
        val disposable = vi.h_2(
            vi.k0(sources, combiner, bufferSize)
                .subscribeOn(AppSchedulers.background())
                .subscribeOn(AppSchedulers.background())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()),
            CallbackAdapter2(fragment, 8)
        ).o()

        // The combined stream is observed on the main thread and finished by CallbackAdapter2 kind
        // 8, whose run() turns the indicator off, and its subscription is kept in the fragment's
        // disposables.
        fragment.disposables.add(disposable)
    }
}
