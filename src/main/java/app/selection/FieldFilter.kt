package app.selection

import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.readBytes

/**
 * Reads field selections (maps of field name to true or to a nested selection). A null selection
 * selects every field. The several names of each check are the names that the callers use.
 */
object FieldFilter {

    /**
     * True when the selection is null or names the field; a field it does not name follows its "*"
     * entry (the callers' "all the rest": true takes it in, false or no entry leaves it out).
     */
    @JvmStatic
    fun isSelected(name: String, selection: Map<String, *>?): Boolean =
        selection == null || (if (selection.containsKey(name)) selection[name] != false
            else selection["*"].let { it != null && it != false })

    @JvmStatic
    fun includes(name: String, selection: Map<String, *>?): Boolean = isSelected(name, selection)

    @JvmStatic
    fun contains(name: String, selection: Map<String, *>?): Boolean = isSelected(name, selection)

    @JvmStatic
    fun isIncluded(name: String, selection: Map<String, *>?): Boolean = isSelected(name, selection)

    @JvmStatic
    fun isFieldSelected(name: String, selection: Map<String, *>?): Boolean = isSelected(name, selection)

    @JvmStatic
    fun isRequested(name: String, selection: Map<String, *>?): Boolean = isSelected(name, selection)

    @JvmStatic
    fun matches(name: String, selection: Map<String, *>?): Boolean = isSelected(name, selection)

    @JvmStatic
    fun has(name: String, selection: Map<String, *>?): Boolean = isSelected(name, selection)

    @JvmStatic
    fun isPresent(name: String, selection: Map<String, *>?): Boolean = isSelected(name, selection)

    /**
     * The nested selection of an entity field. Null (all its fields) when the selection is null or
     * names the field with true rather than with a nested selection.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Map<String, Any?>> subSelection(name: String, selection: Map<String, *>?): T? {
        val nested = selection?.get(name)
        return if (nested is Map<*, *>) nested as T else null
    }

    @JvmStatic
    fun <T : Map<String, Any?>> getSubSelection(name: String, selection: Map<String, *>?): T? =
        subSelection(name, selection)

    @JvmStatic
    fun <T : Map<String, Any?>> nestedSelection(name: String, selection: Map<String, *>?): T? =
        subSelection(name, selection)

    @JvmStatic
    fun <T : Map<String, Any?>> nested(name: String, selection: Map<String, *>?): T? =
        subSelection(name, selection)

    @JvmStatic
    fun <T : Map<String, Any?>> getNested(name: String, selection: Map<String, *>?): T? =
        subSelection(name, selection)

    @JvmStatic
    fun <T : Map<String, Any?>> get(name: String, selection: Map<String, *>?): T? =
        subSelection(name, selection)

    /** The value that a provider method returns; it may not be null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    @JvmStatic
    fun <T> requireNonNull(value: T?): T = checkNotNull(value)

    /** All the bytes left in the packet. */
    @JvmStatic
    fun readBytes(packet: ByteReadPacket): ByteArray = packet.readBytes()
}
