/*
 * Carries a document's reference, description, date and account name; open for subclassing.
 */
package app.billing

open class DocumentDescription(
    val reference: String?,
    val description: String,
    val date: String,
    val accountName: String?
)
