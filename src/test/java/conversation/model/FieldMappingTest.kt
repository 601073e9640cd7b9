/*
 * Decodes backend form-field JSON into MessageFieldDto, maps it with toField(), and checks the
 * values filled in for absent keys.
 */
package conversation.model

import app.form.field.MessageFieldDto
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FieldMappingTest {

    /**
     * Unknown keys are ignored, so backend fields the DTO lacks do not fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun field(body: String) = json.decodeFromString(MessageFieldDto.serializer(), body).toField()

    @Test
    fun formFieldsFromTheBackendGetTheirDefaults() {
        // With no label or description in the JSON, the text field gets null in its third slot and
        // an empty string in its fourth, plus 1 and 128 as its two numbers.
        assertEquals(
            Field.TextField("f1", "first_name", null, "", 1, 128, "Your name"),
            field("""{"id":"f1","name":"first_name","type":"text","placeholder":"Your name"}""")
        )
        assertEquals(
            Field.EmailField("f2", "email", "We reply here", "Email", ""),
            field("""{"id":"f2","name":"email","type":"email","label":"Email","description":"We reply here"}""")
        )
        val select = field(
            """{"id":"f3","name":"topic","type":"select","options":[{"name":"bill","label":"Billing"},{"name":"tech","label":"Support"}],
               "preselectedOptions":[{"name":"tech","label":"Support"}]}"""
        ) as Field.SelectField
        assertEquals(listOf(FieldOption("bill", "Billing"), FieldOption("tech", "Support")), select.options)
        // maxOptions is absent from the JSON and defaults to 1; preselected options are kept as
        // given.
        assertEquals(1, select.maxOptions)
        assertEquals(listOf(FieldOption("tech", "Support")), select.preselectedOptions)

        // A field of type date maps to null instead of throwing.
        assertNull(field("""{"id":"f4","name":"when","type":"date"}"""))
    }
}
