package storage

/** Turns stored values to text and back, for a [StorageType.Serialized] store. */
interface Converter {
    fun serialize(type: Class<*>, value: Any?): String

    /** null when the text cannot be read as [type]. */
    fun deserialize(type: Class<*>, value: String): Any?
}
