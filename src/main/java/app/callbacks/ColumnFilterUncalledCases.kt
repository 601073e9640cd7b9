/*
 * Routes one stored target and an integer id through five functional interfaces, so a single
 * object can serve as predicate, consumer, function, object constructor or supplier. Each method
 * casts the target to the type that id expects and forwards the argument, so a mismatched target
 * and id fails with ClassCastException only when the method runs. accept and apply choose a branch
 * by id and send any unlisted id to a MultiEventHandler; construct, get and test do not branch on
 * the id at all.
 */
package app.callbacks

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import app.billing.ViewModelCallable
import app.callbacks2.BaseDocumentNumberingDialog
import app.shared.RepositoryTask
import app.ui.BaseScreenFragment
import app.ui.CallbackDispatcher
import app.ui.MultiEventHandler
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.keypaddialog.statemachine.entity.impl.InputCancelImpl
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.ui.fragment.BillDetailFragment
import com.torvifen.cassanova.lite.ui.fragment.CategoryFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomersFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.SettingsFragment
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel
import function.ThrowingConsumer
import function.ThrowingFunction
import function.ThrowingPredicate
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.input.UncheckedFilterInputStream
import reactive.source.CallableStream
import java.lang.reflect.Type

/**
 * Ids R8 merged into ColumnFilter besides apply's id 2 (BaseDocumentNumberingDialog's save): screen callbacks
 * that no file constructs and gson / commons-io roles over library-private lambdas. Kept out of the build.
 */
class ColumnFilterUncalledCases(@JvmField val target: Any?, @JvmField val id: Int) :
    ThrowingPredicate<Any?>, ObjectConstructor<Any?>, ThrowingFunction<Any?, Any?>, ThrowingConsumer<Any?>, IOSupplier<Any?> {

    /**
     * Returns nothing; the argument reaches the target only in the handler branches, while the
     * fragment branches ignore it.
     */
    override fun accept(o: Any?) {
        when (id) {
            // The NavController is read from navControllerLazy on each call and navigates by
            // R.id.toDeleteBillDialog with no arguments.
            4 -> {
                val fragment = target as BillDetailFragment
                val navController = fragment.navControllerLazy.value as NavController
                navController.navigate(ActionOnlyNavDirections(R.id.toDeleteBillDialog))
            }
            7 -> {
                val screen: BaseScreenFragment = target as CategoryFragment
                screen.goBack()
            }
            8 -> {
                val screen: BaseScreenFragment = target as CustomersFragment
                screen.goBack()
            }
            9 -> {
                val handler = target as MultiEventHandler
                handler.invoke(o)
            }
            10 -> {
                val handler = target as androidx.navigation.s_2
                handler.invoke(o)
            }
            11 -> {
                val handler = target as MultiEventHandler
                handler.invoke(o)
            }
            13 -> {
                val screen: BaseScreenFragment = target as PrinterFragment
                screen.prepareExit()
                screen.goBack()
            }
            else -> {
                val handler = target as MultiEventHandler
                handler.invoke(o)
            }
        }
    }

    /**
     * The result depends on the id: the handler's own return value in handler branches, and the
     * submit or subscribeOnIo result for ids 3 and 15.
     */
    override fun apply(o: Any?): Any? {
        return when (id) {
            3 -> {
                val dialog = target as KeypadDialog
                dialog.viewModel.stateMachine.submit(InputCancelImpl())
            }
            5 -> {
                val handler = target as MultiEventHandler
                handler.invoke(o)
            }
            6 -> {
                val dispatcher = target as CallbackDispatcher
                dispatcher.invoke(o)
            }
            12 -> {
                val handler = target as MultiEventHandler
                handler.invoke(o)
            }
            // The argument is unused here; the view model's themeRepository goes into a
            // RepositoryTask built with 2 and null, is wrapped as a CallableStream and is passed
            // to subscribeOnIo with ActionResult.Companion.
            15 -> {
                val fragment = target as SettingsFragment
                val themeRepository = fragment.viewModel.themeRepository
                val task = RepositoryTask(2, themeRepository, null)
                val stream = CallableStream(task)
                androidx.compose.animation.b_2.subscribeOnIo(ActionResult.Companion, stream)
            }
            else -> {
                val handler = target as MultiEventHandler
                handler.invoke(o)
            }
        }
    }

    /**
     * Ignores the id; the target must be a java.lang.reflect.Type, and likewise get below requires
     * an UncheckedFilterInputStream.Builder.
     */
    override fun construct(): Any? {
        return ConstructorConstructor.f(target as Type)
    }

    override fun get(): Any? {
        return UncheckedFilterInputStream.Builder.b(target as UncheckedFilterInputStream.Builder)
    }

    /**
     * The target is cast before the id is read, so a target that is not a BooleanCallback fails
     * for every id, and a non-Boolean result from invoke throws at the cast.
     */
    override fun test(o: Any?): Boolean {
        val predicate = target as BooleanCallback
        return when (id) {
            0 -> predicate.invoke(o) as Boolean
            else -> predicate.invoke(o) as Boolean
        }
    }
}
