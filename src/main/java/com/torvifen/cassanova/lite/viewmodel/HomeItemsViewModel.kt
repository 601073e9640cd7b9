package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.DisposableViewModel
import app.billing.HomeItemImagesFunction
import app.billing.HomeItemLayoutType
import app.ui.adapter.ItemType
import app.ui.adapter.ModeLabel
import app.billing.KeyHolder
import app.callbacks2.DispatchingSupplier
import app.support.createSyncEventFilter
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.keypad.statemachine.entity.Event
import com.torvifen.cassanova.lite.common.EventRemoveLastItem
import com.torvifen.cassanova.lite.common.EventUpdateLastItem
import com.torvifen.cassanova.lite.repository.LayoutRepository
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import variation.VariationMode
import javax.inject.Inject

/**
 * The items tab: the items of the chosen category as tiles, and the last item added to the bill.
 */
class HomeItemsViewModel @Inject constructor(
    val application: Application,
    val storageHandle: StorageHandle,
    val currencyManager: CurrencyManager,
    val layoutRepository: LayoutRepository,
) : DisposableViewModel() {

    /** The categories offered by the category drop-down ("all categories" first), reloaded on CATEGORY_CHANGES. */
    val itemCategories: ReactiveQuery<List<Category>> = ReactiveQuery(DispatchingSupplier(this, 6))

    /** What DispatchingSupplier 6 loads the drop-down's categories with. */
    val storage get() = StorageHandle
    val context: Context get() = application

    /** The tiles shown; each refresh publishes the first page. */
    val itemsSubject: BehaviorSubject<List<Item>> = BehaviorSubject.create()

    /** The name of the last item added, as the last-product row shows it. */
    val lastProduct: BehaviorSubject<String> = BehaviorSubject.create()

    /** The last item added, which a tap on the last-product row adds again. */
    @Volatile
    var lastItem: Item? = null

    /** Each item the user adds, for the bill to take. */
    val itemAdded: PublishSubject<Item> = PublishSubject.create()

    /** The tiles' layout, as LayoutRepository stored it. */
    val layoutType: BehaviorSubject<HomeItemLayoutType> = BehaviorSubject.create()

    /** Changes of the bill asked for on this tab (last row removed, a variation), for the bill to run. */
    val billEvents: PublishSubject<Event> = PublishSubject.create()

    /** The variation panel's choices: a discount or a surcharge, as an amount or a percentage. */
    @Volatile
    var variationType: ItemType = ItemType.DISCOUNT

    @Volatile
    var variationMode: VariationMode = VariationMode.ABSOLUTE

    /** The chosen category; null shows the items of every category. */
    @Volatile
    var selectedCategory: Category? = null

    init {
        val intentFilter = createSyncEventFilter("com.torvifen.cassanova.action.CATEGORY_CHANGES")
        LocalBroadcastManager.getInstance(application).registerReceiver(itemCategories.receiver, intentFilter)
    }

    override fun onCleared() {
        LocalBroadcastManager.getInstance(application).unregisterReceiver(itemCategories.receiver)
        super.onCleared()
    }

    /** The drop-down's texts, in the order selectCategory's position refers to. */
    fun categoryNames(categories: List<Category>): List<String> = categories.map { it.description ?: "" }

    fun selectCategory(position: Int) {
        // The "all categories" entry (id "-1") clears the category filter.
        selectedCategory = itemCategories.subject.value?.getOrNull(position)?.takeIf { it.id != "-1" }
        refresh().subscribe().let(disposables::add)
    }

    fun refresh(): Completable = Completable.fromAction {
        val category = selectedCategory
        val items = HomeItemImagesFunction(this).invoke(0, PAGE_SIZE, KeyHolder(null))
        itemsSubject.onNext(if (category == null) items else items.filter { it.idCategory == category.id })
    }

    fun addItem(item: Item) {
        lastItem = item
        // Named as its tile names it (MultiEventHandler kind 9).
        lastProduct.onNext(item.descriptionLabel ?: item.description ?: "")
        itemAdded.onNext(item)
    }

    fun hasLastProduct(): Boolean = lastItem != null

    fun addLastProduct() {
        lastItem?.let { itemAdded.onNext(it) }
    }

    fun onLayoutLoaded(layout: HomeItemLayoutType) {
        layoutType.onNext(layout)
        refresh().subscribe().let(disposables::add)
    }

    /** Removes the bill's last removable row; the row then names the bill's new last product (showLastProduct). */
    fun deleteLastProduct() = billEvents.onNext(EventRemoveLastItem())

    /** After a change of the bill: its last product is the row's, as adding one makes it; an empty bill shows the empty text. */
    fun showLastProduct(bill: Bill) {
        val item = bill.items?.lastOrNull { it.sku?.item != null }?.sku?.item
        lastItem = item
        lastProduct.onNext(item?.let { it.descriptionLabel ?: it.description ?: "" }
            ?: application.getString(R.string.fragment_home_items_last_product_empty))
    }

    /** The typed value varies the bill's last row; a value that is not a number changes nothing. */
    fun applyVariation(text: String) {
        val value = text.trim().replace(',', '.').toBigDecimalOrNull() ?: return
        billEvents.onNext(EventUpdateLastItem(1, value, variationMode, variationType))
    }

    /** Back to the panel's first choices: an amount off. */
    fun resetVariation() {
        variationType = ItemType.DISCOUNT
        variationMode = VariationMode.ABSOLUTE
    }

    fun selectVariationType(selection: Any) {
        (selection as? ModeLabel)?.let { variationType = it.mode }
    }

    fun selectVariationMode(selection: Any) {
        (selection as? VariationMode)?.let { variationMode = it }
    }

    /** The drop-down's order: CategoriesViewModel's, over the untyped records DispatchingSupplier 6 sorts. */
    @Suppress("UNCHECKED_CAST")
    class CategoryComparator : Comparator<Any?> by (CategoriesViewModel.CategoryComparator() as Comparator<Any?>)

    companion object {
        const val PAGE_SIZE = 60
    }
}
