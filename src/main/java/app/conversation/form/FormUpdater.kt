package app.conversation.form

import zendesk.ui.android.conversation.form.c

/**
 * What a form field's mapper hands the form it belongs to: the field state the user's edit gives.
 */
fun interface FormUpdater {
    operator fun invoke(field: c)
}
