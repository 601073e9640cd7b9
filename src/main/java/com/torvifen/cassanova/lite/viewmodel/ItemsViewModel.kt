package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.DisposableViewModel
import app.support.createSyncEventFilter
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.lite.repository.LayoutRepository
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable
import java.util.Date

class ItemsViewModel @Inject constructor(
    val application: Application,
    val storageHandle: StorageHandle,
    val layoutRepository: LayoutRepository,
) : DisposableViewModel() {

    /**
     * Reloads whenever an ITEM_CHANGES sync event reaches its receiver, which is registered in
     * init and removed in onCleared.
     */
    val itemsRepository: ReactiveQuery<List<Item>> = ReactiveQuery(this::storageItems)

    init {
        val intentFilter = createSyncEventFilter("com.torvifen.cassanova.action.ITEM_CHANGES")
        LocalBroadcastManager.getInstance(application).registerReceiver(itemsRepository.receiver, intentFilter)
    }

    private fun storageItems() = storageHandle.itemDAO().getAll()

    override fun onCleared() {
        LocalBroadcastManager.getInstance(application).unregisterReceiver(itemsRepository.receiver)
        super.onCleared()
    }

    /**
     * Deletes the item: it is kept, marked not live, so the deletion reaches the backend with the next
     * sync; the save's change broadcast reloads the list.
     */
    fun delete(item: Item): Completable = Completable.fromAction {
        item.setLive(false)
        item.setLastUpdate(Date())
        // saveItem saves the item's prices with it: an item read without prices has none to save.
        if (item.price == null) item.setPrice(emptyList())
        storageHandle.saveItem(item, null)
    }
}
