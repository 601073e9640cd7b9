/*
 * Bundles several unrelated one-argument callbacks into one Function1 class and picks the body by
 * the index fixed at construction. Each branch first casts its argument to the type that index
 * expects, so a mismatched or null argument throws there before any work is done. Branches 2, 5
 * and 6 then ignore the value and return a constant.
 */
package androidx.navigation

import androidx.navigation.internal.NavControllerImpl
import app.billing.Result
import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.lite.ui.worker.LicenseWorker
import mappers.ResultMappers
import payments.isCollected

/** Single-argument function whose behaviour is selected by [index]. */
class IndexedLambda(@JvmField val index: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any {
        when(index) {
            0 -> return NavOptionsBuilder.a(arg as PopUpToBuilder)

            1 -> return NavControllerImpl.m(arg as NavDestination)

            2 -> {
                arg as Unit
                return false
            }

            3 -> {
                val result = arg as LicenseWorker.LicenseResult
                return ResultMappers.fromLicenseResult(result)
            }

            4 -> {
                val payment = (arg as PaymentSumpUp).payment
                return isCollected(payment)
            }

            5 -> {
                arg as DepartmentSumpUp
                return true
            }

            6 -> {
                arg as Unit
                return Result.Success(Unit)
            }
            else -> {
                arg as zendesk.ui.android.conversation.articleviewer.articleheader.b_2.a_2
                return Unit
            }
        }
    }
}
