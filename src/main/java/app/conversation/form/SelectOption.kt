/*
 * Pairs an option's identifier with the label shown for it.
 */
package app.conversation.form

data class SelectOption(val id: String, val label: String)
