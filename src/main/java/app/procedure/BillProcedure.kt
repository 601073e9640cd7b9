/*
 * Abstract procedure base that passes its Context and Bill to BaseProcedure.
 */
package app.procedure

import android.content.Context

import com.torvifen.cassanova.bl.bill.entity.Bill

abstract class BillProcedure(context: Context, bill: Bill) : BaseProcedure(context, bill)
