package app.messagelog

import zendesk.ui.android.conversation.form.DisplayedField

/**
 * Field-change callback that ignores every field and value, for places that require a listener.
 */
internal class NoOpFieldListener : (DisplayedField, String) -> Unit {
    override fun invoke(field: DisplayedField, fieldValue: String) {
        // No-op.
    }
}
