/*
 * Named key whose string form is just its name.
 */
package useractions

data class UserKey(
        val name: String,
        val label: String) {
    /**
     * label is left out of the text form, though equality and hashing still compare both fields.
     */
    override fun toString(): String {
        return name
    }
}
