/*
 * Names the digest variants as singleton objects in three sealed groups, so a when over one group,
 * or over HashParameters itself, can be checked to cover every variant.
 */
package params

/**
 * Variants of the DalviRio (FarmHash-style) digests.
 */
sealed class HashParameters {

    sealed class FarmHash32Parameters : HashParameters() {
        object Default : FarmHash32Parameters()
        object Seeded : FarmHash32Parameters()
    }

    sealed class FarmHash64Parameters : HashParameters() {
        object Default : FarmHash64Parameters()
        object Plain : FarmHash64Parameters()
        object Shifted : FarmHash64Parameters()
    }

    sealed class FarmHash128Parameters : HashParameters() {
        object Default : FarmHash128Parameters()
        object Seeded : FarmHash128Parameters()
    }
}
