/*
 * Dispatches on kind to one of several two-argument operations. Kind 0 turns a period and a value
 * holder into a DateRange measured from the current time, and kind 1 compares two lines by course.
 * Kind 2 returns Unit, and any other kind adds a coroutine context element to a context. Arguments
 * are cast unchecked, so a mismatched type throws ClassCastException.
 */
package app.billing

import com.torvifen.cassanova.bl.risto.entity.LinePerCourse
import app.ui.adapter.PeriodOrdinalMap
import app.ui.adapter.Period as PeriodType
import app.payment2.DateUnit
import app.payment2.DatePeriodUtils
import app.payment2.ValueHolder
import java.util.Date
import kotlin.coroutines.CoroutineContext

class SwitchFunction(val kind: Int) : (Any, Any) -> Any {

    override fun invoke(first: Any, second: Any): Any {
        return when (this.kind) {
            0 -> {
                val period = first as PeriodType
                val description = second as ValueHolder<*>

                val from: Date?
                val to: Date?
                val value = Date()

                // The mapping table turns the enum ordinal into cases 1 to 8, which cover the
                // current or previous day, week, month and year. Case 9 leaves the bound null, and
                // any other table value throws.
                from = when (PeriodOrdinalMap.`$EnumSwitchMapping$0`[period.ordinal]) {
                    1 -> DatePeriodUtils.startOfDay(value)
                    2 -> DatePeriodUtils.startOfDay(DatePeriodUtils.previous(value, DateUnit.DAY))
                    3 -> DatePeriodUtils.startOfWeek(value)
                    4 -> DatePeriodUtils.startOfWeek(DatePeriodUtils.previous(value, DateUnit.WEEK))
                    5 -> DatePeriodUtils.startOfMonth(value)
                    6 -> DatePeriodUtils.startOfMonth(DatePeriodUtils.previous(value, DateUnit.MONTH))
                    7 -> DatePeriodUtils.startOfYear(value)
                    8 -> DatePeriodUtils.startOfYear(DatePeriodUtils.previous(value, DateUnit.YEAR))
                    9 -> null
                    else -> throw NoWhenBranchMatchedException()
                }

                val value2 = Date()
                // The end bound uses the same case numbers as the start, so, for example, case 4
                // spans the start to the end of the previous week.
                to = when (PeriodOrdinalMap.`$EnumSwitchMapping$0`[period.ordinal]) {
                    1 -> DatePeriodUtils.endOfDay(value2)
                    2 -> DatePeriodUtils.endOfDay(DatePeriodUtils.previous(value2, DateUnit.DAY))
                    3 -> DatePeriodUtils.endOfWeek(value2)
                    4 -> DatePeriodUtils.endOfWeek(DatePeriodUtils.previous(value2, DateUnit.WEEK))
                    5 -> DatePeriodUtils.endOfMonth(value2)
                    6 -> DatePeriodUtils.endOfMonth(DatePeriodUtils.previous(value2, DateUnit.MONTH))
                    7 -> DatePeriodUtils.endOfYear(value2)
                    8 -> DatePeriodUtils.endOfYear(DatePeriodUtils.previous(value2, DateUnit.YEAR))
                    9 -> null
                    else -> throw NoWhenBranchMatchedException()
                }

                // The holder's value becomes the label, and a non-String value throws on the cast.
                DateRange(from, to, description.value as String)
            }
            // Orders lines by ascending course; a null course sorts as 0, as its header prints.
            1 -> ((first as LinePerCourse).course ?: 0).compareTo((second as LinePerCourse).course ?: 0)
            2 -> Unit
            else -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
        }
    }
}
