package app.billing

/**
 * Which part of a document number a numbering text is: the prefix before the number or the
 * suffix after it.
 */
enum class DocumentNumberingType {
    PREFIX,
    SUFFIX,
}
