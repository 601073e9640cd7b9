/*
 * Holds a response's title, text and text color; by default both strings are empty and the color
 * is 0.
 */
package app.conversation.form

import androidx.annotation.ColorInt

data class FieldResponseState(
  val title: String = "",
  val response: String = "",
  @ColorInt val textColor: Int = 0,
)
