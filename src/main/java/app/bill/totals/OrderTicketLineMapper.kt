/*
 * Builds a printable order-ticket line from an order item. It first copies the item's plain
 * fields. It then replaces the SKU, and each option value, with the copy held in the local
 * database when exactly one match is found. For compositions it recurses into the menu entries.
 * Each lookup acquires the database from DatabaseManager and releases it in a finally block, so
 * acquire and release stay paired even when a query throws. A StorageException from any lookup
 * propagates to the caller, including one raised inside a recursive call for a menu entry.
 */
package app.bill.totals

import app.items.isSoldByWeight
import app.items.mapper.CategoryLoader
import app.items.mapper.DepartmentLoader2 as DepartmentLoader
import app.items.mapper.ItemListMapper
import app.items.mapper.OptionMapper
import app.items.mapper.OptionValueBindingMapper
import app.items.mapper.OptionValueMapper as OptionValueQuery
import app.items.mapper.PriceMapper
import app.items.mapper.SalesModeService
import app.items.mapper.SkuLoader
import app.items.mapper.SkuOptionValueLoader
import app.items.mapper.StockConfigQuery
import app.items.mapper.StockStatusQuery
import app.items.mapper.TaxLoader
import app.db.query.CategoryPositionQuery
import app.db.query.ItemDepartmentQuery
import app.db.query.SkuItemQuery
import app.db2.DepartmentQuery
import app.db2.OptionRetriever
import app.db2.OptionValueBindingQuery
import app.db2.OptionValueReader
import app.db2.PriceDao
import app.db2.SalesModeRetriever
import app.db2.SkuOptionValueReader
import app.db2.StockConfigQuery as StockConfigReader
import app.db2.StockStatusRetriever
import app.db2.TaxReader
import app.barcode.sqlite.BarcodeRetriever
import barcode.mapper.BarcodeMapper
import locale.db.LocalizedStringReader
import data.locale.LocalizedStringRepository
import app.db.migration.DatabaseManager
import app.paging.firstItem
import app.exceptions.StorageException
import com.torvifen.cassanova.storage.StorageHandle
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueFilterImpl
import com.torvifen.cassanova.bl.items.entity.impl.SkuFilterImpl
import com.torvifen.cassanova.bl.risto.entity.OrderItem
import com.torvifen.cassanova.bl.risto.entity.impl.OrderTicketLineImpl
import java.math.BigDecimal

/**
 * The mapping of an [OrderItem] into an [OrderTicketLineImpl], with SKU and option values resolved
 * from the local database.
 */
object OrderTicketLineMapper {

    // =========================================================================
    // OrderItem → OrderTicketLine mapping
    // =========================================================================

    @JvmStatic
    @Throws(StorageException::class)
    fun toOrderTicketLine(item: OrderItem): OrderTicketLineImpl {
        val ticketLine = OrderTicketLineImpl()

        ticketLine.note = item.note
        ticketLine.course = item.course
        ticketLine.idOrderItem = item.id
        ticketLine.sku = item.sku
        ticketLine.menuOrderItem = item.menuOrderItem
        // unitQuantity is quantity × multiplier, with each missing factor taken as 1. The
        // printable quantity set further down also multiplies by the menu's quantity. For example,
        // quantity 2 with multiplier 3 inside a menu of quantity 2 gives unitQuantity 6 and
        // quantity 12. With no multiplier and no menu, both are 2.
        ticketLine.unitQuantity = (item.quantity ?: BigDecimal.ONE).multiply(item.multiplier ?: BigDecimal.ONE)
        // A missing row number becomes 0.
        ticketLine.rowNumber = item.rowNumber ?: 0

        // Resolve the full SKU from the local database.
        // When no unique SKU is found, the `sku` assigned above is kept.
        val skuFilter = SkuFilterImpl()
        skuFilter.live = true
        // The query is narrowed to the single SKU id the order item refers to.
        skuFilter.id = arrayOf<String>(item.idSku)
        StorageHandle.getInstance()
        // One page size is shared by every loader that batches its queries: price, stock
        // configuration, option, SKU option-value, binding and option-value lookups.
        val batchSize = 900
        // The database is acquired before the loaders are built, because each reader takes it in
        // its constructor. The finally block below releases it whether or not querySkus throws.
        val database = DatabaseManager.getInstance().acquire()
        val skuPage = try {
            val taxReader = TaxReader(database)
            val taxLoader = TaxLoader(taxReader)
            val departmentQuery = DepartmentQuery(database)
            val departmentLoader = DepartmentLoader(departmentQuery, null, null)
            departmentLoader.taxLoader = taxLoader
            val salesModeRetriever = SalesModeRetriever(database)
            val salesModeService = SalesModeService(salesModeRetriever)
            val priceDao = PriceDao(database)
            val priceMapper = PriceMapper(priceDao, batchSize)
            priceMapper.salesModeService = salesModeService
            val categoryPositionQuery = CategoryPositionQuery(database)
            val categoryLoader = CategoryLoader(categoryPositionQuery)
            val itemDepartmentQuery = ItemDepartmentQuery(database)
            val itemListMapper = ItemListMapper(itemDepartmentQuery, 0)
            itemListMapper.metadata = departmentLoader
            itemListMapper.handler = priceMapper
            itemListMapper.sortOrder = categoryLoader
            val stockStatusRetriever = StockStatusRetriever(database)
            val stockStatusQuery = StockStatusQuery(stockStatusRetriever)
            val stockConfigReader = StockConfigReader(database)
            val stockConfigQuery = StockConfigQuery(stockConfigReader, batchSize)
            stockConfigQuery.stockStatusQuery = stockStatusQuery
            val optionRetriever = OptionRetriever(database)
            val optionMapper = OptionMapper(optionRetriever, batchSize)
            val skuOptionValueReader = SkuOptionValueReader(database)
            val skuOptionValueLoader = SkuOptionValueLoader(skuOptionValueReader, batchSize)
            // Chains SKU option-value loading through the binding mapper to the option-value query
            // and then to the option mapper, all on the same database and batch size.
            skuOptionValueLoader.bindingService = OptionValueBindingMapper(OptionValueBindingQuery(database), batchSize).also { it.optionValueService = OptionValueQuery(OptionValueReader(database), batchSize).also { m -> m.converter = optionMapper } }
            val barcodeRetriever = BarcodeRetriever(database)
            val barcodeMapper = BarcodeMapper(barcodeRetriever)
            val skuItemQuery = SkuItemQuery(database)
            val skuLoader = SkuLoader(skuItemQuery)
            val localizedStringReader = LocalizedStringReader(database)
            val localizedStringRepository = LocalizedStringRepository(localizedStringReader)
            skuLoader.stockConfigDao = stockConfigQuery
            skuLoader.skuOptionValueDao = skuOptionValueLoader
            skuLoader.itemMapper = itemListMapper
            skuLoader.priceQuery = priceMapper
            skuLoader.barcodeMapper = barcodeMapper
            skuLoader.setLocalizer(localizedStringRepository)
            skuFilter.live = true
            // Line breaks are not allowed in the search text.
            skuFilter.barcode?.let { skuFilter.barcode = it.replace("\r", "").replace("\n", "") }
            // Only salable SKUs are searched, so an item whose SKU is no longer salable keeps the
            // sku it was created with.
            skuFilter.salable = true
            // The result is a page, and its totalCount decides below whether the lookup is used at
            // all.
            skuLoader.querySkus(null, null, skuFilter)
        } finally {
            DatabaseManager.getInstance().release()
        }
        // Zero matches, or several, leave the item's own sku in place; only a unique match
        // replaces it.
        if (skuPage.totalCount == 1) ticketLine.sku = skuPage.firstItem()

        // Option values: use those from the order, each one resolved from the local database.
        val optionValues = item.orderItemOptionValues
        // A null option list skips all lookups and sets null on the line. Otherwise each option
        // value is looked up by its own id, with the database acquired and released once per
        // value.
        optionValues?.forEach { itemOV ->
            val ids = arrayOf(itemOV.idOptionValue)
            val optionValueFilter = OptionValueFilterImpl()
            optionValueFilter.id = ids
            StorageHandle.getInstance()
            val optionDatabase = DatabaseManager.getInstance().acquire()
            val page = try {
                val optionValueReader = OptionValueReader(optionDatabase)
                val optionValueQuery = OptionValueQuery(optionValueReader, null)
                val optionRetriever = OptionRetriever(optionDatabase)
                optionValueQuery.converter = OptionMapper(optionRetriever, null)
                optionValueQuery.fetchPage(null, null, optionValueFilter)
            } finally {
                DatabaseManager.getInstance().release()
            }
            // The order item's option value object is updated in place. The item passed in is
            // therefore changed as well, and this same list is then put on the ticket line.
            if (page.totalCount == 1) itemOV.optionValue = page.firstItem()
        }
        ticketLine.optionValues = optionValues

        // Quantity for the printable ticket: quantity × multiplier × menu quantity
        ticketLine.quantity = (item.quantity ?: BigDecimal.ONE)
            .multiply(item.multiplier ?: BigDecimal.ONE)
            .multiply(if (item.menuOrderItem != null) item.menuOrderItem.quantity else BigDecimal.ONE)

        // This check reads the line's sku, which by now may be the database copy, so whether
        // weight is copied follows the resolved SKU. When the SKU is not sold by weight, weight
        // stays unset.
        if (ticketLine.sku.isSoldByWeight) {
            ticketLine.weight = item.weight
        }

        // A null composition flag counts as not a composition.
        val isComposition = item.composition ?: false
        if (isComposition) {
            // Each menu entry is mapped by a recursive call that does its own database lookups. A
            // null entry list leaves compositionEntry null.
            ticketLine.compositionEntry = item.menuEntriesOrderItems?.map { toOrderTicketLine(it) }
        }

        return ticketLine
    }
}
