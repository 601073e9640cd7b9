/*
 * Holds four dependency collections for a module in untyped fields, which are either filled all at
 * once by the four-argument constructor or left null by the empty one.
 */
package app.listing.criteria

class ModuleDependencies : w8.j {

    var modules: Any? = null
    var internalsVisibleModules: Any? = null
    var directExpectedDependencies: Any? = null
    var allExpectedDependencies: Any? = null

    constructor(
            modules: List<*>?,
            modulesWhoseInternalsAreVisible: Set<*>,
            directExpectedByDependencies: List<*>,
            allExpectedByDependencies: Set<*>
    ) {
        this.modules = modules
        internalsVisibleModules = modulesWhoseInternalsAreVisible
        directExpectedDependencies = directExpectedByDependencies
        allExpectedDependencies = allExpectedByDependencies
    }

    constructor()
}
