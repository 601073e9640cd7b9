/*
 * Gives the stores' column checks under the several names they call. Every check goes through
 * FieldFilter.isSelected and every nested lookup through FieldFilter.subSelection, so the names
 * differ but behave the same. @JvmStatic lets Java callers use them as static methods, and create
 * builds a kotlinx Json from a builder lambda.
 */
package app.selection

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * The column checks of the stores, under the names that they call; see [FieldFilter].
 */
object ColumnFilter {

    @JvmStatic
    fun isSelected(name: String, selection: Map<String, *>?): Boolean = FieldFilter.isSelected(name, selection)

    @JvmStatic
    fun has(name: String, selection: Map<String, *>?): Boolean = FieldFilter.isSelected(name, selection)

    @JvmStatic
    fun hasColumn(name: String, selection: Map<String, *>?): Boolean = FieldFilter.isSelected(name, selection)

    @JvmStatic
    fun includes(name: String, selection: Map<String, *>?): Boolean = FieldFilter.isSelected(name, selection)

    @JvmStatic
    fun isIncluded(name: String, selection: Map<String, *>?): Boolean = FieldFilter.isSelected(name, selection)

    /**
     * T is only an unchecked cast, so a wrong map type surfaces later in the caller.
     */
    @JvmStatic
    fun <T : Map<String, Any?>> subSelection(name: String, selection: Map<String, *>?): T? =
        FieldFilter.subSelection(name, selection)

    @JvmStatic
    fun <T : Map<String, Any?>> nested(name: String, selection: Map<String, *>?): T? =
        FieldFilter.subSelection(name, selection)

    /**
     * A null value throws NullPointerException with the provider-method message.
     */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = FieldFilter.checkNotNull(value)

    /** A Json instance configured by the given builder. */
    @JvmStatic
    fun create(configure: (JsonBuilder) -> Unit): Json = Json { configure(this) }
}
