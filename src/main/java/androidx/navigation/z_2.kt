/*
 * Maps an integer kind to a stateless body that either configures its builder argument in place
 * and returns Unit, or reads a value from its argument; unknown kinds also return Unit.
 */
package androidx.navigation

import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp

import app.callbacks.IndexedValue

import sales.SalesType
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder

// Runs one of several stateless lambda bodies, chosen by [a].
class z_2(@JvmField val a: Int) : (Any?) -> Any? {
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(o: Any?): Any? {
        return when (a) {
            // popUpTo's default builder, which sets nothing.
            0 -> (o as PopUpToBuilder).let { }
            // True only when the index is not 2 and the value is non-null, so index 2 with value
            // "x" gives false.
            1 -> (o as IndexedValue<*>).let { event -> event.index != 2 && event.value != null }
            2 -> {
                // Encodes defaults, ignores unknown keys, omits nulls and parses leniently.
                val json = o as JsonBuilder
                json.encodeDefaults = true
                json.ignoreUnknownKeys = true
                json.explicitNulls = false
                json.isLenient = true
                Unit
            }
            3 -> {
                (o as Logging.Config).level = LogLevel.ALL
                Unit
            }
            // Reads the total amount from a department summary.
            4 -> (o as DepartmentSumpUp).totalAmount
            // True only for departments whose sales type is SERVICES.
            5 -> (o as DepartmentSumpUp).department.salesType == SalesType.SERVICES
            else -> Unit
        }
    }
}
