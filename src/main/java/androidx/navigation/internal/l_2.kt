/*
 * Runs one of two callbacks chosen by the integer a, casting the captured b and the argument p1 to
 * the types that kind needs. Kind 1 takes a numbering part and schedules an update for its type
 * through the dialog's view model. Kind 2 takes a list of customer validation errors, then either
 * continues or flags fields and shows a message. Any other kind throws.
 */
package androidx.navigation.internal

import app.billing.NumberingPart
import billing.CustomerValidationError
import app.billing.DocumentNumberingUpdate
import app.callbacks.FlowSchedulers
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.fragment.CustomerFragment
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel
import app.callbacks2.BaseDocumentNumberingDialog

// Runs the lambda body selected by a, with b as its captured receiver.
class l_2(public final val b: Any?, public final val a: Int) :
  Function1<Any?, Any?> {
  /**
   * Kinds 1 (BaseDocumentNumberingDialog's numbering choice) and 2 (CustomerFragment's save result) are the kinds
   * this build constructs; the others are kept out in l_2UncalledCases.kt.
   */
  override operator fun invoke(p1: Any?): Any? = when(a) {
      1 -> {
        val dialog = b as BaseDocumentNumberingDialog
        val item = p1 as NumberingPart
        val viewModel = dialog.viewModelLazy.value as DocumentNumberingViewModel
        val documentNumberingType = item.type
        // fromCallable defers running the update until the Observable is subscribed, and
        // subscribeOnIo's return value becomes this kind's result.
        androidx.compose.animation.b_2.subscribeOnIo(FlowSchedulers.Companion, io.reactivex.rxjava3.core.Observable.fromCallable(DocumentNumberingUpdate(viewModel, documentNumberingType)))
      }
      2 -> {
        val fragment = b as CustomerFragment
        val errors = p1 as List<CustomerValidationError>
        // An empty list means validation passed, and no field errors are set.
        if (errors.isEmpty()) {
          fragment.onValidationPassed()
        } else {
          for (error in errors) {
            // Error values other than these two set no field error but still lead to the message
            // below.
            when (error) {
              CustomerValidationError.MISSING_DESCRIPTION ->
                fragment.binding.descriptionLayout.error = fragment.getString(R.string.common_error_required_field)
              CustomerValidationError.INVALID_DISTRICT ->
                fragment.binding.districtLayout.error = fragment.getString(R.string.common_error_invalid_field)
            }
          }
          // The message is shown once after every error is applied, not once per error.
          val coordinator = fragment.binding.coordinator
          fragment.showMessage(coordinator, R.string.common_check_errors)
        }
        // Kind 2 returns Unit on both paths.
        Unit
      }
      else -> throw IllegalArgumentException("no kind " + a)
    }
}
