package app.callbacks

import app.payment.isCashOrBankCheck
import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import kotlinx.serialization.json.JsonBuilder
import timing.TimeInterval

/**
 * Kinds R8 merged into app.callbacks.MultiCaseFunction besides the else kind (8: ArticleHeaderState's onUrlClick,
 * the one kind a file constructs): callbacks that no file constructs (a BaseProcedure with `data`, timing.TimeInterval and
 * the messaging SDK's R8-named UI internals exist nowhere). Kept out of the build.
 */
class MultiCaseFunctionUncalledCases(val caseIndex: Int): Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {

            0 -> {
                value as BaseProcedure
                return value.data != null
            }

            1 -> {
                value as zendesk.ui.android.conversation.articleviewer.articleheader.b_2.a_2
                return Unit
            }

            2 -> {
                value as PaymentSumpUp
                return value.totalAmount
            }

            3 -> {
                value as PaymentSumpUp
                return value.payment.isCashOrBankCheck
            }

            4 -> {
                value as DepartmentSumpUp
                return true
            }
            5 -> {
                value as zendesk.ui.android.common.loadmore.a_2
                return value
            }

            6 -> {
                val builder = value as JsonBuilder
                builder.ignoreUnknownKeys = true
                return Unit

            }
            7 -> {
                value as TimeInterval
                return value.time < 2000L
            }

            else -> throw IllegalArgumentException("no kind " + caseIndex)
        }
    }
}
