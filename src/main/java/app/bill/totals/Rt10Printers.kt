package app.bill.totals

import model.PrinterModel

/**
 * The RT 10 recorders (the *_RT_10 models): their daily closure is of type RT_10 and splits the
 * receipt payments into cash, electronic, not cashed, discount on payment, tickets and deferred.
 * A null model is none.
 */
fun isRt10Printer(printerModel: PrinterModel?): Boolean = when (printerModel) {
    PrinterModel.EPSON_RT_10, PrinterModel.AXON_RT_10, PrinterModel.RCH_RT_10, PrinterModel.CUSTOM_RT_10,
    PrinterModel.CUSTOM_RT_10_SERIAL -> true
    else -> false
}
