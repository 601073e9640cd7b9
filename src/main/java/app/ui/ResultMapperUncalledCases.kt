/*
 * Maps one value to another according to kind. Kinds 0 and 1 turn a completion into a Boolean,
 * kind 2 checks a bill item adjustment, kind 7 parses a drawer status frame and kind 8 pulls out a
 * department total. Kinds 3 to 6 and any kind above 8 return either their input unchanged or Unit,
 * with kind 6 first changing the config it receives.
 */
package app.ui

import androidx.work.WorkInfo
import app.callbacks.MiscHelpers
import app.drawer.DrawerResponse
import app.payment2.BillItemAdjustmentModel
import app.payment2.BillItemAdjustmentType
import util.BooleanHolder
import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp

/**
 * Kinds 0 to 8 of ResultMapper: no file constructs them (its one caller, PrinterReadinessCheck, uses
 * kind 9). Kept out of the build.
 */
class ResultMapperUncalledCases(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as Unit
                true
            }
            1 -> {
                val workInfo = p1 as WorkInfo
                // Only SUCCEEDED gives true, so a failed or cancelled job gives false just as a
                // job still enqueued or running does.
                workInfo.state == WorkInfo.State.SUCCEEDED
            }
            2 -> {
                val optional = p1 as v1.c<*>
                // The && chain stops early, so a() is only read and cast when b() returns true,
                // and a SKU adjustment marked as a refund still gives false.
                optional.b() &&
                    (optional.a() as BillItemAdjustmentModel).type == BillItemAdjustmentType.SKU &&
                    !(optional.a() as BillItemAdjustmentModel).refund
            }
            3 -> {
                val value = p1 as Double
                value.toDouble()
                Unit
            }
            4 -> {
                val rendering = p1 as zendesk.ui.android.conversation.form.c.c_2
                rendering
            }
            5 -> {
                val rendering = p1 as mu.a_2
                rendering
            }
            6 -> {
                val config = p1 as pg.g<Any?>
                val engineConfig = config.d
                config.d = pg.f(engineConfig as (Any?) -> Unit, androidx.navigation.a_2(5))
                config.a(zg.i_2.Companion, androidx.navigation.z_2(3))
                Unit
            }
            7 -> {
                val responseData = p1 as ByteArray
                val result = MiscHelpers.parseFrameHeader(responseData)
                // Only a frame that parseFrameHeader marks valid is read any further; otherwise
                // the caller receives a BooleanHolder(false) instead of a DrawerResponse and has
                // to check which type it got.
                if (result.valid) {
                    // Byte 5 is masked to the range 0 to 255 before it is compared, so the sign of
                    // the byte has no effect on the result.
                    val isOpen = (responseData[5].toInt() and 0xff) == 80
                    // The four amounts use the adjoining index pairs 7–15, 15–23, 23–31 and 31–39;
                    // each slice is decoded as UTF-8 and parsed with toInt, which throws
                    // NumberFormatException if the text is not a whole number.
                    val cash = bn.ByteArrayHelpers.t(responseData, 7, 15).let { it.toString(Charsets.UTF_8).toInt() }
                    val coin = bn.ByteArrayHelpers.t(responseData, 15, 23).let { it.toString(Charsets.UTF_8).toInt() }
                    val cc = bn.ByteArrayHelpers.t(responseData, 23, 31).let { it.toString(Charsets.UTF_8).toInt() }
                    val ticketRestaurant = bn.ByteArrayHelpers.t(responseData, 31, 39).let { it.toString(Charsets.UTF_8).toInt() }
                    DrawerResponse(cash, coin, cc, ticketRestaurant, isOpen)
                } else {
                    BooleanHolder(false)
                }
            }
            8 -> {
                val sumUp = p1 as DepartmentSumpUp
                sumUp.totalAmount
            }
            else -> Unit
        }
    }
}
