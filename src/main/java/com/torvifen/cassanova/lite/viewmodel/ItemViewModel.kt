package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.navigation.ZeroArgListDispatcher
import app.billing.BaseViewModel
import app.billing.CategoryLabel
import app.billing.ItemValidationTask
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.items.entity.impl.PriceImpl
import com.torvifen.cassanova.bl.service.entity.Currency
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import app.util5.DeviceLicenseUtils
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Date
import javax.inject.Inject

/**
 * The item being edited. The form writes each field into [item]; save validates and stores it
 * through ItemValidationTask.
 */
class ItemViewModel @Inject constructor(
    val storageHandle: StorageHandle,
    application: Application,
    val currencyManager: CurrencyManager,
) : BaseViewModel(application) {

    val item: BehaviorSubject<Item> = BehaviorSubject.create()

    /** The categories to choose from (ZeroArgListDispatcher kind 3). */
    @Suppress("UNCHECKED_CAST")
    val categories: BehaviorSubject<List<CategoryLabel>> =
        BehaviorSubject.createDefault(ZeroArgListDispatcher(this, 3)() as List<CategoryLabel>)

    val currency: Currency get() = currencyManager.currency

    // Written into the held item, not published again: the form sets its fields from each value
    // published, which would type them again without end.
    private fun edit(change: (Item) -> Unit) = synchronized(this) {
        item.value?.let { current ->
            change(current)
        }
    }

    fun setDescription(description: String) = edit { it.description = description.ifEmpty { null } }

    /** The item's price row (a new item gets one); null while the field is empty or not a number. */
    fun setPrice(text: String) = edit { item ->
        val row = item.price?.firstOrNull() ?: PriceImpl().apply { setId(DeviceLicenseUtils.newUuid()); setIdItem(item.id); setLive(true); setLocal(true); setLastUpdate(Date()) }
            .also { item.price = listOf(it) }
        row.price = text.replace(',', '.').toBigDecimalOrNull()
    }

    fun selectDepartment(department: Department) = edit { it.department = department }

    fun selectCategory(category: Category) = edit { it.category = category }

    /** The validation errors; empty when the item was saved. */
    fun save(): List<*> = ItemValidationTask(this, 0).call() as List<*>
}
