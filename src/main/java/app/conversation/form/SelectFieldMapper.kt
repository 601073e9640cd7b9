package app.conversation.form

import zendesk.ui.android.conversation.form.DisplayedField
import zendesk.ui.android.conversation.form.a_2
import zendesk.ui.android.conversation.form.c

class SelectFieldMapper(
  private val updateForm: FormUpdater,
  private val fieldState: a_2,
  private val onFieldChanged: (DisplayedField, String) -> Unit,
  private val fieldIndex: Int,
  private val fieldId: String,
) : (c.b_2) -> Unit {
  override fun invoke(selectState: c.b_2) {
    // Throws ClassCastException unless fieldState is a_2.b_2. The displayed value is derived from
    // selectState.b (its first option).
    val state = fieldState as a_2.b_2
    updateForm.invoke(state.g.invoke(selectState))
    state.e.invoke(selectState)
    onFieldChanged.invoke(
      DisplayedField(fieldIndex, selectState.b.first().id),
      fieldId,
    )
  }
}
