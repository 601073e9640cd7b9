/*
 * Loads one page of items and attaches each item's images. It fetches the page with loadItems and
 * filters images by the page's item ids. It then searches those images through ItemImageMapper on
 * a database taken from DatabaseManager and hands each item the images whose idItem matches its
 * id.
 */
package app.billing

import app.dal.sqlite.ItemImageDao
import app.db.migration.DatabaseManager
import app.exceptions.StorageException
import app.paging.QueryResult
import app.selection.loadItems
import app.service.ServiceException
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemImage
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemImageFilter
import com.torvifen.cassanova.bl.schedaprodotto.entity.impl.ItemImageFilterImpl
import com.torvifen.cassanova.lite.viewmodel.HomeItemsViewModel
import product.mapper.ItemImageMapper

class HomeItemImagesFunction(val viewModel: HomeItemsViewModel) : Function3<Int, Int, KeyHolder?, List<Item>> {

  override fun invoke(page: Int, size: Int, keyHolder: KeyHolder?): List<Item> {
    val items = loadItems(page, size, viewModel.storageHandle, keyHolder?.key)
    //Creazione filtro per caricamento images degli item
    val itemImageFilter: ItemImageFilter = ItemImageFilterImpl().setIdItem( items.map { it.id }.toTypedArray())
    //Caricamento images degli item e creazione itemImageMap
    var itemImageMap: QueryResult<*>
    val database = DatabaseManager.getInstance().acquire()
    try {
      val mapper = ItemImageMapper(ItemImageDao(database))
      itemImageMap = mapper.searchItemImages(null, itemImageFilter)
    }  catch (e: ServiceException) {
      throw StorageException("application exception")
    }
    finally {
      // Runs even when the search throws, so each successful acquire is paired with a release.
      DatabaseManager.getInstance().release()
    }

    // The match is a linear filter per item. For example, images with idItem 1, 1 and 2 give item
    // 1 two images, and item 3 gets an empty list.
    return items.map { item -> item.setItemImages(itemImageMap.records.filter { image -> ((image as ItemImage).idItem == item.id) }.toMutableList()) }
  }
}
