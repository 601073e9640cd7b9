/*
 * Hands out the lazy owner's view model store, resolving the owner on first use.
 */
package app.callbacks2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val storeOwner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = storeOwner.value.viewModelStore
}
