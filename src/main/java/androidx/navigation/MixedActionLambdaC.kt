/*
 * Runs one of fourteen single-argument bodies, chosen by actionIndex, after casting the argument
 * to the type each body expects. Besides the cast-only bodies, it configures a Json builder, tests
 * payment kinds and maps an OptionResult into a billing Result.
 */
package androidx.navigation

import androidx.navigation.internal.NavControllerImpl
import app.article.ArticleAttachmentItem
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap
import app.payment.isCashOrBankCheck
import app.billing.ErrorKind
import app.billing.Result
import option.OptionResult
import useractions.UserAction
import app.payments.PaymentType
import syvator.ConversationListScreenConfig
import json.AnySerializer
import json.DateSerializer
import json.LocalDateTimeSerializer
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import java.time.LocalDateTime
import java.util.Date

/** Single-argument lambdas merged into one class; [actionIndex] selects the body that runs. */
class MixedActionLambdaC(@JvmField val actionIndex: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? =
    when (actionIndex) {
      0 -> NavGraph.Companion.a(p1 as NavDestination)
      1 -> NavControllerImpl.d(p1 as NavBackStackEntry)
			2 -> {
				p1 as ArticleAttachmentItem
				Unit
			}
			3 -> {
				// Accepts only Unit and always answers false.
				p1 as Unit
				false
			}
			4 -> {
				p1 as String
				Unit
			}
			5 -> {
				p1 as String?
				Unit
			}
      6 -> {
        p1 as Boolean
        Unit
      }
			// The resulting Json writes default values and omits null-valued properties when
			// encoding. It accepts unknown keys and lenient input, and resolves LocalDateTime,
			// Date and Any through contextual serializers.
			7 -> (p1 as JsonBuilder).let {
        it.encodeDefaults = true
        it.ignoreUnknownKeys = true
        it.explicitNulls = false
        it.isLenient = true
        it.serializersModule = SerializersModule {
          contextual(LocalDateTime::class, LocalDateTimeSerializer)
          contextual(Date::class, DateSerializer)
          contextual(Any::class, AnySerializer)
        }
      }
			8 -> (p1 as AlroVioMap).let { it.getPaymentType() == PaymentType.CASHCARD }
			9 -> (p1 as PaymentSumpUp).payment.isCashOrBankCheck
			// Ignores the string and always returns " (".
			10 -> (p1 as String).let { " (" }
			11 -> {
				p1 as String
				Unit
			}
      // A Failure's value must be a UserAction, otherwise the cast throws. Its name becomes the
      // message of an AUTHENTICATION_FAILED error. A Success becomes Result.Success(Unit).
      12 -> (p1 as OptionResult).let {
        when (it) {
          is OptionResult.Failure<*> -> Result.Error(ErrorKind.AUTHENTICATION_FAILED, (it.value as UserAction).name)
          is OptionResult.Success<*> -> Result.Success(Unit)
          else -> throw NoWhenBranchMatchedException()
        }
      }
      else -> p1 as ConversationListScreenConfig
    }
}
