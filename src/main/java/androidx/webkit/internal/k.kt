/*
 * Runs one of three tasks chosen by kind. Kinds 0 and 1 hand the target to
 * JavaScriptReplyProxyImpl.a and IdGenerator.b. Any other kind checks which payment app is
 * installed for an AlroVioConfigurationStep and returns a Result.
 */
package androidx.webkit.internal

import androidx.work.impl.utils.IdGenerator
import billing.ApplicationTask
import app.billing.ErrorKind
import app.billing.Result
import app.callbacks.SwitchedConsumerAdapter
import app.callbacks.TaggedCallback
import com.torvifen.cassanova.lite.common.wizard.steps.AlroVioConfigurationStep
import devices.isPaxInstalled
import devices.isSmartposInstalled
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

/**
 * Shared callable body; [kind] selects which of the bundled tasks runs on [target].
 */
class k(val target: Any?, val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        return when (kind) {
            0 -> JavaScriptReplyProxyImpl.a(target as JsReplyProxyBoundaryInterface)
            1 -> IdGenerator.b(target as IdGenerator)
            else -> {
                val step = target as AlroVioConfigurationStep
                try {
                    val application = step.application
                    val storageHandle = step.storageHandle
                    // Smartpos is checked first, so when both apps are installed only the smartpos
                    // chain runs. Each chain starts from a callable deferred by
                    // Observable.fromCallable and ends by casting its value to Result.
                    if (application.isSmartposInstalled()) {
                        val source = io.reactivex.rxjava3.core.Observable.fromCallable(ApplicationTask(application, 1))
                        val flatMapped = source.i(
                            SwitchedConsumerAdapter(androidx.work.impl.model.d(storageHandle, 17), 20)
                        )
                        flatMapped.map(androidx.core.view.w_2(androidx.navigation.a_2(12), 18)).c() as Result<*>
                    } else if (application.isPaxInstalled()) {
                        val source = io.reactivex.rxjava3.core.Observable.fromCallable(androidx.work.impl.k(application, 4))
                        val flatMapped = source.i(
                            TaggedCallback(androidx.navigation.internal.l_2(storageHandle, 11), 21)
                        )
                        flatMapped.map(androidx.activity.result.RxFunctionAdapter(androidx.navigation.a0_2(6), 27)).c() as Result<*>
                    } else {
                        // With neither app installed, the step succeeds without doing anything.
                        Result.Success(Unit)
                    }
                } catch (ex: Exception) {
                    Result.Error(ErrorKind.UNKNOWN_ERROR, ex.message)
                }
            }
        }
    }
}
