/*
 * Callback taking an action id and a URI that ignores both.
 */
package actionbutton

internal class NoOpPairCallback : (String, String) -> Unit {
    override fun invoke(actionId: String, uri: String) {
        // Do nothing
    }
}
