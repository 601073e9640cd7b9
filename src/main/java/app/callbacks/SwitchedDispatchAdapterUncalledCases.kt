/*
 * One object serves as both an RxJava Consumer and an RxJava Function over one delegate, and
 * branch picks the behaviour in each. accept acts on branches 12, 15 and a default; apply acts on
 * branches 0, 3, 4, 11 and a default. The same branch number means different things in the two
 * methods. An unlisted branch falls into that method's else and needs its default delegate type.
 */
package app.callbacks

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.auth.AuthenticateCallable
import app.billing.ViewModelCallable
import app.callbacks2.BaseDocumentNumberingDialog
import app.ui.BillPaymentsReceiptFragment
import app.ui.ResultMapper
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.ui.fragment.AuthenticationFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeDepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterDepartmentMapFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment

/**
 * Kinds R8 merged into SwitchedDispatchAdapter besides apply's kind 6: screen callbacks that no file constructs
 * (some over members the screens lack, e.g. KeypadDialog.keypad(), HomeDepartmentsFragment.keypad()). Kept out of the build.
 */
class SwitchedDispatchAdapterUncalledCases(
    @JvmField val delegate: Any,
    @JvmField val branch: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * Returns nothing, so each branch acts only through the delegate or navigation.
     */
    override fun accept(o: Any) {
        when (branch) {
            12 -> (delegate as androidx.navigation.internal.i_2).invoke(o)
            15 -> {
                val fragment = delegate as PrinterFragment
                val directions = ActionOnlyNavDirections(R.id.toPrinterDepartmentMapFragment)
                // Four views go into shared-element transitions, each keyed by its own
                // transitionName.
                val extras = FragmentNavigatorExtras(
                    fragment.binding.icon to fragment.binding.icon.transitionName,
                    fragment.binding.title to fragment.binding.title.transitionName,
                    fragment.binding.background to fragment.binding.background.transitionName,
                    fragment.binding.content to fragment.binding.content.transitionName,
                )
                fragment.navController.navigate(directions, extras)
            }
            else -> (delegate as androidx.lifecycle.t_2).invoke(o)
        }
    }

    /**
     * The !! after the when makes a null result from any branch throw NullPointerException.
     */
    override fun apply(o: Any): Any {
        return when (branch) {
            0 -> (delegate as ValueFactory).invoke(o)
            3 -> (delegate as KeypadDialog).keypad().press("8")
            4 -> {
                val fragment = delegate as AuthenticationFragment
                val viewModel = fragment.viewModel
                // Username and password are read from the inputs at call time, so each emission
                // uses their current text.
                val username = fragment.binding.usernameInput.text.toString()
                val password = fragment.binding.passwordInput.text.toString()
                val repository = viewModel.authenticationRepository
                wi.g(AuthenticateCallable(username, password, repository)).h()
            }
            11 -> (delegate as HomeDepartmentsFragment).keypad().type("6")
            else -> {
                val fragment = delegate as PrinterDepartmentMapFragment
                val departmentMapping = fragment.departmentMapping
                // every department must have a printer before the mapping is saved
                if (departmentMapping.any { it.printer == null }) {
                    // If any department has no printer, false is emitted and nothing is
                    // dispatched. An empty mapping passes this check, because any is false on an
                    // empty list.
                    return io.reactivex.rxjava3.core.Observable.just(false)
                }
                val viewModel = fragment.viewModel
                // The mapping goes to the printer machine as a MapDepartments command, and the
                // resulting source is mapped through ResultMapper kind 0.
                val source = viewModel.machine.dispatch(PrinterMachine.Command.MapDepartments(departmentMapping))
                source.map(androidx.compose.ui.graphics.colorspace.RxCancellableCallback(ResultMapper(0), 11))
            }
        }!!
    }
}
