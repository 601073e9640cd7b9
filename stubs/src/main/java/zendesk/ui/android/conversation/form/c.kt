// Stand-in for the messaging SDK UI kit's form field state (zendesk.ui.android.conversation.form.c, the R8 name
// the app's form field mappers use; the UI kit is a renderer that no registry serves): the value the user entered
// in an email, select or text field of a form shown in the conversation.
package zendesk.ui.android.conversation.form

import app.conversation.form.SelectOption

sealed class c {
    /** An email field's text. */
    data class a_2(@JvmField val a: String) : c()

    /** A select field's chosen options. */
    data class b_2(@JvmField val b: List<SelectOption>) : c()

    /** A text field's text. */
    data class c_2(@JvmField val a: String) : c()
}
