/*
 * Maps one argument to a result chosen by selector, with no captured target. Each case casts the
 * argument to the type it expects, so a mismatched argument throws ClassCastException.
 */
package androidx.navigation

import android.content.Context
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.work.ListenableWorker
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.lite.ui.worker.LicenseWorker
import app.payment2.ValueHolder
import java.util.Date
import payment.isFidelityCard
import useractions.LicenseStatus

class OneArgMapDispatcher(
    val selector: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(argument: Any?): Any? = when (selector) {
        0 -> NavDeepLinkBuilder.b(argument as Context)
        1 -> NavBackStackEntryImpl.a(argument as CreationExtras)
        2 -> {
            // The string is only type-checked. This case returns false and case 4 returns Unit.
            argument as String
            fs.MessagingLogger.INSTANCE
            false
        }
        3 -> {
            argument as Unit
            true
        }
        4 -> {
            argument as String
            fs.MessagingLogger.INSTANCE
            Unit
        }
        // Stamps the result with the current time. The pair gives status and date, and either may
        // be null.
        5 -> {
            val pair = argument as Pair<*, *>
            ListenableWorker.Result.success(
                LicenseWorker.LicenseResult(Date(), pair.first as LicenseStatus?, pair.second as Date?).toData()
            )
        }
        6 -> argument as ku.a_2
        // A null held value throws a bare Throwable instead of yielding null.
        7 -> (argument as ValueHolder<*>).value as AlroVioResult? ?: throw Throwable()
        8 -> (argument as PaymentSumpUp).totalAmount
        9 -> isFidelityCard((argument as PaymentSumpUp).payment)
        else -> {
            val builder = argument as qn.a_2
            val annotations = emptyList<Annotation>()
            val stringDescriptor = sn.e2_2.a
            builder.a("requestID", stringDescriptor, annotations)
            builder.a("service", stringDescriptor, annotations)
            builder.a("body", tf.i_2.serializer().descriptor, annotations)
            Unit
        }
    }
}
