package androidx.navigation.internal

import app.billing.NumberingPart
import app.billing.DocumentNumberingUpdate
import app.callbacks.FlowSchedulers
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel
import app.callbacks2.BaseDocumentNumberingDialog

// Runs the lambda body selected by a, with b as its captured receiver.
class l_2(public final val b: Any?, public final val a: Int) :
  Function1<Any?, Any?> {
  /**
   * Kind 1 (BaseDocumentNumberingDialog's numbering choice) is the kind this build constructs; the others are
   * kept out in l_2UncalledCases.kt.
   */
  override operator fun invoke(p1: Any?): Any? = when(a) {
      1 -> {
        val dialog = b as BaseDocumentNumberingDialog
        val item = p1 as NumberingPart
        val viewModel = dialog.viewModelLazy.value as DocumentNumberingViewModel
        val documentNumberingType = item.type
        androidx.compose.animation.b_2.f(FlowSchedulers.Companion, io.reactivex.rxjava3.core.Observable.fromCallable(DocumentNumberingUpdate(viewModel, documentNumberingType)))
      }
      else -> throw IllegalArgumentException("no kind " + a)
    }
}
