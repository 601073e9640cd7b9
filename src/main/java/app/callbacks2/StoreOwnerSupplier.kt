/*
 * Casts the supplied owner to ViewModelStoreOwner; a non-owner throws ClassCastException.
 */
package app.callbacks2

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(private val ownerSupplier: OwnerSupplier) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerSupplier.invoke() as ViewModelStoreOwner
}
