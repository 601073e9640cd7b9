// Stand-in for the messaging SDK's form field value (zendesk.ui.android.conversation.form.DisplayedField of the
// Zendesk UI kit, which no registry serves): the index of a form field and the value it shows.
package zendesk.ui.android.conversation.form

data class DisplayedField(val index: Int, val value: String)
