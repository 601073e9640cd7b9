/*
 * Runs one of eleven single-argument bodies, chosen by actionIndex. The largest body turns
 * finished license work results into LicenseWorker.LicenseResult values and publishes the newest
 * one through LicenseWorker.resultSubject.
 */
package androidx.navigation

import androidx.navigation.internal.NavControllerImpl
import androidx.work.WorkInfo
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.lite.ui.worker.LicenseWorker
import app.payment.isUncollectedServices
import app.ui.ResultMapper
import app.util3.FilterHelper
import useractions.LicenseStatus
import zendesk.ui.state.ConfigState
import java.util.Date

/** Single-argument lambdas merged into one class; [actionIndex] selects the body that runs. */
class MixedActionLambdaD(@JvmField val actionIndex: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? =
    when (actionIndex) {
      0 -> NavGraphBuilder.a(p1 as NavDestination)
      1 -> NavControllerImpl.j(p1 as NavDestination)
      2 -> {
        // A missing KEY_EXPIRE_DATE gives a date at epoch 0 and a null expireDate. A missing
        // status counts as EXPIRED, while an unknown status name makes valueOf throw. An empty
        // list publishes nothing.
        FilterHelper.filter(p1 as List<WorkInfo>, ResultMapper(1))
          .map {
            val data = it.outputData
            LicenseWorker.LicenseResult(
              date = Date(data.getLong("KEY_EXPIRE_DATE", 0)),
              status = data.getString("KEY_STATUS")?.let { name -> LicenseStatus.valueOf(name) } ?: LicenseStatus.EXPIRED,
              expireDate = data.getLong("KEY_EXPIRE_DATE", -1).takeUnless { it < 0 }?.let { Date(it) }
            )
          }.maxByOrNull { it.date }
          ?.apply {
            // Publish only when the newest result differs from the current one
            val currentResult = LicenseWorker.resultSubject.current()
            // With no current result, each comparison is against null and so differs, which makes
            // the first result always published.
            if (currentResult?.date != date || currentResult?.status != status || currentResult?.expireDate != expireDate) {
              LicenseWorker.resultSubject.update(this)
            }
          }
        Unit
      }
      3 -> {
        p1 as String
        Unit
      }
      4 -> p1 as zendesk.messaging.android.internal.conversationscreen.j
			5 -> p1 as zendesk.ui.android.conversation.form.b_2
			6 -> (p1 as PaymentSumpUp).totalAmount
			7 -> (p1 as PaymentSumpUp).payment.isUncollectedServices
			8 -> p1 as ConfigState
      // Ignores the string and always returns "+".
      9 -> (p1 as String).let { "+" }
			else -> {
				p1 as Boolean
				Unit
			}
    }
}
