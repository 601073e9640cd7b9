/*
 * Packs unrelated one-argument callbacks into one Function1 and chooses the branch by the index
 * set at construction; the BillMachine constructor ignores its argument and selects branch 6.
 * Branch 7 and the final branch throw a Throwable when the held value is null, so their callers
 * get either a value or an error. Branch 5 configures TLS on the object it is given, branch 6
 * looks up the selected bill item, and the rest map payments, strings and units to fixed or
 * derived values.
 */
package androidx.navigation

import android.content.Context
import androidx.navigation.internal.NavControllerImpl
import app.billing.Result
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.repository.ThemeRepository
import app.payment2.BillHolder
import app.payment2.ValueHolder
import optional.Absent
import optional.Present
import payments.isCashOrBankCheck
import ssl.SslSetupLambda
import streams.ValueStream
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** Single-argument function whose behaviour is selected by [index]. */
class RethrowingIndexedLambda(@JvmField val index: Int) : Function1<Any?, Any?> {

    constructor(machine: BillMachine) : this(6)

    override fun invoke(arg: Any?): Any? {
        when(index) {
            0 -> return ActivityNavigator.c(arg as Context)

            1 -> return NavOptionsBuilder.c(arg as PopUpToBuilder)

            2 -> return NavControllerImpl.k(arg as NavDestination)

            3 -> {
                arg as Unit
                return true
            }

            4 -> {
                arg as Double
                return Unit
            }

            5 -> {
                val engine = arg as tg.b_2
                // The factory uses the platform's default algorithm and, because it is initialised
                // with a null KeyStore, the default trusted certificates. first() throws if the
                // factory yields no X509TrustManager.
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(null as KeyStore?)
                val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
                val sslContext = SSLContext.getInstance("TLS")
                // The same trust manager goes both into the context and into the setup lambda, so
                // both refer to one instance.
                sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                val setup = SslSetupLambda(1, sslContext, trustManager)
                // Chains the SSL setup after the engine's previous configuration block.
                val previousConfig = engine.a_5
                engine.a_5 = tg.c(previousConfig as Function1<*, *>, setup)
                return Unit
            }

            6 -> {
                val bill = (arg as BillHolder).bill
                val items = bill.items
                // The item is picked by the bill's selected index. A null item list, an
                // out-of-range index (getOrNull returns null) or a null entry all yield Absent;
                // for example, index 3 on a two-item list gives Absent.
                if (items != null) {
                    val item = items.getOrNull(BillMachine.selectedItemIndex(bill))
                    if (item != null) {
                        return ValueStream.of(Present(item))
                    }
                }
                return ValueStream.of(Absent.INSTANCE)
            }

            7 -> {
                val result = (arg as ValueHolder<*>).value as AlroVioResult?
                return result ?: throw Throwable()
            }

            8 -> return (arg as PaymentSumpUp).totalAmount

            9 -> {
                val payment = (arg as PaymentSumpUp).payment
                return isCashOrBankCheck(payment)
            }

            10 -> {
                arg as String
                return ")"
            }

            11 -> {
                arg as String
                return Unit
            }

            12 -> {
                arg as Unit
                return Result.Success(Unit)
            }
            13 -> return tq.e.g(arg as ir.k)
            else -> {
                val theme = (arg as ValueHolder<*>).value as ThemeRepository.Theme?
                return theme ?: throw Throwable()
            }
        }
    }
}
