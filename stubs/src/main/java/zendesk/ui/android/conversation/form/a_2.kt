// Stand-in for the messaging SDK UI kit's form field rendering (zendesk.ui.android.conversation.form.a_2, the R8
// name the app's form field mappers use; the UI kit is a renderer that no registry serves). Each kind of field
// carries [g], which turns the state the user entered into the field state the form keeps, and [e], which is
// told each entered state.
package zendesk.ui.android.conversation.form

sealed class a_2 {
    /** An email field. */
    class a_3(
        @JvmField val g: (zendesk.ui.android.conversation.form.c.a_2) -> zendesk.ui.android.conversation.form.c,
        @JvmField val e: (zendesk.ui.android.conversation.form.c.a_2) -> Unit,
    ) : a_2()

    /** A select field. */
    class b_2(
        @JvmField val g: (zendesk.ui.android.conversation.form.c.b_2) -> zendesk.ui.android.conversation.form.c,
        @JvmField val e: (zendesk.ui.android.conversation.form.c.b_2) -> Unit,
    ) : a_2()

    /** A text field. */
    class c(
        @JvmField val g: (zendesk.ui.android.conversation.form.c.c_2) -> zendesk.ui.android.conversation.form.c,
        @JvmField val e: (zendesk.ui.android.conversation.form.c.c_2) -> Unit,
    ) : a_2()
}
