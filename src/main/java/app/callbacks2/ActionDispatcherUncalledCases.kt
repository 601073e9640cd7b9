/*
 * Dispatches one stored target to many callbacks. Which interface method is invoked (RxJava
 * Consumer, Action or Function, or commons-io IOFunction, IOPredicate or IOIntSupplier) picks a
 * group of branches, and kind picks the branch within accept and apply. Most branches cast target
 * to the exact class they expect. A target paired with the wrong kind is therefore not caught when
 * the object is built, but throws ClassCastException when the callback fires. run, test and
 * getAsInt ignore kind entirely.
 */
package app.callbacks2

import android.content.res.Resources
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton
import com.torvifen.cassanova.lite.ui.dialog.DeleteItemDialog
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.ui.fragment.AuthenticationFragment
import com.torvifen.cassanova.lite.ui.fragment.CompanyInfoFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeDepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterDepartmentMapFragment
import java.io.IOException
import java.io.RandomAccessFile
import org.apache.commons.io.filefilter.MagicNumberFileFilter
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOIntSupplier
import org.apache.commons.io.function.IOPredicate
import org.apache.commons.io.input.UncheckedBufferedReader
import screens.FragmentEventHandler

// Kinds and roles R8 merged into ActionDispatcher besides accept's kind 0 (BaseDocumentNumberingDialog's numbering
// options): screen callbacks that no file constructs (over members the screens lack, e.g. KeypadDialog.keypadViewModel())
// and commons-io roles over library-private lambdas. Kept out of the build.
class ActionDispatcherUncalledCases(@JvmField val target: Any, @JvmField val kind: Int) :
  io.reactivex.rxjava3.functions.Consumer<Any?>, io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.functions.Function<Any?, Any?>, IOFunction<Any?, Any?>, IOPredicate<Any?>, IOIntSupplier {
  /**
   * Any target other than a DeleteItemDialog makes this throw ClassCastException, whatever kind
   * is.
   */
  override fun run() {
    (target as DeleteItemDialog).onItemDeleted()
  }
  override
  fun
  apply(t: Any?): Any? {
    // Kinds 2 and 8 press fixed keys, "7" and "5", and ignore t. Every kind not listed, 0
    // included, reaches the else branch, which also requires t to be a RandomAccessFile.
    return when (kind) {
      13 -> (target as androidx.lifecycle.OneArgDispatcher).invoke(t)
      2 -> (target as KeypadDialog).keypadViewModel().onDigitPressed("7")
      
      9 -> (target as HomeItemsFragment).itemsViewModel().itemsSource.load()
  
      8 -> (target as HomeDepartmentsFragment).inputViewModel().onKeyPressed("5")
  
      7 -> {
        var action = target as androidx.navigation.internal.i_2
        action.invoke(t)
      }
      else -> MagicNumberFileFilter.a(target as MagicNumberFileFilter, t as RandomAccessFile)
    }
  }
  override
  fun
  accept(t: Any?) {
    when (kind) {
      // The login button and both inputs are disabled before the spinner is built, so none of them
      // can be changed while it shows.
      3 -> {
        (target as AuthenticationFragment).let { b ->
          b.binding.loginButton.isEnabled = false
          b.binding.usernameInput.isEnabled = false
          b.binding.passwordInput.isEnabled = false
          var newButton: MaterialButton = b.binding.loginButton
          var progress: u1.k = u1.k()
          // -1 is stored in d and then read back as the single spinner color, so the color-scheme
          // call below receives one color.
          progress.d = -1
          var r : Resources = newButton.context.resources
          var colorSchemeColors : IntArray
          var spinnerColor = progress.d
          if (spinnerColor != null)
            colorSchemeColors = intArrayOf(spinnerColor)
          else
            colorSchemeColors = intArrayOf()
          var p = CircularProgressDrawable(newButton.context)
          p.setStyle(CircularProgressDrawable.DEFAULT)
          if (colorSchemeColors.isNotEmpty()) {
            p.setColorSchemeColors(*colorSchemeColors)
          }
          // A value of -1 in b or c leaves the drawable's own radius or stroke width in place.
          if (progress.b != -1) {
            p.setCenterRadius(progress.b.toFloat())
          }
          if (progress.c != -1) {
            p.setStrokeWidth(progress.c.toFloat())
          }
          // The bounds are a square of twice radius plus stroke. A radius of 7.5 and a stroke of
          // 2.5 give s = 10 and bounds 0,0 to 20,20; toInt truncates any fraction.
          var s = (p.centerRadius + p.strokeWidth).toInt()
          p.setBounds(0, 0, s * 2, s * 2)
          bn.m1_2.j(newButton, p, progress)
        }
      }
      // Kinds 4 and 5 run the same handler, as do kind 11 and every unlisted kind.
      4 -> (target as FragmentEventHandler).invoke(t)
      5 -> (target as FragmentEventHandler).invoke(t)
      6 -> (target as CompanyInfoFragment).onDataChanged()
      10 -> (target as CallbackDispatcher).invoke(t)
      11 -> (target as androidx.lifecycle.OneArgDispatcher).invoke(t)
      12 -> (target as PrinterDepartmentMapFragment).onDataChanged()
      else -> (target as androidx.lifecycle.OneArgDispatcher).invoke(t)
    }
  }
  @Throws(IOException::class)
  override
  fun
  test(t: Any?) : Boolean {
    return org.apache.commons.io.function.r0_2.l(target, t)
  }
  override
  fun
  getAsInt() : Int {
    return UncheckedBufferedReader.e(target as UncheckedBufferedReader)
  }
}
