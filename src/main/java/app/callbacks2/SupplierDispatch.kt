package app.callbacks2

import androidx.navigation.fragment.findNavController
import com.torvifen.cassanova.lite.ui.fragment.WizardFragment

/**
 * Zero-argument counterpart of DispatchLambda. Each id computes and returns a value from its
 * target, and a wrong target type fails the cast. Case 3 (WizardFragment's navigation) is the case
 * the built code constructs; the others are kept out in SupplierDispatchUncalledCases.kt.
 */
class SupplierDispatch(
    /**
     * The receiver of the pending dispatch call. The meaning and the purpose of this argument
     * is defined by the callback's implementation.
     */
    val target: Any?,

    /**
     * An identifying code for the type of dispatch being performed - this will be one of the
     * integer codes defined by the particular callback implementation.
     */
    val id: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            3 -> return with(target as WizardFragment) { findNavController() }
        }
        throw IllegalArgumentException("no case $id")
    }
}
