package app.callbacks2

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.DescriptionResult
import io.reactivex.rxjava3.core.Observable

/**
 * A dialog's step over a result, chosen by [kind] on [target]. Kind 0 (BaseDocumentNumberingDialog's save):
 * a saved numbering becomes the document's numbering (androidx.navigation.g kind 1) and the stream answers
 * true, so the dialog closes; an empty text marks the text field and answers false; a failed save answers
 * false.
 */
class EventDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val dialog = target as BaseDocumentNumberingDialog
            when (val result = p1 as DescriptionResult) {
                is DescriptionResult.Success ->
                    (androidx.navigation.g(1, dialog, result).invoke(result) as Observable<*>).map { true }
                is DescriptionResult.EmptyDescription -> {
                    dialog.requireView().findViewById<TextInputLayout>(R.id.descriptionLayout)
                        ?.error = dialog.getString(R.string.common_error_required_field)
                    Observable.just(false)
                }
                else -> Observable.just(false)
            }
        }
        else -> throw IllegalArgumentException("no kind " + kind)
    }
}
