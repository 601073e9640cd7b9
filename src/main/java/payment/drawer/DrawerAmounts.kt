@file:JvmName("DrawerAmounts")

package payment.drawer

import device.DrawerStatusMapper
import java.math.BigDecimal

/** The amount in cents, as the drawer counts it: 12.34 gives 1234. */
fun BigDecimal.toCents(): Long = DrawerStatusMapper.toMinorUnits(this)

/** Cents back to an amount: 1234 gives 12.34. */
fun Long.toAmount(): BigDecimal = BigDecimal.valueOf(this, 2)
