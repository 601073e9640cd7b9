package app.callbacks

import app.billing.ViewModelTask
import app.callbacks2.BaseDocumentNumberingDialog
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel

/**
 * Shared callback that forwards to the captured [target]; [id] selects which callback it stands for.
 */
class ColumnFilter(@JvmField val target: Any?, @JvmField val id: Int) :
    io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> {

    /**
     * Apply's id 2 (BaseDocumentNumberingDialog's save click) is the id the built code constructs; the others are
     * kept out in ColumnFilterUncalledCases.kt.
     */
    override fun apply(o: Any): io.reactivex.rxjava3.core.ObservableSource<Any> {
        return when (id) {
            2 -> {
                val dialog = target as BaseDocumentNumberingDialog
                val viewModel = dialog.viewModelLazy.value as DocumentNumberingViewModel
                val documentType = dialog.getNumberingRepository()
                // The save task (ViewModelTask kind 2) runs lazily, and that stream is the result of apply.
                val task = ViewModelTask(viewModel, documentType, 2)
                io.reactivex.rxjava3.core.Observable.fromCallable(task)
            }
            else -> throw IllegalArgumentException("no id " + id)
        }
    }
}
