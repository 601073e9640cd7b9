/*
 * Reverses and reapplies the stock effects of a bill's lines against the given SQLiteDatabase.
 * Each stock movement or outgoing movement points at a stock status row, and every change to a
 * movement's delta is copied onto that row's stockLevelDelta or outgoingQuantityDelta.
 * collectItems walks the bill's items and their course sku entries, calling the reverse functions
 * and gathering the items it touched. While SyncStatusManager reports a sync in progress, movement
 * deltas go to quantityDeltaSyncPending instead of quantityDelta, but the stock status delta is
 * updated either way.
 */
package app.stock

import android.database.sqlite.SQLiteDatabase
import app.db2.StockMovementSqliteRetriever
import app.db2.StockStatusRetriever
import app.items.mapper.StockMovementQuery
import app.items.mapper.StockStatusQuery
import app.enums.OutgoingMovementType
import app.paging.QueryResult
import app.purchase.OutgoingMovementService
import app.selection.FieldSelection
import app.sqlite2.OutgoingMovementQuery
import app.exceptions.StorageException
import app.util5.DeviceLicenseUtils
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementFilterImpl
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementImpl
import com.torvifen.cassanova.bl.items.entity.StockConfig
import com.torvifen.cassanova.bl.items.entity.StockMovement
import com.torvifen.cassanova.bl.items.entity.StockStatus
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementFilterImpl
import com.torvifen.cassanova.bl.items.entity.impl.StockStatusFilterImpl
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.sync.bl.ClockManager
import com.torvifen.cassanova.sync.bl.SyncStatusManager
import java.math.BigDecimal
import java.util.Date

/**
 * Returns the items whose movements were reversed, or an empty list when the bill has no items.
 * The list is not de-duplicated, so an item shared by several lines appears once per line.
 */
fun Bill.collectItems(clock : Long, db: SQLiteDatabase) : ArrayList<Any> {
    val list = ArrayList<Any>()
    if(items != null) {
        for (grossItem in items) {
            // primo livello
            grossItem.idStockMovement?.let { reverseStockMovement(it, clock, db) }
            grossItem.idOutgoingMovement?.let { reverseOutgoingMovement(it, clock, db) }

            // A top-level item is added once even when both movement ids are set.
            if(grossItem.idStockMovement != null || grossItem.idOutgoingMovement != null) {
                if(grossItem.sku != null && grossItem.sku.item != null) {
                    list.add(grossItem.sku.item)
                }
            }

            if(grossItem.billItemCourseSku != null) {
                // secondo livello
                for (courseSkuItem in grossItem.billItemCourseSku) {
                    // For course entries, the item is collected only when a stock movement id is
                    // present; an outgoing movement id alone reverses without collecting.
                    courseSkuItem.idStockMovement?.let { reverseStockMovement(it, clock, db); courseSkuItem.sku.item?.let { list.add(it) } }
                    courseSkuItem.idOutgoingMovement?.let { reverseOutgoingMovement(it, clock, db) }
                }
            }
        }
    }
    return list
}

@Throws(StorageException::class)
fun reverseOutgoingMovement(idOutgoing: String, clock : Long, db: SQLiteDatabase) {
    val service = OutgoingMovementService(OutgoingMovementQuery(db))
    val filter = OutgoingMovementFilterImpl().also { it.id = arrayOf(idOutgoing) }
    val movement = service.findMovements(null, filter).records?.firstOrNull()
    movement?.run {
        live = false
        applyOutgoingDelta(this, quantity.negate(), clock, db) // delta = -1 * quantity
    }
}

@Throws(StorageException::class)
fun reverseStockMovement(idStock: String, clock : Long, db: SQLiteDatabase) {
    val query = StockMovementQuery(StockMovementSqliteRetriever(db))
    val stockFilter = StockMovementFilterImpl().also { it.id = arrayOf(idStock) }
    val stockMovement = query.fetchPage(null, stockFilter).records?.firstOrNull()
    stockMovement?.run {
        live = false
        val delta = quantity.negate() // delta = -1 * quantity
        this.clock = clock
        lastUpdate = Date()
        // During a sync, the delta is kept apart in the sync-pending field so it is not mixed into
        // quantityDelta.
        if(SyncStatusManager.getInstance().isInProgress()) {
            quantityDeltaSyncPending = quantityDeltaSyncPending.add(delta)
        } else {
            quantityDelta = quantityDelta.add(delta)
        }
        StorageManager.getInstance().updateStockMovement(this, null, StockMovementFilterImpl().also { it.id = arrayOf(id) }, db)

        // The status is found through the movement's idStockStatus. Only lastUpdate and
        // stockLevelDelta are written back, whatever the sync state.
        val stockStatus = db.queryStockStatus(StockStatusFilterImpl().also { it.ids = arrayOf(idStockStatus) }).records?.firstOrNull()
        stockStatus?.run {
            stockLevelDelta = stockLevelDelta.add(delta)
            lastUpdate = Date()
            StorageManager.getInstance().updateStockStatus(this, FieldSelection().also { it.put("lastUpdate", true); it.put("stockLevelDelta", true) }, db)
        }
    }
}

@Throws(StorageException::class)
fun upsertOutgoingMovement(
    idOutgoing: String?,
    stockConfig: StockConfig,
    quantity: BigDecimal,
    clock : Long,
    bill : Bill,
    db: SQLiteDatabase
) : String? {

    if(idOutgoing != null) {
        val service = OutgoingMovementService(OutgoingMovementQuery(db))
        val filter = OutgoingMovementFilterImpl().also { it.id = arrayOf(idOutgoing) }
        val movement = service.findMovements(null, filter).records?.firstOrNull()
        movement?.run {
            // The whole new quantity, not a difference from the old one, is passed as the delta.
            // Quantity 5 adds 5 to the movement's delta and 5 to outgoingQuantityDelta.
            this.quantity = quantity
            live = true
            applyOutgoingDelta(this, quantity, clock, db)
        }
        return idOutgoing
    } else {
        // non c'è il collegamento all'outgoing
        // lo creo al volo
        val stockStatus = db.queryStockStatus(StockStatusFilterImpl().also { it.ids = arrayOf(stockConfig.stockStatus.id) }).records?.firstOrNull()
        stockStatus?.run {
            val idOutgoingNew = DeviceLicenseUtils.newUuid()
            // Inside run, id is the stock status id. The sync check places quantity in one of the
            // two delta positions and zero in the other.
            val outgoing = OutgoingMovementImpl(
                id, null, quantity, if(SyncStatusManager.getInstance().isInProgress()) BigDecimal.ZERO else quantity, if(SyncStatusManager.getInstance().isInProgress()) quantity else BigDecimal.ZERO, OutgoingMovementType.ORDER,
                bill.date, bill.datetime, this, stockConfig, null, clock, bill.lastUpdate, true, null, idOutgoingNew
            )
            StorageManager.getInstance().saveOutgoingMovement(db, outgoing)

            // outgoing.quantity is added whatever the sync state, and only outgoingQuantityDelta
            // is selected for the write.
            outgoingQuantityDelta = outgoingQuantityDelta.add(outgoing.quantity)
            StorageManager.getInstance().updateStockStatus(this, FieldSelection().also { it.put("outgoingQuantityDelta", true) }, db)

            return idOutgoingNew
        }
    }
    return null
}

@Throws(StorageException::class)
fun deleteOutgoingMovement(db: SQLiteDatabase, outgoingMovement : OutgoingMovement) {

    // reverse stockStatus modificato
    val stockFilter = StockStatusFilterImpl().also { it.ids = arrayOf(outgoingMovement.idStockStatus) }
    // Only outgoingQuantityDelta is requested, since that is the only field read and written back.
    var stockStatus = db.queryStockStatus(stockFilter, FieldSelection().also { it.put("outgoingQuantityDelta", true) }).records?.firstOrNull()
    stockStatus?.also {
        val newOutgoingQuantityDelta = it.outgoingQuantityDelta.subtract(outgoingMovement.quantityDelta.add(outgoingMovement.quantityDeltaSyncPending))
        it.outgoingQuantityDelta = newOutgoingQuantityDelta
        StorageManager.getInstance().updateStockStatus(it, FieldSelection().also { it.put("outgoingQuantityDelta", true) }, db)
    }

    // reverse outgoingMovement cancellato
    outgoingMovement.run {

        clock = ClockManager.getInstance().currentClock()
        live = false
        quantityDelta = BigDecimal.ZERO
        quantityDeltaSyncPending = BigDecimal.ZERO

        StorageManager.getInstance().updateOutgoingMovement(this, null, OutgoingMovementFilterImpl().also { it.id = arrayOf(id) }, db)
    }

}

@Throws(StorageException::class)
fun deleteStockMovement(db: SQLiteDatabase, stockMovement : StockMovement) {

    // reverse stockStatus modificato
    val stockFilter = StockStatusFilterImpl().also { it.ids = arrayOf(stockMovement.idStockStatus) }
    var stockStatus = db.queryStockStatus(stockFilter, FieldSelection().also { it.put("stockLevelDelta", true) }).records?.firstOrNull()
    stockStatus?.also {
        val newStockLevelDelta = it.stockLevelDelta.subtract(stockMovement.quantityDelta.add(stockMovement.quantityDeltaSyncPending))
        it.stockLevelDelta = newStockLevelDelta
        StorageManager.getInstance().updateStockStatus(it, FieldSelection().also { it.put("stockLevelDelta", true) }, db)
    }

    // reverse stockMovement cancellato
    stockMovement.run {

        // Uses ClockManager's clock, not a caller-supplied one.
        clock = ClockManager.getInstance().currentClock()
        live = false
        quantityDelta = BigDecimal.ZERO
        quantityDeltaSyncPending = BigDecimal.ZERO

        StorageManager.getInstance().updateStockMovement(this, null, StockMovementFilterImpl().also { it.id = arrayOf(id) }, db)
    }

}

@Throws(StorageException::class)
fun SQLiteDatabase.queryStockStatus(stockFilter: StockStatusFilterImpl, select: FieldSelection? = null) : QueryResult<StockStatus> {
    return StockStatusQuery(StockStatusRetriever(this)).fetchPage(
        select,
        null,
        stockFilter
    )
}

@Throws(StorageException::class)
fun applyOutgoingDelta(
    outgoingMovement: OutgoingMovement,
    quantityDelta: BigDecimal,
    clock : Long,
    db: SQLiteDatabase
) {

    val now   = Date()
    outgoingMovement.clock = clock
    outgoingMovement.lastUpdate = now

    // while a sync is in progress the delta goes to the sync-pending quantity
    if(SyncStatusManager.getInstance().isInProgress()) {
        outgoingMovement.quantityDeltaSyncPending = outgoingMovement.quantityDeltaSyncPending.add(quantityDelta)
    } else {
        outgoingMovement.quantityDelta = outgoingMovement.quantityDelta.add(quantityDelta)
    }
    StorageManager.getInstance().updateOutgoingMovement(outgoingMovement, null, OutgoingMovementFilterImpl().also { it.id = arrayOf(outgoingMovement.id) }, db)

    // This status update does not depend on the sync branch above.
    val stockStatus = db.queryStockStatus(StockStatusFilterImpl().also { it.ids = arrayOf(outgoingMovement.idStockStatus) }).records?.firstOrNull()
    stockStatus?.run {
        outgoingQuantityDelta = outgoingQuantityDelta.add(quantityDelta)
        lastUpdate = Date()
        StorageManager.getInstance().updateStockStatus(this, FieldSelection().also { it.put("lastUpdate", true); it.put("outgoingQuantityDelta", true) }, db)
    }
}
