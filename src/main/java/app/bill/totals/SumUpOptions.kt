package app.bill.totals

import model.PrinterModel

/**
 * How BillCalculator.computeSumUp spreads the payments over the tax sum-ups: only when
 * [printEnabled], and, for an RT [printerModel], uncollected-service payments first.
 */
data class SumUpOptions(val printEnabled: Boolean, val printerModel: PrinterModel?)
