/*
 * Links a department to a printer with an optional value. The display name shows the description
 * and the formatted tax rate as a percentage.
 */
package app.payment2

import app.bill.totals.BillingUtils
import com.torvifen.cassanova.bl.items.entity.Department

data class DepartmentMap(
    val id: String,
    val printerId: String,
    val departmentId: String?,
    val department: Department,
    val value: String?,
    val last: Boolean,
) {
    fun getDisplayName(): String {
        return "${department.description ?: ""} (${department.tax?.rate?.let { BillingUtils.formatPrice(it) } }%)"
    }
}
