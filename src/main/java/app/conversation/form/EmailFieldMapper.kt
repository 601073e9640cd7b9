/*
 * Handles a change to an email field. It casts the stored state to its email variant, sends the
 * mapped update to the form, forwards the change, and then reports the new value with the field's
 * index and id.
 */
package app.conversation.form

import zendesk.ui.android.conversation.form.DisplayedField
import zendesk.ui.android.conversation.form.a_2
import zendesk.ui.android.conversation.form.c

class EmailFieldMapper(
  private val updateForm: FormUpdater,
  private val fieldState: a_2,
  private val onFieldChanged: (DisplayedField, String) -> Unit,
  private val fieldIndex: Int,
  private val fieldId: String,
) : (c.a_2) -> Unit {
  override fun invoke(emailState: c.a_2) {
    // This throws ClassCastException unless fieldState is a_2.a_3.
    val state = fieldState as a_2.a_3
    updateForm.invoke(state.g.invoke(emailState))
    state.e.invoke(emailState)
    onFieldChanged.invoke(
      DisplayedField(fieldIndex, emailState.a),
      fieldId,
    )
  }
}
