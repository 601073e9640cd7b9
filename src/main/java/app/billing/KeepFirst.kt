/*
 * Combines a boolean with a Unit by returning the boolean unchanged.
 */
package app.billing

class KeepFirst : Function2<Boolean, Unit, Boolean> {
    override operator fun invoke(t1: Boolean, p2: Unit): Boolean {
        return t1
    }
}
