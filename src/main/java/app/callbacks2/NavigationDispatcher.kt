/*
 * Implements four Rx and commons-io callback interfaces in one class. The kind fixed at
 * construction picks the branch in accept and apply, while run and getAsBoolean ignore it. Each
 * branch casts target to the type it expects, so a mismatched kind and target throws
 * ClassCastException. Several accept branches navigate with the Navigation component and pass
 * shared-element extras built from the target fragment's binding views.
 */
package app.callbacks2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.dialog.DeleteAlroVioDialog
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.ui.fragment.BaseHomeFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.ReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.ReceiptFragmentDirections
import org.apache.commons.io.function.IOBooleanSupplier
import org.apache.commons.io.input.UncheckedBufferedReader
import screens.FragmentEventMapper
import state.TransitionState

// Shared callback object: [kind] selects what is done with [target].
class NavigationDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
  io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.functions.Function<Any?, Any?>, io.reactivex.rxjava3.functions.Consumer<Any?>, IOBooleanSupplier {
  /**
   * Ignores kind: the target must always be a DeleteAlroVioDialog.
   */
  override fun run() {
    (target as DeleteAlroVioDialog).onAlroVioDeleted()
  }
  override
  fun
  /**
   * Kinds 9, 8, 7, 6, 5 and 2 have their own branches. Any other kind falls through to the same
   * cast and invoke as kind 9.
   */
  accept(t: Any?) {
    when (kind) {
      9 -> (target as androidx.navigation.s_2).invoke(t)
      // Navigates to the credit note destination, passing the bill from the fragment's own
      // navigation arguments.
      8 -> (target as ReceiptFragment).let { f ->
        (f.navControllerDelegate.value as NavController)
          .navigate(ReceiptFragmentDirections.ToCreditNote(f.args.bill))
      }
      7 -> (target as PrinterFragment).let { f ->
        var direction = ActionOnlyNavDirections(R.id.toPrinterPaymentMapFragment)
        // FragmentNavigatorExtras pairs each view with its transitionName. The destination needs
        // views with matching transition names for the shared-element animation to run.
        var extras = FragmentNavigatorExtras(
          Pair(f.binding.paymentsIcon, f.binding.paymentsIcon.transitionName),
          Pair(f.binding.paymentsTitle, f.binding.paymentsTitle.transitionName),
          Pair(f.binding.paymentsBackground, f.binding.paymentsBackground.transitionName),
          Pair(f.binding.paymentsContainer, f.binding.paymentsContainer.transitionName))
        (f.navControllerDelegate.value as NavController).navigate(direction, extras)
      }
      6 -> (target as androidx.work.impl.model.d).invoke(t)
      5 -> (target as EventDispatcher).invoke(t)
      2 -> 
        (target as BaseHomeFragment).let { f ->
          when (f.state.get()) {
            // Navigation happens only in IDLE. A call in any other state does nothing.
            TransitionState.IDLE -> {
              val extras = FragmentNavigatorExtras(
                Pair(f.binding.billBackground, f.binding.billBackground.transitionName),
                Pair(f.binding.billTotal, f.binding.billTotal.transitionName),
                Pair(f.binding.billTitle, f.binding.billTitle.transitionName),
                Pair(f.binding.billBadge, f.binding.billBadge.transitionName),
                Pair(f.binding.billContainer, f.binding.billContainer.transitionName)
              )
              // Passes null arguments and null NavOptions, so only the action's defaults and the
              // shared-element extras apply.
              f.navController.navigate(R.id.toBillDetail, null, null, extras)
            }
            else -> { }
          }
        }
      else -> (target as androidx.navigation.s_2).invoke(t)
    }
  }
  override
  fun
  /**
   * Kinds 4 and 11 share a branch. Any kind other than 1, 3, 4 and 11 goes to the lu.c cast. Kind
   * 1 returns whatever onDigitPressed returns for "9".
   */
  apply(t: Any?): Any? {
    return when (kind) {
      1 -> (target as KeypadDialog).keypadViewModel().onDigitPressed("9")
      3 -> (target as FragmentEventMapper).invoke(t)
      4 -> (target as androidx.navigation.s_2).invoke(t)
      11 -> (target as androidx.navigation.s_2).invoke(t)
      else -> (target as lu.c).invoke(t)
    }
  }
  override
  fun
  /**
   * Delegates to the static m of UncheckedBufferedReader, with target cast to that type.
   */
  getAsBoolean() : Boolean {
    return UncheckedBufferedReader.m(target as UncheckedBufferedReader)
  }
}
