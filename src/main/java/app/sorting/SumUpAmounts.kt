package app.sorting

import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.TaxSumUp
import java.math.BigDecimal

// The sum-ups' amounts under the name the daily closure (ReconciliationHelper) reads them by: a tax
// line's gross amount, a department's or a payment's total amount.
internal val TaxSumUp.amount: BigDecimal get() = grossAmount
internal val DepartmentSumpUp.amount: BigDecimal get() = totalAmount
internal val PaymentSumpUp.amount: BigDecimal get() = totalAmount
