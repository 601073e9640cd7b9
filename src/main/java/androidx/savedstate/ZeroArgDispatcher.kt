package androidx.savedstate

import com.torvifen.cassanova.dal.items.entity.DAOSku

/**
 * Shared function body; [kind] selects which of the bundled lambdas runs on [target].
 */
class ZeroArgDispatcher(val target: Any?, val kind: Int) : () -> Any? {
    /**
     * Kind 1 (SkuLoader's SKU id / label pairs) is the only kind this build constructs; the
     * others are kept out in ZeroArgDispatcherUncalledCases.kt.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Pairs keep the list's order, as (id, localizedDescriptionLabel). An empty list gives
            // an empty result.
            1 -> (target as ArrayList<DAOSku>).map { sku ->
                Pair(sku.id, sku.localizedDescriptionLabel)
            }
            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }
}
