package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.DisposableViewModel
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.storage.StorageHandle
import java.util.Locale
import javax.inject.Inject
import app.support.createSyncEventFilter
import io.reactivex.rxjava3.core.Completable
import java.util.Date

class CategoriesViewModel @Inject constructor(
    val application: Application,
    val storageHandle: StorageHandle
) : DisposableViewModel() {

    /**
     * Reloads from storage; its receiver is registered for category sync events in init and
     * removed in onCleared.
     */
    val categoriesQuery = ReactiveQuery(this::storageCategories)

    init {
        val intentFilter = createSyncEventFilter("com.torvifen.cassanova.action.CATEGORY_CHANGES")
        LocalBroadcastManager.getInstance(application).registerReceiver(categoriesQuery.receiver,intentFilter)
    }

    /**
     * The list is sorted again on every load (androidx.lifecycle.ZeroArgDispatcher kind 5: live categories shown in the item list).
     */
    @Suppress("UNCHECKED_CAST")
    private fun storageCategories() = androidx.lifecycle.ZeroArgDispatcher(this, 5)() as List<Category>

    /**
     * Descriptions are uppercased with Locale.ROOT, so the order is the same in any device
     * language; for example "apple" sorts before "Banana".
     */
    class CategoryComparator : Comparator<Category> {
        override fun compare(o1: Category, o2: Category): Int =
            compareValues(
                o1.description.uppercase(Locale.ROOT),
                o2.description.uppercase(Locale.ROOT)
            )
    }

    override fun onCleared() {
        LocalBroadcastManager.getInstance(application).unregisterReceiver(categoriesQuery.receiver)
        super.onCleared()
    }

    /**
     * Deletes the category: it is kept, marked not live, so the deletion reaches the backend with the next
     * sync; the save's change broadcast reloads the list.
     */
    fun delete(category: Category): Completable = Completable.fromAction {
        category.setClock(null)
        category.setLive(false)
        category.setLastUpdate(Date())
        storageHandle.saveCategory(category)
    }
}
