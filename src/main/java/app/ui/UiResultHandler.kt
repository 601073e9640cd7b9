package app.ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.billing.TaxValidationError
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.fragment.TaxFragment

/**
 * Callback shared by several screens; [kind] selects the handling applied to [target].
 */
public class UiResultHandler(public val target: Any?, public val kind: Int) : (Any?) -> Any? {

	/**
	 * kind decides how both target and value are cast. A mismatched pair throws
	 * ClassCastException. Kind 7 (the VAT form's save result) is the kind the built code
	 * constructs; the others are kept out in UiResultHandlerUncalledCases.kt.
	 */
	override fun invoke(value: Any?): Any? {
		when (kind) {
			7 -> {
				val fragment = target as TaxFragment
				val list = value as List<*>
				// An empty error list means validation passed, so the screen closes. Errors for
				// the same field overwrite each other, so the last one in the list wins on
				// natureLayout and atecoCodeLayout.
				if (list.isEmpty()) {
					fragment.goBack()
				} else {
					for (error in list) {
						when (error as TaxValidationError) {
							TaxValidationError.MISSING_VALUE ->
								fragment.binding.valueLayout.error =
									fragment.getString(R.string.common_error_required_field)
							TaxValidationError.MISSING_DESCRIPTION ->
								fragment.binding.descriptionLayout.error =
									fragment.getString(R.string.common_error_required_field)
							TaxValidationError.MISSING_NATURE ->
								fragment.binding.natureLayout.error =
									fragment.getString(R.string.common_error_required_field)
							TaxValidationError.NOT_NECESSARY_NATURE ->
								fragment.binding.natureLayout.error =
									fragment.getString(R.string.common_error_invalid_field)
							TaxValidationError.INVALID_ATECO_CODE ->
								fragment.binding.atecoCodeLayout.error =
									fragment.getString(R.string.common_error_invalid_field)
							TaxValidationError.MISSING_ATECO_CODE ->
								fragment.binding.atecoCodeLayout.error =
									fragment.getString(R.string.common_error_required_field)
						}
					}
					val coordinator: CoordinatorLayout = fragment.binding.coordinator
					// A single snackbar is shown after all fields are marked, not one per error.
					fragment.showSnackbar(coordinator, R.string.common_check_errors)
				}
				return Unit
			}
			else -> throw IllegalArgumentException("no kind " + kind)
		}
	}
}
