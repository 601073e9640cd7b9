/*
 * One adapter object fills many callback roles at once. Which code runs depends on the interface
 * method the framework or library calls, and, for apply and accept(action), also on kind. Each
 * method casts target to the type its role needs, so a wrong target type throws ClassCastException
 * only when that method is called. The other methods either delegate to helpers of the libraries
 * whose interfaces the class implements, or handle a content-picker activity result, search view
 * insets, a conversation screen event and a customer country change.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.FragmentNavigatorExtras

import com.google.android.material.search.SearchView
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.hbb20.CountryCodePicker
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputCancelImpl
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.ui.fragment.BaseHomeFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomerFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeDepartmentsFragment

import java.util.function.BooleanSupplier

import org.apache.commons.io.function.IOBooleanSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.q1
import org.apache.commons.io.input.UncheckedFilterReader
import org.apache.commons.io.output.UncheckedFilterWriter

import payment.FunctionDispatcher
import app.payment2.ProcedureState

import zendesk.messaging.android.internal.conversationscreen.ConversationFragment

/**
 * What R8 merged into app.callbacks.CallbackAdapter besides apply's kind 6: screen callbacks that no file constructs,
 * and library roles (commons-io IOBooleanSupplier/IOTriConsumer, gson ObjectConstructor, the country picker and search
 * view listeners, the messaging SDK's callbacks). Kept out of the build.
 */
class CallbackAdapterUncalledCases(val target: Any?, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any?>, OnApplyWindowInsetsListener, ObjectConstructor<Any?>, io.reactivex.rxjava3.functions.Function<Any?, Any?>,
    CountryCodePicker.i_2, ActivityResultCallback<Any?>, `is`.y_2, IOBooleanSupplier, IOTriConsumer<Any?, Any?, Any?> {
    override fun andThen(after: IOTriConsumer<in Any?, in Any?, in Any?>): IOTriConsumer<Any?, Any?, Any?> {
        return q1.a(this, after)
    }

    /**
     * apply picks its branch by kind. Kinds 3, 9 and 10 expect the invoked function to return an
     * ObservableSource, and kind 12 expects a List; the cast fails at once if something else comes
     * back.
     */
    override fun apply(p1: Any?): Any? {
        when (kind) {
            3 -> {
                return (target as androidx.navigation.g).invoke(p1) as io.reactivex.rxjava3.core.ObservableSource<*>
            }
            4 -> {
                val dialog = target as KeypadDialog
                // Kind 4 ignores p1 and always sends the same key, "1", to the keypad view model.
                return dialog.viewModel.input("1")
            }
            8 -> {
                val fragment: BaseHomeFragment = target as HomeDepartmentsFragment
                // Kind 8 also ignores p1 and sends a fresh cancel input to the keypad state
                // machine of a departments home fragment.
                return fragment.viewModel.keypadMachine.process(InputCancelImpl())
            }
            9 -> {
                return (target as FunctionAdapter).invoke(p1) as io.reactivex.rxjava3.core.ObservableSource<*>
            }

            10 -> {
                return (target as FunctionAdapter).invoke(p1) as io.reactivex.rxjava3.core.ObservableSource<*>
            }

            12 -> return (target as FunctionDispatcher).invoke(p1) as List<*>
        }
        // Every kind without its own branch ends here, and the result must be a
        // AlroVioResult.
        return (target as FunctionDispatcher).invoke(p1) as AlroVioResult
    }

    override fun accept(p1: Any?, p2: Any?, p3: Any?) {
        // The three-argument accept treats p1 as a nullable string and p2, p3 as non-null ints, so
        // a null in p2 or p3 fails at the cast.
        UncheckedFilterWriter.e(target as UncheckedFilterWriter, p1 as String?, p2 as Int, p3 as Int)
    }

    override fun asBooleanSupplier(): BooleanSupplier {
        return org.apache.commons.io.function.s_2.a(this)
    }

    /**
     * Only RESULT_OK is handled; any other result code returns without calling a callback. A
     * single picked URI in data takes priority over a multi-item clipData. When both are missing,
     * nothing is called.
     */
    override fun onActivityResult(p1: Any?) {
        val callback = target as `is`.e
        val onError = callback.d
        val onSuccess = callback.c
        val context = callback.e_3
        val result = p1 as ActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            val intentData: Uri? = result.data?.data
            val clipData = result.data?.clipData
            if (intentData != null) {
                val encodedFiles = ci.c.h(`is`.a_2.a(context, intentData))
                // onSuccess is called before the upload listener is checked. If that listener is
                // null, both onSuccess and onError end up running for the same result.
                onSuccess.invoke(ci.c.h(intentData))
                val uploadListener = callback.j
                if (uploadListener != null) {
                    uploadListener.invoke(encodedFiles)
                    return
                }
                onError.invoke()
                return
            }
            if (clipData != null) {
                val count: Int = clipData.itemCount
                val encodedFiles = ArrayList<ft.i_2>()
                for (i in 0 until count) {
                    // Each clip item must carry a URI, since the !! throws otherwise. A
                    // persistable read permission is taken before the file is processed, so access
                    // outlasts this result; this step is skipped if contentResolver is null.
                    val fileUri = clipData.getItemAt(i).uri!!
                    context.contentResolver?.takePersistableUriPermission(
                        fileUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    encodedFiles.add(`is`.a_2.a(context, fileUri))
                }
                // onSuccess receives URIs parsed from the processed entries, one per clip item and
                // in clip order.
                val uriList = encodedFiles.map { Uri.parse(it.a) }
                onSuccess.invoke(uriList)
                val uploadListener = callback.j
                if (uploadListener != null) {
                    uploadListener.invoke(encodedFiles)
                    return
                }
                onError.invoke()
            }
        }
    }

    override fun construct(): Any? {
        return ConstructorConstructor.n(target as String?)
    }

    override fun onApplyWindowInsets(
        p1: View,
        p2: WindowInsetsCompat
    ): WindowInsetsCompat {
        return SearchView.h(target as SearchView, p1, p2)
    }

    /**
     * When the fragment has no message event listener, nothing is forwarded. Otherwise uri and
     * source are passed on, together with a value built from all three arguments and the fragment.
     */
    override fun b(uri: String, size: qr.b_2, source: nq.c) {
        val fragment = target as ConversationFragment
        val messageEventListener = fragment.e_3
        if (messageEventListener == null) {
            fs.MessagingLogger.INSTANCE
        }
        if (messageEventListener != null) {
            messageEventListener.b(uri, source, ls.b_2(source, fragment, uri, size, 0))
        }
    }

    override fun getAsBoolean(): Boolean {
        return UncheckedFilterReader.h(target as UncheckedFilterReader)
    }

    /**
     * Only kind 5 runs screen code here. Kind 0 and every other kind pass action to a
     * FunctionAdapter target.
     */
    override fun accept(action: Any?) {
        when (kind) {
            0 -> {
                (target as FunctionAdapter).invoke(action)
            }
            5 -> {
                val fragment = target as BaseHomeFragment
                // Navigation happens only while the procedure state is IDLE, so a click during a
                // running procedure is dropped, not queued.
                if (fragment.state.get() == ProcedureState.IDLE) {
                    // Shared-element transition into the bill payments screen
                    val extras = FragmentNavigatorExtras(
                        fragment.binding.billBackground to fragment.binding.billBackground.transitionName,
                        fragment.binding.billTitle to fragment.binding.billTitle.transitionName,
                        fragment.binding.billTotal to fragment.binding.billTotal.transitionName,
                        fragment.binding.billDivider to fragment.binding.billDivider.transitionName,
                        fragment.binding.payButton to fragment.binding.payButton.transitionName,
                        fragment.binding.cartBadge to fragment.binding.cartBadge.transitionName,
                        fragment.binding.billContainer to fragment.binding.billContainer.transitionName
                    )
                    // Each bill view is paired with its own transitionName, the name the
                    // destination screen's matching view must carry for the shared-element
                    // transition.
                    fragment.navController.navigate(R.id.toBillPaymentsFragment, null, null, extras)
                }
            }
            else -> {
                (target as FunctionAdapter).invoke(action)
            }
        }
    }

    /**
     * a() writes the country code selected in the fragment's picker onto the current customer. It
     * then emits the same customer object again so that subscribers see the change. When no
     * customer is held, it does nothing.
     */
    override fun a() {
        val fragment = target as CustomerFragment
        val customerSubject = fragment.viewModel.customerSubject

        val subject = customerSubject.subject
        val value = subject.w()

        if (value != null) {
            val customer = value as Customer
            customer.setCountry(fragment.binding.countryCodePicker.selectedCountryNameCode)
            subject.b(value)
        }
    }

}
