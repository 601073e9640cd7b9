/*
 * Pairs a DocumentNumberingType with an optional display description, compared by value.
 */
package app.billing

data class DocumentNumberingTypeModel(val description: String?, val documentNumberingType: DocumentNumberingType)
