/*
 * Turns the result Intent of an app-to-app card payment into a TransactionResult. A cancel code, a
 * missing Intent and every status other than CONFIRMED become an ErrorResult with a localized
 * message. For CONFIRMED, the amount and circuit id extras are read, the id is matched against
 * rows from a content provider to find a description, and a SuccessResult is built.
 */
package app.payment2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.procedure.PaxPayDeskStep.TransactionResult
import app.procedure.PaxPayDeskStep.TransactionResult.ErrorResult
import app.procedure.PaxPayDeskStep.TransactionResult.SuccessResult
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.common.PaxPayDeskHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.Callable

class AppToAppResultCallable(
    private val requestCode: Int,
    private val helper: PaxPayDeskHelper,
    private val data: Intent?,
) : Callable<TransactionResult> {

	/**
	 * Checks run in order: cancel code, then null Intent, then status string, so a cancelled
	 * result reports as canceled even when an Intent is present.
	 */
	override fun call(): TransactionResult {
		val context = helper.application

		if (requestCode == Activity.RESULT_CANCELED) {
			return ErrorResult(context.getString(R.string.pax_pay_desk_error_canceled))
		}

		if (data == null) {
			return ErrorResult(context.getString(R.string.pax_pay_desk_error_unknown))
		}

		// A null or unlisted status falls through to the final else and yields the generic unknown
		// error.
		val result = data.getStringExtra("APP_TO_APP_RESULT")
		if (result == "AUTHORIZED") return ErrorResult(context.getString(R.string.pax_pay_desk_error_unknown))
		else if (
			result == "AUTH_FAILURE" ||
			result == "AUTH_PENDING" ||
			result == "AUTH_TIMEOUT" ||
			result == "CANCELED" ||
			result == "CANC_FAILURE" ||
			result == "CANC_PENDING" ||
			result == "CANC_TIMEOUT" ||
			result == "CONF_FAILURE" ||
			result == "CONF_PENDING" ||
			result == "CONF_TIMEOUT"
		) return ErrorResult(context.getString(R.string.pax_pay_desk_error_negative_outcome))
		else if (
			result == "REFUNDED" ||
			result == "REFUND_FAILURE" ||
			result == "REFUND_PENDING" ||
			result == "REFUND_TIMEOUT"
		) return ErrorResult(context.getString(R.string.pax_pay_desk_error_unknown))
		else if (result == "APP_NOT_INITIALIZED") return ErrorResult(context.getString(R.string.pax_pay_desk_error_app_not_configured))
		else if (result == "INVALID_DATA") return ErrorResult(context.getString(R.string.pax_pay_desk_error_invalid_data))
		else if (result == "UNDEFINED") return ErrorResult(context.getString(R.string.pax_pay_desk_error_connection_error))
		else if (result == "CONFIRMED") {
			// The amount arrives as hundredths: "1234" becomes 1234.00, and dividing by 100
			// truncated to two places gives 12.34; a missing extra returns the unknown error.
			val finalAmount = data.getStringExtra("APP_TO_APP_AMOUNT")?.let { BigDecimal(it).setScale(2).divide(BigDecimal(100), 2, RoundingMode.DOWN) }
				?: return ErrorResult(context.getString(R.string.pax_pay_desk_error_unknown))
			// The circuit id is both the token returned in SuccessResult and the key looked up in
			// the provider rows.
			val panToken = data.getStringExtra("APP_TO_APP_CIRCUIT_ID")
				?: return ErrorResult(context.getString(R.string.pax_pay_desk_error_unknown))
			// Read the payment circuits exposed by the payment app
			val uri = Uri.parse("content://eu.sia.gt.client.apptoapp.paymentData")
			val cursor = context.contentResolver?.query(uri, null, null, null, null)
			val paymentList = ArrayList<PaxPayDeskHelper.StringPair>()
			// moveToFirst is false on an empty cursor, leaving paymentList empty; rows with a null
			// id or desc are skipped.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					val circuitId = cursor.getString(cursor.getColumnIndex("id"))
					val circuitDescription = cursor.getString(cursor.getColumnIndex("desc"))
					if (circuitId != null && circuitDescription != null) {
						paymentList.add(PaxPayDeskHelper.StringPair(circuitId, circuitDescription))
					}
				} while (cursor.moveToNext())
			}
			// Closed after the loop whether or not any rows were read.
			cursor?.close()
			// Falls back to the raw circuit id when no row matches, so cardInfo is never null.
			val cardInfo = paymentList
				.find { it.first == panToken }?.second ?: panToken
			return SuccessResult(panToken, cardInfo, finalAmount)
		} else {
			return ErrorResult(context.getString(R.string.pax_pay_desk_error_unknown))
		}
	}

}
