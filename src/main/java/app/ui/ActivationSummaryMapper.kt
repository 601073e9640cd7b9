/*
 * Maps any incoming value, which it ignores, to an Observable that runs an ActivationTask for the
 * bound sales point and license, using the activation repository of the fragment's
 * ActivationViewModel.
 */
package app.ui

import app.payment2.ActivationTask
import com.torvifen.cassanova.bl.service.entity.License
import com.torvifen.cassanova.bl.service.entity.SalesPoint
import com.torvifen.cassanova.lite.ui.fragment.SummaryFragment
import com.torvifen.cassanova.lite.viewmodel.ActivationViewModel

class ActivationSummaryMapper(val fragment: SummaryFragment, val salesPoint: SalesPoint, val license: License) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<Any>> {
    override fun apply(it: Any): io.reactivex.rxjava3.core.Observable<Any> {
        val viewModel = fragment.obtainViewModel(ActivationViewModel::class)
        val repository = viewModel.activationRepo
        // fromCallable waits for a subscriber before running the task, so the activation runs on
        // whatever scheduler the caller subscribes on.
        return io.reactivex.rxjava3.core.Observable.fromCallable(ActivationTask(repository, salesPoint, license, 1))
    }
}
