/*
 * Handles a change to a text field. It casts the stored state to its text variant, sends the
 * mapped update to the form, forwards the change, and then reports the new value with the field's
 * index and id.
 */
package app.conversation.form

import zendesk.ui.android.conversation.form.DisplayedField
import zendesk.ui.android.conversation.form.a_2
import zendesk.ui.android.conversation.form.c

class TextFieldMapper(
  private val updateForm: FormUpdater,
  private val fieldState: a_2,
  private val onFieldChanged: (DisplayedField, String) -> Unit,
  private val fieldIndex: Int,
  private val fieldId: String,
) : (c.c_2) -> Unit {
  override fun invoke(textState: c.c_2) {
    // This throws ClassCastException unless fieldState is a_2.c.
    val state = fieldState as a_2.c
    updateForm.invoke(state.g.invoke(textState))
    state.e.invoke(textState)
    onFieldChanged.invoke(
      DisplayedField(fieldIndex, textState.a),
      fieldId,
    )
  }
}
