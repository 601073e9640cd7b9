package c2

import app.inventory.model.DenominationType
import com.torvifen.cassanova.alrovio.drawer.DenominationEntry
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.inventory.InventoryDenomination
import java.math.BigDecimal
import java.util.Currency

/**
 * R8's holder of the Cashinfinity denomination mapping (GetStatusTask maps a Cash list with
 * c2.InventoryDenominationMapper::toDenominationEntry); moved here from AztecWriter's companion, where R8 had merged it.
 */
object InventoryDenominationMapper {

    /** Returns null when the value or the currency code is invalid. */
    @JvmStatic
    fun toDenominationEntry(denomination: InventoryDenomination): DenominationEntry? {
        return try {
            // The raw value is in hundredths. 1050 becomes 10.50.
            val value = BigDecimal(denomination.value).scaleByPowerOfTen(-2)
            val quantity = denomination.quantity
            val capacity = denomination.capacity
            val currency = Currency.getInstance(denomination.currency)
            // "1" means banknote. Any other type, including null, is a coin.
            val type = if (denomination.type == "1") DenominationType.BANKNOTE else DenominationType.COIN
            DenominationEntry(value, quantity, capacity, currency, type)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
