/*
 * Pairs a field label with the response given for it.
 */
package app.conversation.form

data class FieldResponse(
  val label: String,
  val response: String,
)
