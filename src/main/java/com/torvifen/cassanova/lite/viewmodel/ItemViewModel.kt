package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import app.billing.ItemValidationTask
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.service.entity.Currency
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.math.BigDecimal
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

    /** The categories to choose from, as id and name. */
    val categories: BehaviorSubject<List<Pair<String, String>>> = BehaviorSubject.create()

    val currency: Currency get() = currencyManager.currency

    /** The price typed so far; null while the field is empty or not a number. */
    var price: BigDecimal? = null
        private set

    private fun edit(change: (Item) -> Unit) = synchronized(this) {
        item.value?.let { current ->
            change(current)
            item.onNext(current)
        }
    }

    fun setDescription(description: String) = edit { it.description = description.ifEmpty { null } }

    fun setPrice(text: String) {
        price = text.replace(',', '.').toBigDecimalOrNull()
    }

    fun selectDepartment(department: Department) = edit { it.department = department }

    fun selectCategory(category: Category) = edit { it.category = category }

    /** The validation errors; empty when the item was saved. */
    fun save(): List<*> = ItemValidationTask(this, 0).call() as List<*>
}
