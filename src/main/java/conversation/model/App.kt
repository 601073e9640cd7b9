/*
 * Describes an app by id, status, name and multi-conversation flag.
 */
package conversation.model

public data class App(
    val id: String,
    val status: String,
    val name: String,
    val isMultiConvoEnabled: Boolean
)
