/*
 * Holds a form id together with its fields, which LinkedHashMap keeps in insertion order.
 */
package app.conversation.form

import java.util.LinkedHashMap

data class DisplayedForm(val formId: String, val fields: LinkedHashMap<*, *>)
