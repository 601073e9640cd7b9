package mapping

import app.filter2.ValueFilter
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.impl.PaymentPrinterMapFilterImpl
import com.torvifen.cassanova.dal.printer.entity.DAOPaymentPrinterMap
import com.torvifen.cassanova.dal.printer.entity.impl.DAOPaymentPrinterMapImpl
import payment.PaymentType

/**
 * The writer's criteria for a payment-printer map filter, slot for slot as PaymentPrinterMapService
 * fills them for its reads.
 */
fun PaymentPrinterMapFilterImpl.toFilter(): ValueFilter = ValueFilter(1).also {
    it.name = id
    it.minValue = idPrinter
    it.maxValue = paymentType
    it.value = idCustomPayment
    it.minId = clockFrom?.toLong()
    it.maxId = clockAfter
    it.minClock = clockTo
    it.maxClock = clock
    it.active = live
}

/**
 * The stored row of a payment-printer map. The payment type is converted by constant name.
 */
fun PaymentPrinterMap.toModel(): DAOPaymentPrinterMap {
    val entity = DAOPaymentPrinterMapImpl()
    entity.id = id
    entity.idPrinter = idPrinter
    entity.paymentType = paymentType?.let { PaymentType.valueOf(it.name) }
    entity.idCustomPayment = idCustomPayment
    entity.value = value
    return entity.setClock(clock).setLastUpdate(lastUpdate).setLive(live) as DAOPaymentPrinterMap
}
