package storage

/** How a [KeyValueStore] keeps values that are not strings or primitives. */
sealed class StorageType {
    /** Strings and primitives only. */
    object Basic : StorageType()

    /** Any other type is written as the text that [converter] makes of it. */
    class Serialized(val converter: Converter) : StorageType()
}
