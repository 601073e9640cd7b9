/*
 * Accepts four Unit values and does nothing, returning Unit.
 */
package app.billing

class NoOpUnits : Function4<Unit, Unit, Unit, Unit, Unit> {
    override operator fun invoke(p1: Unit, p2: Unit, p3: Unit, p4: Unit) {}
}
