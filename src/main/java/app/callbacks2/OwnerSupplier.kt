/*
 * Returns the given dialog fragment unchanged, as the view model owner.
 */
package app.callbacks2

class OwnerSupplier(private val fragment: BaseDialogFragment) : Function0<Any> {
    override fun invoke(): Any = fragment
}
