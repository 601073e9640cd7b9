package androidx.work.impl.model

import app.callbacks.FlowSchedulers
import app.callbacks2.BaseDocumentNumberingDialog
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel

/**
 * Shared callback whose behaviour is selected by [caseIndex], applied to the captured [target].
 */
class LambdaDispatcher(
    val target: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * Case 1 (BaseDocumentNumberingDialog's description text) is the case the built code constructs; the others
     * are kept out in LambdaDispatcherUncalledCases.kt.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            1 -> {
                target as BaseDocumentNumberingDialog
                val text = input as CharSequence
                val viewModel = target.viewModelLazy.value as DocumentNumberingViewModel
                // Empty text is passed on as a null prefix rather than as an empty string.
                val prefix = if (text.length != 0) text.toString() else null
                // The description goes into the dialog's numbering model, keeping its numbering type.
                val subject = viewModel.prefixSubject
                return androidx.compose.animation.b_2.f(FlowSchedulers.Companion, io.reactivex.rxjava3.core.Observable.fromCallable {
                    subject.value?.let { if (it.description != prefix) subject.onNext(it.copy(description = prefix)) }
                    Unit
                })
            }
            else -> throw IllegalArgumentException("no case " + caseIndex)
        }
    }
}
