/*
 * Creates and upgrades the app's local SQLite database through SQLiteOpenHelper, which calls
 * onCreate for a file with no version yet and onUpgrade when the stored version is below
 * DATABASE_VERSION. onCreate builds the whole current schema from thirty-one arrays of CREATE
 * TABLE statements plus one standalone statement. When a SchemaMigration was supplied, it then
 * seeds a user named admin and the first sync clock row. onUpgrade walks a chain of independent
 * `oldVersion < N` blocks in ascending order, each moving an older file closer to the schema
 * onCreate builds; from version 64 on, most steps are migrate calls on separate objects. onOpen
 * runs after either path and turns on foreign-key enforcement.
 */
package app.db.migration

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.torvifen.cassanova.bl.items.entity.RistoOutgoingMovement
import com.torvifen.cassanova.bl.items.entity.StockConfig
import com.torvifen.cassanova.bl.items.entity.impl.RistoOutgoingMovementImpl
import com.torvifen.cassanova.bl.managment.entity.impl.CurrentUserImpl
import com.torvifen.cassanova.bl.risto.entity.OrderItem
import com.torvifen.cassanova.bl.risto.entity.impl.OrderItemFilterImpl
import com.torvifen.cassanova.bl.util.entity.MigrationColumn
import com.torvifen.cassanova.bl.util.entity.impl.MigrationColumnImpl
import com.torvifen.cassanova.dal.managment.entity.impl.DAOUserImpl
import com.torvifen.cassanova.dal.syncInfo.entity.impl.DAOSyncClockInfoImpl
import com.torvifen.cassanova.manager.CurrentOperatorManager
import hash2.C40Encoder
import app.bill.totals.CrashReporter
import app.db.migration.TableMigrator.recreateTable
import app.db2.ItemRetriever
import app.db2.SkuRetriever
import app.db2.StockConfigQuery
import app.db2.StockStatusRetriever
import app.dao.AppException
import app.service.ServiceException
import app.util5.DeviceLicenseUtils
import app.database2.OrderItemQuery
import app.orders.OrderItemLoader
import app.paging.QueryResult
import app.items.mapper.ItemListMapper
import app.items.mapper.SkuLoader
import app.items.mapper.StockConfigQuery as StockConfigQuery2
import app.items.mapper.StockStatusQuery
import app.util.ListHashing
import sync.clock.SyncClockInfoWriter
import app.upgrade.SchemaMigration
import users.UserInserter
import java.math.BigDecimal
import java.util.AbstractList
import java.util.Date
import java.util.LinkedList

/**
 * SQLiteOpenHelper over the file DATABASE_NAME at DATABASE_VERSION, with no cursor factory (the
 * null third argument). setupCallback may be null. In that case onCreate only builds tables and
 * writes no rows. The `< 91` and `< 95` upgrade blocks also skip their callback calls but still
 * run the rest of their work. Every other step depends only on the database handed in by the
 * helper.
 */
class AppDatabaseHelper(context: Context, val setupCallback: SchemaMigration?): SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

	
    /**
     * Constants used in the superclass constructor call in the class header, so they have to exist
     * before any instance does, which is why they are compile-time consts in the companion.
     */
    companion object {
        /**
         * Must match the threshold of the last upgrade block (`oldVersion < 95`). A file at 94
         * runs only that block, while a fresh install reaches 95 directly through onCreate. Any
         * schema change therefore needs both a new `oldVersion < N` block and the same change in
         * onCreate, with this number raised to N. Otherwise fresh and upgraded files end up with
         * different tables.
         */
        const val DATABASE_VERSION = 95
        /**
         * Name of the file the helper opens in the app's database directory. Changing it makes the
         * helper find no file, run onCreate on an empty database and leave the old file unused,
         * instead of upgrading it.
         */
        const val DATABASE_NAME = "cassanova.db"


    }
	 

    /**
     * Called by SQLiteOpenHelper only for a file that has no version yet, inside a transaction the
     * helper commits only when this method returns normally. An exception anywhere here therefore
     * leaves no tables behind, the file keeps no version, and the next open runs onCreate again
     * from the start. After a normal return the file is stamped with DATABASE_VERSION, so no
     * upgrade block ever runs on a freshly created file.
     */
    override fun onCreate(db: SQLiteDatabase) {
	// Catalog tables plus bill_item. bill_item references bill, which is only created in
	// statements15. SQLite accepts this because a REFERENCES target is looked up only when rows
	// are written, not when the table is created, so the array order does not have to follow
	// foreign keys. Most synced tables end with live, clock and lastUpdate. bill_item has none of
	// them and instead belongs to bill through ON DELETE CASCADE, so its rows disappear with their
	// bill once onOpen has enabled foreign keys.
	val statements1 = arrayOf(
            "CREATE TABLE category (id TEXT PRIMARY KEY," +
                    "description TEXT NOT NULL," +
                    "position INTEGER," +
                    "local INTEGER NOT NULL," +
                    "ristoEnabled INTEGER DEFAULT 1," +
                    "inItemList INTEGER NOT NULL DEFAULT 0," +
                    "enableForSale INTEGER NOT NULL DEFAULT 1," +
                    "externalId TEXT," +
                    "visibleInItemList INTEGER NOT NULL DEFAULT 0," +
                    "enableForECommerce INTEGER NOT NULL DEFAULT 1," +
                    "enableForMobileCommerce INTEGER NOT NULL DEFAULT 1," +
                    "enableForSelfOrderMenu INTEGER NOT NULL DEFAULT 1," +
                    "enableForKiosk INTEGER NOT NULL DEFAULT 1," +
                    "imageUrl TEXT," +
                    "mobileCommercePosition INTEGER," +
                    "localizedDescription TEXT," +
                    "salesHidden INTEGER NOT NULL DEFAULT 0," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE tax(id TEXT PRIMARY KEY," +
                    "description TEXT NOT NULL," +
                    "rate TEXT NOT NULL," +
                    "local INTEGER NOT NULL," +
                    "externalId TEXT," +
                    "nature TEXT," +
                    "noFiscalPrint INTEGER NOT NULL DEFAULT 0," +
                    "noFiscalPrintOnMixedReceipt INTEGER NOT NULL DEFAULT 0," +
                    "atecoCode TEXT," +
                    "ventilazione INTEGER NOT NULL DEFAULT 0," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE department(id TEXT PRIMARY KEY," +
                    "description TEXT NOT NULL," +
                    "descriptionLabel TEXT NOT NULL," +
                    "descriptionReceipt TEXT NOT NULL," +
                    "idTax INTEGER NOT NULL," +
                    "starred INTEGER NOT NULL," +
                    "color TEXT NOT NULL," +
                    "position INTEGER," +
                    "local INTEGER NOT NULL," +
                    "externalId TEXT," +
                    "amountLimit TEXT," +
                    "salesType TEXT," +
                    "localizedDescription TEXT," +
                    "localizedDescriptionLabel TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE bill_item(id TEXT PRIMARY KEY," +
                    "idBill TEXT NOT NULL," +
                    "idSku TEXT," +
                    "idDepartment TEXT," +
                    "idTax TEXT," +
                    "idStockMovement TEXT," +
                    "idSalesMode TEXT," +
                    "idCategory TEXT," +
                    "idItem TEXT," +
                    "packages INTEGER," +
                    "rowNumber INTEGER NOT NULL," +
                    "quantity TEXT," +
                    "price TEXT," +
                    "percentageVariation TEXT," +
                    "variation TEXT," +
                    "subtotal INTEGER NOT NULL," +
                    "risto INTEGER NOT NULL DEFAULT 0," +
                    "coverCharge INTEGER NOT NULL DEFAULT 0," +
                    "idSharedBillReason TEXT," +
                    "refund INTEGER NOT NULL DEFAULT 0," +
                    "menu INTEGER NOT NULL," +
                    "idFidelityIdentifier TEXT," +
                    "idFidelityAccount TEXT," +
                    "fidelitySystem TEXT," +
                    "idFidelityTransaction TEXT," +
                    "note TEXT," +
                    "idConnectedBillItem TEXT, " +
                    "stockMovementEnabled INTEGER NOT NULL DEFAULT '0', " +
                    "idPresetVariation TEXT," +
                    "variationType TEXT," +
                    "idOutgoingMovement TEXT," +
                    "idConnectedBill TEXT," +
                    "idConnectedPurchaseDocument TEXT," +
                    "idConnectedPurchaseDocumentItem TEXT," +
                    "noFiscalPrint INTEGER NOT NULL DEFAULT 0," +
                    "shippingCost INTEGER NOT NULL DEFAULT 0," +
                    "idUserRisto TEXT," +
                    "salesType TEXT," +
                    "composition INTEGER NOT NULL DEFAULT 0," +
                    "FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)")
        // receipt and invoice cascade from bill. payment has three nullable parents with cascading
        // deletes (bill, purchase_document and table_order), so deleting any one of the three
        // removes the payments that point at it. parked_bill_item has no foreign key; it carries
        // its own live, clock and lastUpdate and points at its parent only through idFenteMex,
        // which the schema does not constrain.
        var statements2 = arrayOf(
            		"CREATE TABLE receipt(id TEXT PRIMARY KEY," +
                                      "idBill TEXT NOT NULL," +
                                      "idPrinter TEXT," +
                                      "number INTEGER NOT NULL," +
                                      "taxCode TEXT," +
                                      "vatNumber TEXT," +
                                      "zNumber INTEGER," +
                                      "lotteryCode TEXT," +
                                      "FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)",
                                      "CREATE TABLE invoice (id TEXT PRIMARY KEY," +
                                           "idBill TEXT NOT NULL," +
                                           "idPrinter TEXT," +
                                           "deferred INTEGER NOT NULL DEFAULT 0," +
                                           "number INTEGER NOT NULL," +
                                           "payed INTEGER NOT NULL DEFAULT 1," +
                                           "shipping INTEGER NOT NULL DEFAULT 0," +
                                           "internalWorkflowStatus TEXT," +
                                           "packages INTEGER," +
                                           "weight TEXT," +
                                           "transporter TEXT," +
                                           "transportReason TEXT," +
                                           "transportNote TEXT," +
                                           "appearance TEXT," +
                                           "carrierName TEXT," +
                                           "carrierFirstname TEXT," +
                                           "carrierLastname TEXT," +
                                           "carrierVatNumber TEXT," +
                                           "carrierCountry TEXT," +
                                           "destinationStreet TEXT," +
                                           "destinationCity TEXT," +
                                           "destinationZipcode TEXT," +
                                           "destinationDistrict TEXT," +
                                           "destinationCountry TEXT," +
                                           "dueDate INTEGER," +
                                           "dueDatetime TEXT," +
                                           "idDocumentNumbering TEXT," +
                                           "splitPayment INTEGER NOT NULL DEFAULT 0," +
                                           "extraDataNature TEXT, " +
                                           "extraDataDocumentId TEXT," +
                                           "extraDataDate TEXT, " +
                                           "extraDataCCC  TEXT, " +
                                           "extraDataCUP  TEXT, " +
                                           "extraDataCIG  TEXT, " +
                                           "FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)",
                                           "CREATE TABLE payment(id TEXT PRIMARY KEY," +
                                                "idBill TEXT," +
                                                "idPurchaseDocument TEXT, " +
                                                "idOrder TEXT, " +
                                                "paymentType TEXT NOT NULL," +
                                                "amount TEXT NOT NULL," +
                                                "idFidelityIdentifier TEXT," +
                                                "idFidelityAccount TEXT," +
                                                "fidelitySystem TEXT," +
                                                "idFidelityTransaction TEXT," +
                                                "note TEXT," +
                                                "bankAccountHolder TEXT," +
                                                "bankAccountInstitute TEXT," +
                                                "bankAccountIBAN TEXT," +
                                                "change TEXT," +
                                                "idCustomPayment TEXT," +
                                                "idTicket TEXT," +
                                                "idTicketOption TEXT," +
                                                "ticketNumber INTEGER," +
                                                "FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE," +
                                                "FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE," +
                                                "FOREIGN KEY(idOrder) REFERENCES table_order(id) ON DELETE CASCADE)",
                                                "CREATE TABLE parked_bill_item(id TEXT PRIMARY KEY," +
                                                     "idFenteMex TEXT NOT NULL," +
                                                     "idSku TEXT," +
                                                     "idDepartment TEXT," +
                                                     "idTax TEXT," +
                                                     "idCategory TEXT," +
                                                     "idItem TEXT," +
                                                     "rowNumber INTEGER NOT NULL," +
                                                     "quantity INTEGER," +
                                                     "packages INTEGER," +
                                                     "idSalesMode INTEGER," +
                                                     "price TEXT," +
                                                     "percentageVariation TEXT," +
                                                     "variation TEXT," +
                                                     "note TEXT," +
                                                     "subtotal INTEGER NOT NULL," +
                                                     "printed INTEGER NOT NULL DEFAULT 0," +
                                                     "menu INTEGER NOT NULL," +
                                                     "idPresetVariation TEXT," +
                                                     "idUserRisto TEXT," +
                                                     "salesType TEXT," +
                                                     "composition INTEGER NOT NULL DEFAULT 0," +
                                                     "live INTEGER NOT NULL," +
                                                     "clock INTEGER NOT NULL," +
                                                     "lastUpdate INTEGER NOT NULL)")
        // user has to exist as a table before table_order_locks rows can be written, because those
        // rows cascade from user. In item, flag columns such as enableForSale (1), salable (1) and
        // salesHidden (0) have defaults, so an insert that leaves them out gets those values
        // rather than failing on NOT NULL.
        val statements3 = arrayOf(
            "CREATE TABLE item(id TEXT PRIMARY KEY," +
                    "externalId TEXT," +
                    "description TEXT NOT NULL," +
                    "descriptionLabel TEXT NOT NULL," +
                    "idDepartment TEXT NOT NULL," +
                    "idCategory TEXT NOT NULL," +
                    "starred INTEGER," +
                    "image INTEGER," +
                    "soldByWeight INTEGER NOT NULL," +
                    "position INTEGER," +
                    "defaultTare INTEGER," +
                    "multivariant INTEGER NOT NULL," +
                    "menu INTEGER NOT NULL," +
                    "ristoEnabled INTEGER DEFAULT 1," +
                    "color TEXT," +
                    "inItemList INTEGER NOT NULL DEFAULT 0," +
                    "enableForSale INTEGER NOT NULL DEFAULT 1," +
                    "descriptionExtended TEXT," +
                    "local INTEGER NOT NULL," +
                    "visibleInItemList INTEGER NOT NULL DEFAULT 0," +
                    "salable INTEGER NOT NULL DEFAULT 1," +
                    "enableForECommerce INTEGER NOT NULL DEFAULT 1," +
                    "enableForMobileCommerce INTEGER NOT NULL DEFAULT 1," +
                    "enableForSelfOrderMenu INTEGER NOT NULL DEFAULT 1," +
                    "enableForKiosk INTEGER NOT NULL DEFAULT 1," +
                    "composition INTEGER NOT NULL DEFAULT 0," +
                    "soldOnlyInComposition INTEGER NOT NULL DEFAULT 0," +
                    "localizedDescription TEXT," +
                    "localizedDescriptionLabel TEXT," +
                    "localizedDescriptionExtended TEXT," +
                    "salesHidden INTEGER NOT NULL DEFAULT 0," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE user(id TEXT PRIMARY KEY," +
                    "username TEXT NOT NULL," +
                    "password TEXT," +
                    "idRole TEXT," +
                    "administrator INTEGER NOT NULL," +
                    "active INTEGER NOT NULL," +
                    "beaconId TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE printer(id TEXT PRIMARY KEY," +
                    "description TEXT NOT NULL," +
                    "model TEXT NOT NULL," +
                    "config TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE department_printer_map(id TEXT PRIMARY KEY," +
                    "idDepartment TEXT NOT NULL," +
                    "idPrinter TEXT NOT NULL," +
                    "value TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)"
        )
        // zero_clock_entity has a single column with a UNIQUE constraint. Inserting the same
        // entityTable value twice fails unless the insert carries a conflict clause. sku_scale_map
        // lists lastUpdate before clock, which matters only to code that reads its columns by
        // position.
        val statements4 = arrayOf(
            "CREATE TABLE payment_printer_map(id TEXT PRIMARY KEY," +
                    "idPrinter TEXT NOT NULL," +
                    "paymentType TEXT NOT NULL," +
                    "idCustomPayment TEXT," +
                    "value TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE scale(id TEXT PRIMARY KEY," +
                    "description TEXT NOT NULL," +
                    "model TEXT NOT NULL," +
                    "config TEXT," +
                    "code TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE sku_scale_map(id TEXT PRIMARY KEY," +
                    "idSku TEXT NOT NULL," +
                    "idScale TEXT NOT NULL," +
                    "value TEXT NOT NULL," +
                    "live TEXT NOT NULL," +
                    "lastUpdate INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL)",
            "CREATE TABLE zero_clock_entity(entityTable TEXT UNIQUE)",
        )

        // Bindings attach an option, or one of its values, to an item or to a category. Both
        // idItem and idCategory are nullable, and nothing in the schema requires exactly one of
        // them. isDefault has no default here. The `< 72` upgrade turns existing NULLs into 0 in
        // upgraded files, but in a fresh file a row written without isDefault keeps NULL.
        val statements5 = arrayOf(
            "CREATE TABLE option_value_binding(id TEXT PRIMARY KEY," +
                    "idOptionValue TEXT NOT NULL," +
                    "idItem TEXT," +
                    "idCategory TEXT," +
                    "local INTEGER NOT NULL," +
                    "isDefault INTEGER," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE option_binding(id TEXT PRIMARY KEY," +
                    "idOption TEXT NOT NULL," +
                    "idItem TEXT," +
                    "idCategory TEXT," +
                    "bindingType TEXT NOT NULL," +
                    "position INTEGER," +
                    "local INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE option(id TEXT PRIMARY KEY," +
                    "description TEXT NOT NULL," +
                    "localizedDescription TEXT," +
                    "externalId TEXT," +
                    "local INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE option_value(id TEXT PRIMARY KEY," +
                    "idOption TEXT NOT NULL," +
                    "value TEXT NOT NULL," +
                    "position INTEGER," +
                    "valueType TEXT NOT NULL," +
                    "localizedValue TEXT," +
                    "externalId TEXT," +
                    "local INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)"
        )

        // bill_item_option_value cascades from bill_item, so it goes with the bill two levels up.
        // The parked counterpart has no foreign key and carries its own sync columns. price
        // differs from its neighbours: local and live default to 1 and clock may be NULL, so only
        // id and lastUpdate have to be supplied for a row to be accepted.
        val statements6 = arrayOf(
            "CREATE TABLE sku_option_value(id TEXT PRIMARY KEY," +
                    "idOptionValueBinding TEXT NOT NULL," +
                    "idSku TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE bill_item_option_value(id TEXT PRIMARY KEY," +
                    "idOptionValue TEXT NOT NULL," +
                    "idBillItem TEXT NOT NULL," +
                    "price TEXT," +
                    "percentagePrice TEXT," +
                    "FOREIGN KEY(idBillItem) REFERENCES bill_item(id) ON DELETE CASCADE)",
            "CREATE TABLE parked_bill_item_option_value(" +
                    "id TEXT PRIMARY KEY," +
                    "idOptionValue TEXT NOT NULL," +
                    "idFenteMexItem TEXT NOT NULL," +
                    "price TEXT," +
                    "percentagePrice TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE price(id TEXT PRIMARY KEY," +
                    "idItem TEXT," +
                    "idSku TEXT," +
                    "idOptionValueBinding TEXT," +
                    "idSalesMode TEXT," +
                    "idCourseChoice TEXT," +
                    "price TEXT," +
                    "percentagePrice TEXT," +
                    "local INTEGER NOT NULL DEFAULT 1," +
                    "live INTEGER NOT NULL DEFAULT 1," +
                    "clock INTEGER," +
                    "lastUpdate INTEGER NOT NULL)"
        )
        // Every quantity in stock_status is TEXT. SQL arithmetic on these columns, such as the
        // update in the `< 47` upgrade step, works on SQLite's numeric reading of the text. Here
        // ristoOutcomingQuantity is NOT NULL DEFAULT 0. In upgraded files the same column is added
        // nullable and then set to 0 by an explicit UPDATE.
        val statements7 = arrayOf(
            "CREATE TABLE sku(id TEXT PRIMARY KEY," +
                    "idItem TEXT NOT NULL," +
                    "descriptionLabel TEXT NOT NULL," +
                    "descriptionReceipt TEXT NOT NULL," +
                    "descriptionOrderTicket TEXT," +
                    "code TEXT," +
                    "position INTEGER," +
                    "local INTEGER NOT NULL," +
                    "externalId TEXT," +
                    "localizedDescriptionLabel TEXT, " +
                    "live INTEGER NOT NULL DEFAULT 1," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE sales_mode(id TEXT PRIMARY KEY," +
                    "salesModeType TEXT NOT NULL," +
                    "local INTEGER NOT NULL," +
                    "description TEXT NOT NULL," +
                    "idDepartment TEXT," +
                    "externalId TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE stock_config(id TEXT PRIMARY KEY," +
                    "idSku TEXT NOT NULL," +
                    "warningLevel TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE stock_status(id TEXT PRIMARY KEY," +
                    "stockLevel TEXT NOT NULL," +
                    "stockLevelDelta TEXT NOT NULL," +
                    "outgoingQuantity TEXT NOT NULL DEFAULT 0," +
                    "outgoingQuantityDelta TEXT NOT NULL DEFAULT 0," +
                    "incomingQuantity TEXT NOT NULL DEFAULT 0," +
                    "incomingQuantityDelta TEXT NOT NULL DEFAULT 0," +
                    "ristoOutcomingQuantity TEXT NOT NULL DEFAULT 0," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)"
        )

        // stock_movement requires both date (TIMESTAMP) and datetime (TEXT), so every writer must
        // supply the instant twice. A row missing either is rejected by NOT NULL.
        val statements8 = arrayOf(
            "CREATE TABLE stock_movement(id TEXT PRIMARY KEY," +
                    "idStockStatus TEXT NOT NULL," +
                    "idUserApp TEXT," +
                    "idUserFo INTEGER," +
                    "idPurchaseDocument TEXT, " +
                    "quantity TEXT NOT NULL," +
                    "quantityDelta TEXT," +
                    "quantityDeltaSyncPending TEXT," +
                    "movementType TEXT NOT NULL," +
                    "userType TEXT NOT NULL," +
                    "date TIMESTAMP NOT NULL," +
                    "note TEXT," +
                    "datetime TEXT NOT NULL," +
                    "cost TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL, " +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE barcode_scanner (" +
                    "id TEXT PRIMARY KEY," +
                    "description TEXT NOT NULL," +
                    "model TEXT NOT NULL," +
                    "config TEXT," +
                    "active INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE barcode(id TEXT PRIMARY KEY," +
                    "value TEXT NOT NULL," +
                    "enableForSale INTEGER NOT NULL," +
                    "barcodeType TEXT NOT NULL," +
                    "barcodeFormat TEXT," +
                    "idSku TEXT NOT NULL," +
                    "idSupplier TEXT," +
                    "local INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE course(id TEXT PRIMARY KEY," +
                    "idItem TEXT NOT NULL," +
                    "description INTEGER," +
                    "position INTEGER," +
                    "min INTEGER NOT NULL," +
                    "max INTEGER," +
                    "orderTicketCourseNumber INTEGER," +
                    "localizedDescription TEXT," +
                    "local INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)"
        )
        // Two-level cascade: bill_item_course_sku rows go with their bill_item, and
        // bill_item_course_sku_option_value rows go with their course sku. With foreign keys on,
        // deleting one bill removes its items, their course skus and those skus' option values in
        // a single statement. The parked variants of these tables have no foreign keys and are
        // never removed this way.
        val statements9 = arrayOf(
            "CREATE TABLE course_choice(id TEXT PRIMARY KEY," +
                    "idCourse TEXT NOT NULL," +
                    "idItem TEXT," +
                    "idCategory TEXT," +
                    "multiplier TEXT NOT NULL," +
                    "local INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE bill_item_course_sku(id TEXT PRIMARY KEY," +
                    "idBillItem TEXT NOT NULL," +
                    "idCourse TEXT NOT NULL," +
                    "idSku TEXT NOT NULL," +
                    "idItem TEXT NOT NULL," +
                    "idCategory TEXT NOT NULL," +
                    "idDepartment TEXT NOT NULL," +
                    "idTax TEXT NOT NULL," +
                    "idStockMovement TEXT," +
                    "idOutgoingMovement TEXT," +
                    "quantity TEXT NOT NULL," +
                    "price TEXT NOT NULL," +
                    "multiplier TEXT," +
                    "componentPrice TEXT," +
                    "FOREIGN KEY(idBillItem) REFERENCES bill_item(id) ON DELETE CASCADE)",
            "CREATE TABLE bill_item_course_sku_option_value(id TEXT PRIMARY KEY," +
                    "idBillItemCourseSku TEXT NOT NULL," +
                    "idOptionValue TEXT NOT NULL," +
                    "price TEXT NOT NULL," +
                    "FOREIGN KEY(idBillItemCourseSku) REFERENCES bill_item_course_sku(id) ON DELETE CASCADE)",
            "CREATE TABLE parked_bill_item_course_sku(id TEXT PRIMARY KEY," +
                    "idFenteMexItem TEXT NOT NULL," +
                    "idCourse TEXT NOT NULL," +
                    "idSku TEXT NOT NULL," +
                    "idItem TEXT NOT NULL," +
                    "idCategory TEXT NOT NULL," +
                    "idDepartment TEXT NOT NULL," +
                    "idTax TEXT NOT NULL," +
                    "quantity TEXT NOT NULL," +
                    "price TEXT NOT NULL," +
                    "componentPrice TEXT," +
                    "multiplier TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)"
        )
        // deferred_invoice_bill cascades from invoice and credit_note from bill. bill_item_promo
        // declares id NOT NULL but no primary key, so SQLite accepts two rows with the same id;
        // only the cascade from bill_item removes them.
        val statements10 = arrayOf(
            "CREATE TABLE parked_bill_item_course_sku_option_value(" +
                    "id TEXT PRIMARY KEY," +
                    "idFenteMexItemCourseSku TEXT NOT NULL," +
                    "idOptionValue TEXT NOT NULL," +
                    "price TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE deferred_invoice_bill(id TEXT PRIMARY KEY," +
                    "idBill TEXT NOT NULL," +
                    "idInvoice TEXT NOT NULL," +
                    "FOREIGN KEY(idInvoice) REFERENCES invoice(id) ON DELETE CASCADE)",
            "CREATE TABLE bill_item_promo(" +
                    "id TEXT NOT NULL," +
                    "idPromo TEXT NOT NULL," +
                    "idBillItem TEXT NOT NULL," +
                    "variation TEXT NOT NULL," +
                    "FOREIGN KEY(idBillItem) REFERENCES bill_item(id) ON DELETE CASCADE)",
            "CREATE TABLE credit_note(id TEXT PRIMARY KEY," +
                    "idPrinter TEXT," +
                    "idBill TEXT NOT NULL," +
                    "receiptNumber INTEGER," +
                    "refundNumber INTEGER," +
                    "idDocumentNumbering TEXT," +
                    "extraDataDocumentId TEXT," +
                    "extraDataDate TEXT," +
                    "receiptZNumber INTEGER," +
                    "splitPayment INTEGER NOT NULL DEFAULT 0," +
                    "extraDataNature TEXT," +
                    "extraDataCCC TEXT," +
                    "extraDataCUP TEXT," +
                    "extraDataCIG TEXT," +
                    "FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)"
        )
        // These four tables declare id TEXT NOT NULL without PRIMARY KEY, so the schema does not
        // stop duplicate ids. Any uniqueness has to come from the code that writes them.
        val statements11 = arrayOf(
            "CREATE TABLE room(id TEXT NOT NULL," +
                    "idCoverCharge TEXT," +
                    "idSalesMode TEXT," +
                    "name TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE risto_table(id TEXT NOT NULL," +
                    "idOrder TEXT," +
                    "name TEXT NOT NULL," +
                    "seatsAvailable INTEGER NOT NULL," +
                    "idRoom TEXT NOT NULL," +
                    "idParent TEXT," +
                    "externalId TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE table_status(id TEXT NOT NULL," +
                    "amount TEXT," +
                    "currentCourse INTEGER," +
                    "lastServiceTime INTEGER," +
                    "maxCourse INTEGER," +
                    "openingTime INTEGER," +
                    "seatsBusy INTEGER," +
                    "status TEXT NOT NULL," +
                    "idCoverCharge TEXT," +
                    "idOpenerUser TEXT," +
                    "idTable TEXT NOT NULL," +
                    "idParentTable TEXT,"+
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE cover_charge(id TEXT NOT NULL," +
                    "descr TEXT NOT NULL," +
                    "idDepartment TEXT NOT NULL," +
                    "price TEXT," +
                    "localizedDescription TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)"
        )
        // table_order references table_order_locks with ON DELETE SET NULL. Deleting a lock clears
        // idOrderLock on its orders instead of deleting them. Because locks themselves cascade
        // from user (statements27), deleting a user removes that user's locks, and this clause
        // then clears the link on the affected orders. table_order_item.paidQuantity defaults to
        // 0; the `< 47` upgrade subtracts it from quantity.
        var statements12 = arrayOf(
            "CREATE TABLE table_order(id TEXT PRIMARY KEY," +
                    "amount TEXT," +
                    "currentCourse INTEGER," +
                    "lastServiceTime INTEGER," +
                    "maxCourse INTEGER," +
                    "openingTime INTEGER," +
                    "status TEXT NOT NULL," +
                    "idCoverCharge TEXT," +
                    "seatsBusy INTEGER," +
                    "idUser TEXT," +
                    "orderTicketStatus TEXT," +
                    "note TEXT," +
                    "waitCourse INTEGER," +
                    "idTable TEXT," +
                    "idSalesMode TEXT," +
                    "tranches INTEGER," +
                    "paidCovers INTEGER NOT NULL DEFAULT 0," +
                    "paidTranches INTEGER," +
                    "idOrderSummary TEXT," +
                    "paidAmount TEXT," +
                    "nextMenuNumber INTEGER NOT NULL DEFAULT 1," +
                    "idOrderLock TEXT," +
                    "idCollectorUser TEXT," +
                    "code TEXT," +
                    "paymentEmail TEXT," +
                    "paymentDocumentType TEXT," +
                    "postponedProduction INTEGER NOT NULL DEFAULT 0," +
                    "variation TEXT," +
                    "percentageVariation TEXT," +
                    "idPresetVariation TEXT," +
                    "variationType TEXT," +
                    "idReservation TEXT," +
                    "idCustomer TEXT," +
                    "idOrganization TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL," +
                    "FOREIGN KEY(idOrderLock) REFERENCES table_order_locks(id) " +
                    "ON UPDATE NO ACTION ON DELETE SET NULL )",
            "CREATE TABLE table_order_item(id TEXT NOT NULL," +
                    "idOrder TEXT," +
                    "updated INTEGER," +
                    "quantity INTEGER," +
                    "course INTEGER," +
                    "price TEXT," +
                    "note TEXT," +
                    "rowNumber INTEGER," +
                    "idSku TEXT," +
                    "idUser TEXT," +
                    "idSalesMode TEXT," +
                    "paidQuantity INTEGER NOT NULL DEFAULT 0," +
                    "menu INTEGER," +
                    "idMenuOrderItem TEXT," +
                    "idMenuCourse TEXT," +
                    "multiplier INTEGER," +
                    "menuNumber INTEGER," +
                    "weight TEXT," +
                    "composition INTEGER NOT NULL DEFAULT 0," +
                    "componentPrice TEXT," +
                    "idOrderTag TEXT," +
                    "variation TEXT," +
                    "percentageVariation TEXT," +
                    "idPresetVariation TEXT," +
                    "variationType TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE table_order_item_option_value(id TEXT NOT NULL," +
                    "idOrderItem TEXT," +
                    "idOptionValue INTEGER," +
                    "price TEXT," +
                    "percentagePrice TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE table_order_summary(id TEXT NOT NULL," +
                    "openingTime TEXT," +
                    "closingTime TEXT," +
                    "covers INTEGER," +
                    "idTable TEXT," +
                    "idOpenerUser TEXT," +
                    "idCoverCharge TEXT," +
                    "idCoverChargeBillItem TEXT," +
                    "amount TEXT NOT NULL," +
                    "idDevice INTEGER," +
                    "code TEXT, " +
                    "idReservation TEXT, " +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)"
        )
        // item_list, item_list_binding, item_list_salespoint and settings use INTEGER ids with no
        // primary key. settings stores key/value pairs, each marked with device and local flags.
        var statements13 = arrayOf(
            "CREATE TABLE item_list(id INTEGER NOT NULL," +
                    "description TEXT NOT NULL," +
                    "externalId TEXT," +
                    "lockedPrices INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE item_list_binding(id INTEGER NOT NULL," +
                    "idItemList TEXT NOT NULL," +
                    "idItem TEXT," +
                    "idCategory TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE item_list_salespoint(id INTEGER NOT NULL," +
                    "idItemList TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE settings(id INTEGER NOT NULL," +
                    "key TEXT NOT NULL," +
                    "value TEXT," +
                    "device INTEGER NOT NULL," +
                    "local INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)"
        )
        // The fidelity tables carry live and lastUpdate but no clock. sync_clock_info holds the
        // four counters that onCreate seeds; its id has no constraint at all.
        var statements14 = arrayOf(
            "CREATE TABLE fidelity_reload_amount(id INTEGER NOT NULL," +
                    "idFidelityAccount INTEGER NOT NULL," +
                    "idFidelitySalesPoint INTEGER," +
                    "idFidelityCircuit INTEGER NOT NULL," +
                    "price TEXT NOT NULL," +
                    "amount TEXT NOT NULL," +
                    "idDepartment TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE fidelity_circuit(id INTEGER NOT NULL," +
                    "idFidelityAccount INTEGER NOT NULL," +
                    "idFidelitySalesPoint INTEGER," +
                    "freeReloadBonus TEXT," +
                    "freeReloadThreshold TEXT," +
                    "freeReloadEnabled INTEGER," +
                    "freeReloadIdDepartment TEXT," +
                    "name TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL, " +
                    "variation TEXT)",
            "CREATE TABLE shared_bill_reason(id INTEGER NOT NULL," +
                    "description TEXT NOT NULL," +
                    "localizedDescription TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE sync_clock_info(id TEXT," +
                    "clientClock INTEGER NOT NULL," +
                    "currentHistoryClock INTEGER NOT NULL," +
                    "serverClock INTEGER NOT NULL," +
                    "syncedHistoryClock INTEGER NOT NULL)"
        )
        // bill is the parent of most ON DELETE CASCADE chains in this schema. editable has the
        // text default '1', which SQLite stores as integer 1 because the column has INTEGER
        // affinity. The same applies to taxFree's '0'. Upgraded files get editable = 0 on every
        // bill that existed at the `< 51` step, while new bills default to 1.
        val statements15 = arrayOf(
            "CREATE TABLE position(id TEXT," +
                    "position INTEGER NOT NULL," +
                    "idCategory TEXT," +
                    "idDepartment TEXT," +
                    "idItem TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE organization(id TEXT PRIMARY KEY," +
                    "name TEXT NOT NULL," +
                    "street TEXT NOT NULL," +
                    "city TEXT NOT NULL," +
                    "zipcode TEXT NOT NULL," +
                    "district TEXT," +
                    "vatNumber TEXT," +
                    "taxCode TEXT," +
                    "eInvoiceCode TEXT," +
                    "phoneNumber TEXT," +
                    "email TEXT," +
                    "pec TEXT," +
                    "note TEXT," +
                    "variation1 TEXT," +
                    "variation2 TEXT," +
                    "variation3 TEXT," +
                    "variation4 TEXT," +
                    "country TEXT," +
                    "splitPayment INTEGER NOT NULL DEFAULT 0," +
                    "idSalesMode TEXT," +
                    "bankAccountHolder TEXT," +
                    "bankAccountInstitute TEXT," +
                    "bankAccountIBAN TEXT," +
                    "local INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE parked_bill(id TEXT PRIMARY KEY," +
                    "description TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE bill (id TEXT PRIMARY KEY," +
                    "userType TEXT DEFAULT 'USER_APP'," +
                    "idUserFO INTEGER," +
                    "idUser TEXT," +
                    "idOrganization TEXT," +
                    "idCustomer TEXT," +
                    "amount TEXT NOT NULL," +
                    "change TEXT NOT NULL," +
                    "description TEXT," +
                    "date INTEGER NOT NULL," +
                    "idFidelityIdentifier TEXT," +
                    "idFidelityAccount TEXT," +
                    "fidelitySystem TEXT," +
                    "document INTEGER NOT NULL DEFAULT 1," +
                    "idOrderSummary TEXT," +
                    "datetime TEXT NOT NULL," +
                    "billType TEXT NOT NULL," +
                    "note TEXT," +
                    "idRecipientSalesPoint INTEGER," +
                    "taxFree INTEGER NOT NULL DEFAULT '0'," +
                    "idDDT TEXT," +
                    "idDevice INTEGER," +
                    "idOrder TEXT," +
                    "idQuotation TEXT," +
                    "eInvoiceStatus TEXT," +
                    "sdiStatus TEXT," +
                    "editable INTEGER DEFAULT '1'," +
                    "idDocumentReason TEXT," +
                    "externalId TEXT," +
                    "idWorkShift TEXT," +
                    "email TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
        )
        // bill_promo cascades from bill. customer requires activationDate and activationChannel
        // with no default, so every insert has to provide both.
        var statements16 = arrayOf(
            "CREATE TABLE bill_promo(id TEXT NOT NULL," +
                    "idBill TEXT NOT NULL," +
                    "idPromo TEXT," + "idCommunication TEXT," +
                    "fidelitySystem TEXT NOT NULL," +
                    "idCustomerDevice TEXT," +
                    "idFidelityAccount TEXT," +
                    "promoOrder INTEGER NOT NULL," +
                    "FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)",
            "CREATE TABLE customer(id TEXT PRIMARY KEY," +
                    "idOrganization TEXT," +
                    "name TEXT," +
                    "dateOfBirth INTEGER," +
                    "gender TEXT," +
                    "vatNumber TEXT," +
                    "taxCode TEXT," +
                    "street TEXT," +
                    "city TEXT," +
                    "zipcode TEXT," +
                    "district TEXT," +
                    "country TEXT," +
                    "phoneNumber TEXT," +
                    "email TEXT," +
                    "variation1 TEXT," +
                    "variation2 TEXT," +
                    "variation3 TEXT," +
                    "variation4 TEXT," +
                    "note TEXT," +
                    "activationDate INTEGER NOT NULL," +
                    "activationChannel TEXT NOT NULL," +
                    "idSalesMode TEXT," +
                    "bankAccountHolder TEXT," +
                    "bankAccountInstitute TEXT," +
                    "bankAccountIBAN TEXT," +
                    "lotteryCode TEXT," +
                    "externalId TEXT," +
                    "local INTEGER," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE permission(id TEXT PRIMARY KEY," +
                    "permission TEXT NOT NULL," +
                    "idRole TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE role(id TEXT PRIMARY KEY," +
                    "description TEXT NOT NULL," +
                    "local TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            )
        // item_connection, item_image, item_tag and tag each have a TEXT primary key and the usual
        // live, clock and lastUpdate. None of them declares a foreign key, so removing an item
        // leaves its connection, image and tag rows in place.
        val statements17 = arrayOf(
            "CREATE TABLE item_connection(id TEXT PRIMARY KEY," +
                    "idItem TEXT NOT NULL," +
                    "idConnectedItem TEXT NOT NULL," +
                    "connectionType TEXT NOT NULL," +
                    "position INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE item_image(id TEXT PRIMARY KEY," +
                    "idItem TEXT NOT NULL," +
                    "imageUrl TEXT NOT NULL," +
                    "position INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE item_tag(id TEXT PRIMARY KEY," +
                    "idItem TEXT NOT NULL," +
                    "idTag TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE tag(id TEXT PRIMARY KEY," +
                    "value TEXT NOT NULL," +
                    "local TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            )
        // In cost, idSupplier is required while idItem and idSku are both nullable, so a cost row
        // names a supplier and at most identifies its item or sku through those two optional ids.
        var statements18 = arrayOf(
            "CREATE TABLE cost(id TEXT PRIMARY KEY," +
                    "idItem TEXT," +
                    "idSku TEXT," +
                    "idSupplier TEXT NOT NULL," +
                    "cost TEXT," +
                    "variation1 TEXT," +
                    "variation2 TEXT," +
                    "variation3 TEXT," +
                    "variation4 TEXT," +
                    "local TEXT NOT NULL," +
                    "idDepartment TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE supplier(id TEXT PRIMARY KEY," +
                    "name TEXT NOT NULL," +
                    "vatNumber TEXT," +
                    "taxCode TEXT," +
                    "street TEXT," +
                    "city TEXT," +
                    "zipcode TEXT," +
                    "district TEXT," +
                    "country TEXT," +
                    "phoneNumber TEXT," +
                    "email TEXT," +
                    "note TEXT," +
                    "externalId TEXT," +
                    "local TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE item_supplier(id TEXT PRIMARY KEY," +
                    "idItem TEXT NOT NULL," +
                    "idSupplier TEXT NOT NULL," +
                    "local TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE sku_supplier_code(id TEXT PRIMARY KEY," +
                    "idSku TEXT NOT NULL," +
                    "idSupplier TEXT NOT NULL," +
                    "code TEXT NOT NULL," +
                    "local TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            )
        // payment_device_map joins a device, referenced through idAlroVio, to a paymentType and
        // optional idCustomPayment. In document_numbering and its period table, lastUpdate is
        // declared TEXT rather than INTEGER. lastNumber together with year holds the running
        // number for one numbering and document type.
        val statements19 = arrayOf(
            "CREATE TABLE payment_device(id TEXT PRIMARY KEY," +
                    "description TEXT NOT NULL," +
                    "config TEXT," +
                    "model TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE payment_device_map(id TEXT PRIMARY KEY," +
                    "idAlroVio TEXT NOT NULL," +
                    "paymentType TEXT NOT NULL," +
                    "idCustomPayment TEXT, " +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE document_numbering(id TEXT PRIMARY KEY," +
                    "prefix TEXT," +
                    "suffix TEXT," +
                    "documentType TEXT NOT NULL," +
                    "visibility TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate TEXT NOT NULL)",
            "CREATE TABLE document_numbering_period(id TEXT PRIMARY KEY," +
                    "idDocumentNumbering TEXT," +
                    "documentType TEXT NOT NULL," +
                    "lastNumber INTEGER," +
                    "year INTEGER," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate TEXT NOT NULL)",
            )

        // cm_token has no live, clock or lastUpdate columns. The `< 61` upgrade drops and
        // recreates it, which discards every stored token in an upgraded file. work_station.active
        // defaults to 0, so a new workstation is inactive unless the insert says otherwise.
        var statements20 = arrayOf(
            "CREATE TABLE cm_token(" +
                    "id TEXT PRIMARY KEY NOT NULL," +
                    "expirationDate TEXT NOT NULL," +
                    "token TEXT NOT NULL," +
                    "idUser TEXT NOT NULL," +
                    "deviceID TEXT NOT NULL," +
                    "deviceName TEXT NOT NULL)",
            "CREATE TABLE preset_variation(id TEXT PRIMARY KEY," +
                    "description TEXT," +
                    "descriptionReceipt TEXT," +
                    "percentageVariation TEXT," +
                    "variation TEXT," +
                    "localizedDescription TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE work_station(" +
                    "id TEXT PRIMARY KEY," +
                    "name TEXT," +
                    "idPrinter TEXT," +
                    "kMonitorId TEXT," +
                    "active INTEGER NOT NULL DEFAULT 0," +
                    "idRoom TEXT," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE work_station_binding(id TEXT PRIMARY KEY," +
                    "idWorkstation TEXT NOT NULL," +
                    "idCategory TEXT," +
                    "idItem TEXT," +
                    "bindingType TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)"
            )
        // reconciliation keeps most figures twice: an original* column next to a current one, for
        // example originalCashAmount and cashAmount, both defaulting to '0'. The `< 45` upgrade
        // creates the same table with the same columns, which is why the `< 63` step guards each
        // of these columns before adding it.
        var statements21 = arrayOf(
            "CREATE TABLE risto_outgoing_movement(" +
                    "id TEXT PRIMARY KEY," +
                    "idStockStatus TEXT," +
                    "idOrder TEXT NOT NULL," +
                    "idSku TEXT NOT NULL," +
                    "quantity TEXT NOT NULL," +
                    "date TIMESTAMP NOT NULL," +
                    "datetime TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL, " +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE role_log(" +
                    "id TEXT PRIMARY KEY," +
                    "defaultRole TEXT," +
                    "idRole TEXT," +
                    "log TEXT NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL, " +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE additional_currency(" +
                    "id TEXT PRIMARY KEY," +
                    "rate TEXT NOT NULL," +
                    "code TEXT NOT NULL," +
                    "name INTEGER NOT NULL," +
                    "numberOfDecimals INTEGER NOT NULL," +
                    "local INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE reconciliation(" +
                    "id TEXT PRIMARY KEY," +
                    "number TEXT NOT NULL," +
                    "serialNumber TEXT," +
                    "reconciliationType TEXT, " +
                    "originalReceiptsCount INTEGER NOT NULL," +
                    "originalReceiptsAmount TEXT NOT NULL," +
                    "originalNotCashedAmount TEXT NOT NULL," +
                    "originalFirstInvoice TEXT," +
                    "originalLastInvoice TEXT," +
                    "originalInvoicesCount INTEGER NOT NULL," +
                    "originalInvoicesFromReceiptsAmount TEXT NOT NULL," +
                    "originalDirectInvoicesAmount TEXT NOT NULL," +
                    "originalCreditNotesCount INTEGER NOT NULL," +
                    "originalCreditNotesAmount TEXT NOT NULL," +
                    "originalCanceledCount INTEGER NOT NULL," +
                    "originalCanceledAmount TEXT NOT NULL," +
                    "originalCashAmount TEXT NOT NULL DEFAULT '0'," +
                    "originalElectronicAmount TEXT NOT NULL DEFAULT '0'," +
                    "originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0'," +
                    "originalTicketsAmount TEXT NOT NULL DEFAULT '0'," +
                    "originalTicketsCount INTEGER NOT NULL DEFAULT 0," +
                    "originalDeferredReceiptsAmount TEXT NOT NULL DEFAULT '0'," +
                    "receiptsCount INTEGER NOT NULL," +
                    "receiptsAmount TEXT NOT NULL," +
                    "notCashedAmount TEXT NOT NULL," +
                    "firstInvoice TEXT," +
                    "lastInvoice TEXT," +
                    "invoicesCount INTEGER NOT NULL," +
                    "invoicesFromReceiptsAmount TEXT NOT NULL," +
                    "directInvoicesAmount TEXT NOT NULL," +
                    "creditNotesCount INTEGER NOT NULL," +
                    "creditNotesAmount TEXT NOT NULL," +
                    "canceledCount INTEGER NOT NULL," +
                    "canceledAmount TEXT NOT NULL," +
                    "cashAmount TEXT NOT NULL DEFAULT '0'," +
                    "electronicAmount TEXT NOT NULL DEFAULT '0'," +
                    "discountOnPaymentAmount TEXT NOT NULL DEFAULT '0'," +
                    "ticketsAmount TEXT NOT NULL DEFAULT '0'," +
                    "ticketsCount INTEGER NOT NULL DEFAULT 0," +
                    "deferredReceiptsAmount TEXT NOT NULL DEFAULT '0'," +
                    "originalBillsCount INTEGER NOT NULL DEFAULT 0," +
                    "originalBillsAmount TEXT NOT NULL DEFAULT '0'," +
                    "originalBillsCanceledCount INTEGER NOT NULL DEFAULT 0," +
                    "originalBillsCanceledAmount TEXT NOT NULL DEFAULT '0'," +
                    "originalInvoicesCanceledCount INTEGER NOT NULL DEFAULT 0," +
                    "originalInvoicesCanceledAmount TEXT NOT NULL DEFAULT '0'," +
                    "idWorkshift TEXT," +
                    "idUserApp TEXT NOT NULL," +
                    "idUserFO INTEGER," +
                    "idSalesAccount TEXT," +
                    "idDevice INTEGER," +
                    "eReconciliationStatus TEXT," +
                    "sdiStatus TEXT," +
                    "referenceDate TEXT NOT NULL," +
                    "date TEXT NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "live INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)",
        )
        // Second level of the reconciliation chain: reconciliation_tax cascades from
        // reconciliation, and its department and payment breakdowns (statements26 and
        // statements27) cascade from it in turn. Deleting one reconciliation therefore clears all
        // three levels. dtt and document_order cascade from bill.
        val statements22 = arrayOf(
            "CREATE TABLE reconciliation_tax(id TEXT PRIMARY KEY,idReconciliation TEXT NOT NULL,idTax TEXT NOT NULL,originalReceiptsAmount TEXT NOT NULL,originalNotCashedAmount TEXT NOT NULL,originalInvoicesAmount TEXT NOT NULL,originalCanceledAmount TEXT NOT NULL,originalCreditNotesAmount TEXT NOT NULL DEFAULT '0',originalPendingGoodsAmount TEXT NOT NULL DEFAULT '0',originalNotCashedServicesAmount TEXT NOT NULL DEFAULT '0',originalDeferredReceiptsAmount TEXT NOT NULL DEFAULT '0',originalNotCashedGiftsAmount TEXT NOT NULL DEFAULT '0',originalCashAmount TEXT NOT NULL DEFAULT '0',originalElectronicAmount TEXT NOT NULL DEFAULT '0',originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0',originalTicketsAmount TEXT NOT NULL DEFAULT '0',receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,invoicesAmount TEXT NOT NULL,canceledAmount TEXT NOT NULL,creditNotesAmount TEXT NOT NULL DEFAULT '0',pendingGoodsAmount TEXT NOT NULL DEFAULT '0',notCashedServicesAmount TEXT NOT NULL DEFAULT '0',deferredReceiptsAmount TEXT NOT NULL DEFAULT '0',notCashedGiftsAmount TEXT NOT NULL DEFAULT '0',cashAmount TEXT NOT NULL DEFAULT '0',electronicAmount TEXT NOT NULL DEFAULT '0',discountOnPaymentAmount TEXT NOT NULL DEFAULT '0',ticketsAmount TEXT NOT NULL DEFAULT '0',originalBillsAmount TEXT NOT NULL DEFAULT '0',originalBillsCanceledAmount TEXT NOT NULL DEFAULT '0',originalInvoicesCanceledAmount TEXT NOT NULL DEFAULT '0',FOREIGN KEY(idReconciliation) REFERENCES reconciliation(id) ON DELETE CASCADE )",
            "CREATE TABLE sales_account(id TEXT PRIMARY KEY,description TEXT NOT NULL,salesAccountType TEXT NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE dtt (id TEXT PRIMARY KEY,idBill TEXT NOT NULL,internalWorkflowStatus TEXT,status TEXT,needInvoice TEXT,number INTEGER,idDocumentNumbering TEXT,prices INTEGER,packages INTEGER,weight TEXT,transporter TEXT,transportReason TEXT,transportNote TEXT,appearance TEXT,carrierName TEXT,carrierFirstname TEXT,carrierLastname TEXT,carrierVatNumber TEXT,carrierCountry TEXT,destinationStreet TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,destinationCountry TEXT,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE )",
            "CREATE TABLE document_order (id TEXT PRIMARY KEY,idBill TEXT NOT NULL,externalChannel TEXT,internalWorkflowStatus TEXT,externalWorkflowStatus TEXT,status TEXT,number INTEGER,idDocumentNumbering TEXT,dueDate INTEGER,dueDatetime INTEGER,deliveryMode TEXT,destinationStreet TEXT,destinationCountry TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,transportNote TEXT,prepay INTEGER DEFAULT '0',prepaymentType TEXT,prepaymentStatus TEXT,prepaymentTransactionId TEXT,rejectionReason TEXT, otherDeliveryDestination TEXT, idTable TEXT, read INTEGER NOT NULL DEFAULT 0, deliveryChannel TEXT,code TEXT, phoneNumber TEXT,movedToTable INTEGER DEFAULT 0,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE )",
        )
        // document_connection has two cascading parents, idBillSource on bill and
        // idPurchaseDocumentSource on purchase_document, so a connection row disappears when
        // whichever source it names is deleted. purchase_document_item cascades from
        // purchase_document. Its link columns to other documents are plain text, not foreign keys.
        val statements23 = arrayOf(
            "CREATE TABLE quotation(id TEXT NOT NULL,title TEXT,number TEXT,idDocumentNumbering TEXT,expirationDate INTEGER ,expirationDatetime INTEGER,idBill TEXT NOT NULL,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE )",
            "CREATE TABLE document_connection(id TEXT NOT NULL,idBill TEXT,idPurchaseDocument TEXT,idBillSource TEXT,idPurchaseDocumentSource TEXT,FOREIGN KEY(idBillSource) REFERENCES bill(id) ON DELETE CASCADE,FOREIGN KEY(idPurchaseDocumentSource) REFERENCES purchase_document(id) ON DELETE CASCADE )",
            "CREATE TABLE purchase_document (id TEXT PRIMARY KEY,userType TEXT,idUserFO INTEGER,idUserApp TEXT,idSupplier TEXT,idSupplierSalesPoint INTEGER,idDevice INTEGER,taxFree INTEGER,description TEXT,amount TEXT,date INTEGER,datetime INTEGER,supplierDate INTEGER,supplierDatetime INTEGER,confirmed INTEGER,documentType TEXT,note TEXT,idPurchaseInvoice TEXT, idPurchaseDDT TEXT, idPurchaseOrder TEXT, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE purchase_document_item (id TEXT PRIMARY KEY,idItem TEXT, idSku TEXT, idCategory TEXT, idDepartment TEXT, idTax TEXT, idPurchaseDocument TEXT NOT NULL, stockMovementEnabled INTEGER, idStockMovement TEXT, idIncomingMovement TEXT, idConnectedPurchaseDocument TEXT, idConnectedPurchaseDocumentItem TEXT, idConnectedBill TEXT, idConnectedBillItem TEXT, rowNumber INTEGER, quantity TEXT, confirmedQuantity TEXT, cost TEXT, percentageVariation TEXT, variation TEXT, subtotal INTEGER, refund INTEGER, note TEXT, FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE)",
        )
        // purchase_invoice, purchase_ddt and purchase_order each cascade from purchase_document.
        // incoming_movement stores date and datetime as INTEGER, unlike stock_movement, where
        // datetime is TEXT.
        val statements24 = arrayOf(
            "CREATE TABLE purchase_invoice (id TEXT PRIMARY KEY,idPurchaseDocument TEXT NOT NULL, number TEXT, supplierNumber TEXT, idDocumentNumbering TEXT, dueDate INTEGER, dueDatetime INTEGER, payed INTEGER, shipping INTEGER, packages INTEGER, weight TEXT, transportReason TEXT, transportNote TEXT, transporter TEXT,appearance TEXT,destinationStreet TEXT,destinationCountry TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,carrierName TEXT,carrierFirstname TEXT,carrierLastname TEXT,carrierVatNumber TEXT,carrierCountry TEXT,FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE)",
            "CREATE TABLE purchase_ddt (id TEXT PRIMARY KEY,idPurchaseDocument TEXT NOT NULL, number TEXT, supplierNumber TEXT, status TEXT, needInvoice INTEGER, idDocumentNumbering TEXT, packages INTEGER, costs INTEGER, weight TEXT, transportReason TEXT, transportNote TEXT, transporter TEXT,appearance TEXT,destinationStreet TEXT,destinationCountry TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,carrierName TEXT,carrierFirstname TEXT,carrierLastname TEXT,carrierVatNumber TEXT,carrierCountry TEXT,FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE)",
            "CREATE TABLE purchase_order (id TEXT PRIMARY KEY,idPurchaseDocument TEXT NOT NULL, number TEXT, supplierNumber TEXT, internalWorkflowStatus TEXT, status TEXT, idDocumentNumbering TEXT, packages INTEGER, weight TEXT, transportReason TEXT, transportNote TEXT, transporter TEXT,appearance TEXT,destinationStreet TEXT,destinationCountry TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,carrierName TEXT,carrierFirstname TEXT,carrierLastname TEXT,carrierVatNumber TEXT,carrierCountry TEXT,FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE)",
            "CREATE TABLE incoming_movement (id TEXT PRIMARY KEY,idStockStatus TEXT, idOrderIncomingMovement TEXT, quantity TEXT, quantityDelta TEXT,quantityDeltaSyncPending TEXT,movementType TEXT, date INTEGER, datetime INTEGER, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
        )
        // deferred_bill_invoice cascades from receipt, which cascades from bill, so deleting a
        // bill also removes the deferred-invoice links of its receipts. documents_counts holds one
        // row of per-type counters for each year and month. saleDocumentsDelta defaults to 0 and
        // live to 1.
        val statements25 = arrayOf(
            "CREATE TABLE outgoing_movement (id TEXT PRIMARY KEY,idStockStatus TEXT, idOrderOutgoingMovement TEXT, quantity TEXT, quantityDelta TEXT,quantityDeltaSyncPending TEXT,movementType TEXT, date INTEGER, datetime INTEGER, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE deferred_bill_invoice(id TEXT PRIMARY KEY,invoiceLive INTEGER,idBillInvoice TEXT NOT NULL,idReceipt TEXT NOT NULL,FOREIGN KEY(idReceipt) REFERENCES receipt(id) ON DELETE CASCADE)",
            "CREATE TABLE documents_counts(id TEXT PRIMARY KEY,year INTEGER NOT NULL,month INTEGER NOT NULL,saleDeferredInvoices INTEGER NOT NULL,saleInvoices INTEGER NOT NULL,saleReceipts INTEGER NOT NULL,saleBills INTEGER NOT NULL,saleReceiptForDeferredInvoices INTEGER NOT NULL,saleCreditNotes INTEGER NOT NULL,saleOrders INTEGER NOT NULL,saleDdts INTEGER NOT NULL,saleQuotations INTEGER NOT NULL,purchaseInvoices INTEGER NOT NULL,purchaseOrders INTEGER NOT NULL,purchaseDdts INTEGER NOT NULL,saleDocumentsDelta INTEGER NOT NULL DEFAULT 0,live INTEGER NOT NULL DEFAULT 1,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE custom_payment(id TEXT PRIMARY KEY,description TEXT NOT NULL,changeEnabled INTEGER NOT NULL,collectableType TEXT NOT NULL,local INTEGER NOT NULL,externalId TEXT, paymentSystem TEXT, paymentGateway INTEGER NOT NULL DEFAULT 0,localizedDescription TEXT,live INTEGER NOT NULL DEFAULT 1,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
        )
        // reconciliation_tax_department is the third level under reconciliation and cascades from
        // reconciliation_tax. document_reason has an INTEGER id with no primary key.
        val statements26 = arrayOf(
            "CREATE TABLE ticket(id TEXT PRIMARY KEY,description TEXT NOT NULL,local INTEGER NOT NULL,live INTEGER NOT NULL DEFAULT 1,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE ticket_option(id TEXT PRIMARY KEY,amount TEXT NOT NULL,idTicket TEXT,local INTEGER NOT NULL,live INTEGER NOT NULL DEFAULT 1,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE document_reason(id INTEGER NOT NULL,description TEXT NOT NULL,local INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE reconciliation_tax_department(id TEXT PRIMARY KEY,idReconciliationTax TEXT NOT NULL,idDepartment TEXT NOT NULL,originalReceiptsAmount TEXT NOT NULL,originalNotCashedAmount TEXT NOT NULL,originalInvoicesAmount TEXT NOT NULL,originalCanceledAmount TEXT NOT NULL,originalCreditNotesAmount TEXT NOT NULL DEFAULT '0',originalCashAmount TEXT NOT NULL DEFAULT '0',originalElectronicAmount TEXT NOT NULL DEFAULT '0',originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0',originalTicketsAmount TEXT NOT NULL DEFAULT '0',originalDeferredReceiptsAmount TEXT NOT NULL DEFAULT '0',receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,invoicesAmount TEXT NOT NULL,canceledAmount TEXT NOT NULL,creditNotesAmount TEXT NOT NULL DEFAULT '0',cashAmount TEXT NOT NULL DEFAULT '0',electronicAmount TEXT NOT NULL DEFAULT '0',discountOnPaymentAmount TEXT NOT NULL DEFAULT '0',ticketsAmount TEXT NOT NULL DEFAULT '0',deferredReceiptsAmount TEXT NOT NULL DEFAULT '0',originalBillsAmount TEXT NOT NULL DEFAULT '0',originalBillsCanceledAmount TEXT NOT NULL DEFAULT '0',originalInvoicesCanceledAmount TEXT NOT NULL DEFAULT '0',FOREIGN KEY(idReconciliationTax) REFERENCES reconciliation_tax(id) ON DELETE CASCADE)",
        )
        // From here on most statements use IF NOT EXISTS, which is a no-op on a fresh file.
        // table_order_locks cascades from user. Combined with ON DELETE SET NULL on table_order,
        // deleting user U deletes U's locks, and every order that pointed at one of them keeps its
        // row with idOrderLock set to NULL.
        val statements27 = arrayOf(
            "CREATE TABLE reconciliation_tax_payment(id TEXT PRIMARY KEY,idReconciliationTax TEXT NOT NULL,paymentType TEXT NOT NULL,idCustomPayment TEXT,originalReceiptsAmount TEXT NOT NULL,receiptsAmount TEXT NOT NULL,originalCanceledAmount TEXT NOT NULL DEFAULT 0,canceledAmount TEXT NOT NULL DEFAULT 0,originalInvoicesAmount TEXT NOT NULL DEFAULT 0,originalInvoicesCanceledAmount TEXT NOT NULL  DEFAULT 0,originalBillsAmount TEXT NOT NULL DEFAULT 0,originalBillsCanceledAmount TEXT NOT NULL DEFAULT 0,FOREIGN KEY(idReconciliationTax) REFERENCES reconciliation_tax(id) ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS table_order_locks(id TEXT PRIMARY KEY, idUser TEXT NOT NULL, idDevice TEXT NOT NULL, deviceDesc TEXT, ownerIdDevice TEXT, type TEXT NOT NULL, operation TEXT NOT NULL, state TEXT NOT NULL, lockTime INTEGER NOT NULL, idRoom TEXT,FOREIGN KEY(idUser) REFERENCES user(id) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS table_work_shift(id TEXT PRIMARY KEY, startDate INTEGER NOT NULL, startDatetime TEXT NOT NULL, endDate INTEGER, endDatetime TEXT, computedStartCashAmount INTEGER NOT NULL, startCashAmount INTEGER, computedEndCashAmount INTEGER, endCashAmount INTEGER, idStartUser TEXT NOT NULL, idEndUser TEXT, idReconciliation TEXT, note TEXT, idDevice INTEGER NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS table_cash_flow_movement(id TEXT PRIMARY KEY, idWorkShift TEXT NOT NULL, idUser TEXT NOT NULL, date INTEGER NOT NULL, datetime TEXT NOT NULL, amount INTEGER NOT NULL, reason TEXT NOT NULL, note TEXT, idDevice INTEGER NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
        )
        // table_order_tag has neither a primary key nor sync columns. table_map places a table on
        // a room_map through positionX, positionY, width, height, shape and rotation, all
        // required.
        val statements28 = arrayOf(
            "CREATE TABLE table_order_tag(id TEXT NOT NULL,description TEXT NOT NULL,position INTEGER NOT NULL,idOrder TEXT NOT NULL,seatsNumber INTEGER)",
            "CREATE TABLE IF NOT EXISTS room_map(id TEXT PRIMARY KEY, idRoom TEXT NOT NULL, name TEXT NOT NULL, mapWidth INTEGER NOT NULL, mapHeight INTEGER NOT NULL, defaultTableWidth INTEGER NOT NULL, defaultTableHeight INTEGER NOT NULL,position INTEGER NOT NULL, active INTEGER NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS table_map(id TEXT PRIMARY KEY, idTable TEXT NOT NULL, idRoomMap TEXT NOT NULL, tableWidth INTEGER NOT NULL, tableHeight INTEGER NOT NULL, positionX INTEGER NOT NULL, positionY INTEGER NOT NULL, tableShape TEXT NOT NULL, rotation INTEGER NOT NULL, seatsAvailable INTEGER, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS customer_display(id TEXT PRIMARY KEY, description TEXT NOT NULL, pairingCode TEXT NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
        )
        // slideshow_image cascades from both slideshow and image, even though image is created
        // later in the same array. This is accepted for the same reason bill_item may precede
        // bill. Deleting either parent removes the slideshow entry. customer_display_feature
        // cascades from customer_display.
        val statements29 = arrayOf(
            "CREATE TABLE IF NOT EXISTS customer_display_feature(id TEXT PRIMARY KEY, idCustomerDisplay TEXT NOT NULL, feature TEXT NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL,FOREIGN KEY(idCustomerDisplay) REFERENCES customer_display(id) ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS slideshow(id TEXT PRIMARY KEY, description TEXT NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS slideshow_image(id TEXT PRIMARY KEY, idSlideshow TEXT NOT NULL, idImage TEXT NOT NULL, position INTEGER NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL, FOREIGN KEY(idImage) REFERENCES image(id) ON DELETE CASCADE,FOREIGN KEY(idSlideshow) REFERENCES slideshow(id) ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS image(id TEXT PRIMARY KEY, imageUrl TEXT NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
        )
        // reservation_answer and reservation_table cascade from reservation, so cancelling by
        // deletion also frees the reserved tables' rows. walkIn, guests, status, referenceDate and
        // source are required on every reservation.
        val statements30 = arrayOf(
            "CREATE TABLE IF NOT EXISTS reservation(id TEXT PRIMARY KEY, name TEXT, phone TEXT, email TEXT, idCustomer TEXT, idOrganization TEXT, guests INTEGER NOT NULL, idShift TEXT, status TEXT NOT NULL, referenceDate TEXT NOT NULL, startDatetime TEXT, startDate INTEGER, endDatetime TEXT, endDate INTEGER, source TEXT NOT NULL, note TEXT, idRequestedRoom TEXT, tablesCompositionConfirmed INTEGER,walkIn INTEGER NOT NULL, idNoShow TEXT, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS reservation_answer(id TEXT PRIMARY KEY, idReservation TEXT NOT NULL, idReservationQuestion TEXT NOT NULL, response TEXT NOT NULL,FOREIGN KEY(idReservation) REFERENCES reservation(id) ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS reservation_table(id TEXT PRIMARY KEY, idReservation TEXT NOT NULL, idTable TEXT NOT NULL, idRoom TEXT NOT NULL, seats INTEGER NOT NULL, fullyReserved INTEGER, FOREIGN KEY(idReservation) REFERENCES reservation(id) ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS shift(id TEXT PRIMARY KEY, name TEXT NOT NULL, repetitionType TEXT NOT NULL, weeklyRepetition TEXT, start INTEGER NOT NULL, duration INTEGER NOT NULL, reservationDefaultDuration INTEGER, timeslotDuration INTEGER NOT NULL, capacity INTEGER NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
        )
        // localized_string uses the composite key (id, locale): ("x","it") and ("x","en") can
        // coexist, but a second ("x","it") is rejected. This lets one id carry one translation per
        // locale.
        val statements31 = arrayOf(
            "CREATE TABLE IF NOT EXISTS shift_period(id TEXT PRIMARY KEY, idShift TEXT NOT NULL, startDate TEXT NOT NULL, endDate TEXT, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS reservation_question(id TEXT PRIMARY KEY, reservationQuestion TEXT NOT NULL, reservationQuestionType TEXT NOT NULL, questionOrder INTEGER, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS localized_string(id TEXT NOT NULL, locale TEXT NOT NULL, value TEXT NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL,PRIMARY KEY (id, locale))",
            "CREATE TABLE IF NOT EXISTS customer_authenticator_binding(id TEXT PRIMARY KEY, idCustomer TEXT, idAuthenticator TEXT NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
        )
        // The batches run in the fixed order 1 to 31 on the same db, inside the helper's
        // transaction. Each array is non-null, so every ?.let block always runs and behaves the
        // same as the plain calls below.
        ListHashing.executeAll(db, *statements1);
        statements2?.let { ListHashing.executeAll(db, *it) }
        statements3?.let { ListHashing.executeAll(db, *it) }
        statements4?.let { ListHashing.executeAll(db, *it) }
        statements5?.let { ListHashing.executeAll(db, *it) }
        statements6?.let { ListHashing.executeAll(db, *it) }
        statements7?.let { ListHashing.executeAll(db, *it) }
        statements8?.let { ListHashing.executeAll(db, *it) }
        statements9?.let { ListHashing.executeAll(db, *it) }
        statements10?.let { ListHashing.executeAll(db, *it) }
        statements11?.let { ListHashing.executeAll(db, *it) }

        ListHashing.executeAll(db, *statements12);

        ListHashing.executeAll(db, *statements13);
        statements14?.let { ListHashing.executeAll(db, *it) }
        statements15?.let { ListHashing.executeAll(db, *it) }
        statements16?.let { ListHashing.executeAll(db, *it) }
        statements17?.let { ListHashing.executeAll(db, *it) }
        statements18?.let { ListHashing.executeAll(db, *it) }
        statements19?.let { ListHashing.executeAll(db, *it) }
        statements20?.let { ListHashing.executeAll(db, *it) }
        statements21?.let { ListHashing.executeAll(db, *it) }
        ListHashing.executeAll(db, *statements22)
        ListHashing.executeAll(db, *statements23)
        ListHashing.executeAll(db, *statements24)
        ListHashing.executeAll(db, *statements25)
        ListHashing.executeAll(db, *statements26)
        ListHashing.executeAll(db, *statements27)
        ListHashing.executeAll(db, *statements28)
        ListHashing.executeAll(db, *statements29)
        ListHashing.executeAll(db, *statements30)
        ListHashing.executeAll(db, *statements31)
        // Created on its own after all batches, with IF NOT EXISTS, through db.execSQL directly
        // rather than ListHashing.executeAll.
        db.execSQL("CREATE TABLE IF NOT EXISTS sales_point_circuit_binding(id TEXT PRIMARY KEY, idSalesPoint INTEGER NOT NULL, idAuthenticator TEXT NOT NULL, idCircuit TEXT NOT NULL, idWallet TEXT NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")

        // Seeds the default admin user and the initial sync clocks.
        if (setupCallback != null) {
            // An AppException from either writer is logged and rethrown unchecked. Because
            // onCreate runs inside SQLiteOpenHelper's transaction, the rethrow rolls back every
            // table created above as well as the user row. The file is left without a version, and
            // the next open runs onCreate again.
            try {
                // Kept in a local because the same id is used both for the inserted user and for
                // the current-user record saved just after. Generating it twice would make the
                // current user point at an id with no row.
                val idUserPrivate = DeviceLicenseUtils.newUuid()
                // UserInserter writes through the db handed to onCreate, so the row joins the
                // creation transaction. Opening the database again through this helper from inside
                // onCreate would re-enter a helper that is still opening.
                UserInserter(db).insert(
                    DAOUserImpl(
                        idUserPrivate,
                        "admin",
                        "password",
                        true,
                        true,
                        null,
                        null,
                        1L,
                        Date(),
                        true,
                    ),
                )
                // Built only after the insert, so the saved current-user id names a row already
                // written in this transaction.
                val currentUser = CurrentUserImpl().setIdCurrentUser(idUserPrivate)
                CurrentOperatorManager.getInstance().saveCurrentUser(currentUser)

                // The sync clock row gets its own new UUID, unrelated to the user id. It is the
                // only row this method writes into sync_clock_info.
                val syncClockInfo = DAOSyncClockInfoImpl()
                syncClockInfo.id = DeviceLicenseUtils.newUuid()
                syncClockInfo.syncedHistoryClock = 0
                syncClockInfo.serverClock = 0
                // The local counters, currentHistoryClock and clientClock, start at 1, while the
                // two server-side counters start at 0.
                syncClockInfo.currentHistoryClock = 1
                syncClockInfo.clientClock = 1
                // Uses the same db as the user insert, so a failure here rolls back the user row
                // as well as the schema.
                val syncClockInfoWriter = SyncClockInfoWriter(db)
                syncClockInfoWriter.insert(syncClockInfo)
            } catch (e: AppException) {
                CrashReporter.getInstance().logThrowable(e)
                throw RuntimeException("Error during initialization.", e)
            }
        }
    }

 
    /**
     * SQLite starts every connection with foreign-key enforcement off. Until the call below, none
     * of the ON DELETE CASCADE or SET NULL clauses in the schema act. SQLiteOpenHelper calls
     * onOpen after onCreate or onUpgrade has finished, so the cascades apply to everything the app
     * does later on this connection, not to the table rebuilds during an upgrade.
     */
    override fun onOpen(db: SQLiteDatabase) {
        // SQLiteOpenHelper already calls onConfigure on its own before onCreate, onUpgrade and
        // onOpen. Whatever onConfigure does therefore runs a second time here, on every open.
        this.onConfigure(db)
        // setForeignKeyConstraintsEnabled may not be called while a transaction is open. onOpen
        // runs after the create or upgrade transaction has ended, which makes this the place where
        // the call is allowed.
        db.setForeignKeyConstraintsEnabled(true)
    }

    /**
     * Runs inside one transaction opened by SQLiteOpenHelper. An exception from any block rolls
     * back every earlier block, and the file stays at oldVersion. The blocks test only oldVersion,
     * never newVersion, and each test is independent. Upgrading from 60 therefore runs every block
     * from `< 61` through `< 95` in ascending order. Blocks whose threshold skips a number, such
     * as `< 56` or `< 71`, cover both versions below them.
     */
    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Files older than 43 are refused. The exception aborts the upgrade transaction before
        // anything is altered and reaches whoever asked the helper for the database.
        if (oldVersion < 43) {
            throw UnsupportedOperationException("can't use this helper for db version < 42")
        }
        // Plain CREATE TABLE, without IF NOT EXISTS, fails when the table is already there, and
        // that failure rolls back the whole upgrade. This block, and the others using plain
        // CREATE, therefore count on the table not yet existing at that oldVersion.
        if (oldVersion < 44) {
            ListHashing.executeAll(
                database,
                "CREATE TABLE additional_currency(id TEXT PRIMARY KEY,rate TEXT NOT NULL,code TEXT NOT NULL,name INTEGER NOT NULL,numberOfDecimals INTEGER NOT NULL,local INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
                "ALTER TABLE bill_item ADD COLUMN variationType TEXT",
                "ALTER TABLE fidelity_circuit ADD COLUMN variation TEXT",
                "ALTER TABLE item ADD COLUMN visibleInItemList INTEGER NOT NULL DEFAULT 0"
            )
            // SQLite accepts ADD COLUMN ... NOT NULL only with a non-null DEFAULT, which every
            // existing row then takes. Each category row in the file reads visibleInItemList = 0
            // after this statement.
            database.execSQL("ALTER TABLE category ADD COLUMN visibleInItemList INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE item ADD COLUMN salable INTEGER NOT NULL DEFAULT 1")
        }

        // The reconciliation tables created here already include the payment-method amounts, such
        // as originalCashAmount. This is why the `< 63` block checks each of those columns before
        // adding it: a file upgraded from 44 creates them here and then skips those ALTERs.
        if (oldVersion < 45) {
            ListHashing.executeAll(
                database,
                "CREATE TABLE reconciliation(id TEXT PRIMARY KEY,number TEXT NOT NULL,serialNumber TEXT,reconciliationType TEXT, originalReceiptsCount INTEGER NOT NULL,originalReceiptsAmount TEXT NOT NULL,originalNotCashedAmount TEXT NOT NULL,originalFirstInvoice TEXT,originalLastInvoice TEXT,originalInvoicesCount INTEGER NOT NULL,originalInvoicesFromReceiptsAmount TEXT NOT NULL,originalDirectInvoicesAmount TEXT NOT NULL,originalCreditNotesCount INTEGER NOT NULL,originalCreditNotesAmount TEXT NOT NULL,originalCanceledCount INTEGER NOT NULL,originalCanceledAmount TEXT NOT NULL,originalCashAmount TEXT NOT NULL DEFAULT '0',originalElectronicAmount TEXT NOT NULL DEFAULT '0',originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0',originalTicketsAmount TEXT NOT NULL DEFAULT '0',originalTicketsCount INTEGER NOT NULL DEFAULT 0,originalDeferredReceiptsAmount TEXT NOT NULL DEFAULT '0',receiptsCount INTEGER NOT NULL,receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,firstInvoice TEXT,lastInvoice TEXT,invoicesCount INTEGER NOT NULL,invoicesFromReceiptsAmount TEXT NOT NULL,directInvoicesAmount TEXT NOT NULL,creditNotesCount INTEGER NOT NULL,creditNotesAmount TEXT NOT NULL,canceledCount INTEGER NOT NULL,canceledAmount TEXT NOT NULL,cashAmount TEXT NOT NULL DEFAULT '0',electronicAmount TEXT NOT NULL DEFAULT '0',discountOnPaymentAmount TEXT NOT NULL DEFAULT '0',ticketsAmount TEXT NOT NULL DEFAULT '0',ticketsCount INTEGER NOT NULL DEFAULT 0,deferredReceiptsAmount TEXT NOT NULL DEFAULT '0',originalBillsCount INTEGER NOT NULL DEFAULT 0,originalBillsAmount TEXT NOT NULL DEFAULT '0',originalBillsCanceledCount INTEGER NOT NULL DEFAULT 0,originalBillsCanceledAmount TEXT NOT NULL DEFAULT '0',originalInvoicesCanceledCount INTEGER NOT NULL DEFAULT 0,originalInvoicesCanceledAmount TEXT NOT NULL DEFAULT '0',idWorkshift TEXT,idUserApp TEXT NOT NULL,idUserFO INTEGER,idSalesAccount TEXT,idDevice INTEGER,eReconciliationStatus TEXT,sdiStatus TEXT,referenceDate TEXT NOT NULL,date TEXT NOT NULL,clock INTEGER NOT NULL,live INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
                "CREATE TABLE reconciliation_tax(id TEXT PRIMARY KEY,idReconciliation TEXT NOT NULL,idTax TEXT NOT NULL,originalReceiptsAmount TEXT NOT NULL,originalNotCashedAmount TEXT NOT NULL,originalInvoicesAmount TEXT NOT NULL,originalCanceledAmount TEXT NOT NULL,originalCreditNotesAmount TEXT NOT NULL DEFAULT '0',originalPendingGoodsAmount TEXT NOT NULL DEFAULT '0',originalNotCashedServicesAmount TEXT NOT NULL DEFAULT '0',originalDeferredReceiptsAmount TEXT NOT NULL DEFAULT '0',originalNotCashedGiftsAmount TEXT NOT NULL DEFAULT '0',originalCashAmount TEXT NOT NULL DEFAULT '0',originalElectronicAmount TEXT NOT NULL DEFAULT '0',originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0',originalTicketsAmount TEXT NOT NULL DEFAULT '0',receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,invoicesAmount TEXT NOT NULL,canceledAmount TEXT NOT NULL,creditNotesAmount TEXT NOT NULL DEFAULT '0',pendingGoodsAmount TEXT NOT NULL DEFAULT '0',notCashedServicesAmount TEXT NOT NULL DEFAULT '0',deferredReceiptsAmount TEXT NOT NULL DEFAULT '0',notCashedGiftsAmount TEXT NOT NULL DEFAULT '0',cashAmount TEXT NOT NULL DEFAULT '0',electronicAmount TEXT NOT NULL DEFAULT '0',discountOnPaymentAmount TEXT NOT NULL DEFAULT '0',ticketsAmount TEXT NOT NULL DEFAULT '0',originalBillsAmount TEXT NOT NULL DEFAULT '0',originalBillsCanceledAmount TEXT NOT NULL DEFAULT '0',originalInvoicesCanceledAmount TEXT NOT NULL DEFAULT '0',FOREIGN KEY(idReconciliation) REFERENCES reconciliation(id) ON DELETE CASCADE )",
                "CREATE TABLE sales_account(id TEXT PRIMARY KEY,description TEXT NOT NULL,salesAccountType TEXT NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
                "ALTER TABLE table_order_item ADD COLUMN weight TEXT"
            );
        }
        if (oldVersion < 47) {
            // Same schema as in onCreate. The rows for it are rebuilt further down in this block
            // from the live order items.
            database.execSQL("CREATE TABLE risto_outgoing_movement(id TEXT PRIMARY KEY,idStockStatus TEXT,idOrder TEXT NOT NULL,idSku TEXT NOT NULL,quantity TEXT NOT NULL,date TIMESTAMP NOT NULL,datetime TEXT NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL, lastUpdate INTEGER NOT NULL)")
            // Added nullable, unlike onCreate's NOT NULL DEFAULT 0. The UPDATE that follows is
            // needed because `NULL + x` is NULL in SQL. Without it, the stock-status updates in
            // the loop below would leave every touched row at NULL instead of accumulating.
            database.execSQL("ALTER TABLE stock_status ADD COLUMN ristoOutcomingQuantity TEXT")
            // Sets every existing stock_status row to 0 before any outgoing movement is
            // subtracted.
            database.execSQL(" UPDATE stock_status SET ristoOutcomingQuantity = 0 ")
            // Rebuilds the risto outgoing movements of the live order items and updates the stock status.
            val orderItemLoader = OrderItemLoader(
                OrderItemQuery(database),
            )
            // The loop below reads orderItem.sku, sku.item, and sku.stockConfig with its
            // stockStatus. The setters that follow connect the order item loader to the sku
            // loader, and the sku loader to the item mapper and the stock config query, which in
            // turn uses the stock status query. All of them must be assigned before findOrderItems
            // is called. Every retriever is built on the upgrade's own database handle, since this
            // helper cannot hand out a database while onUpgrade is still running.
            val skuLoader = SkuLoader(SkuRetriever(database), null)
            val itemListMapper = ItemListMapper(ItemRetriever(database), null)
            val stockConfigQuery =
                StockConfigQuery2(StockConfigQuery(database), null)
            stockConfigQuery.stockStatusQuery = StockStatusQuery(StockStatusRetriever(database))
            skuLoader.itemMapper = itemListMapper
            skuLoader.stockConfigDao = stockConfigQuery
            orderItemLoader.skuService = skuLoader

            // Only live order items are loaded, so a deleted order item produces no outgoing
            // movement.
            val orderItemFilter = OrderItemFilterImpl()
            orderItemFilter.live = true
            var queryResultOrderItem: QueryResult<*>? = null
            // A ServiceException is printed and swallowed. queryResultOrderItem stays null, the
            // loop is skipped, and the block ends with ristoOutcomingQuantity at 0 everywhere and
            // risto_outgoing_movement empty, while the upgrade goes on.
            try {
                queryResultOrderItem = orderItemLoader.findOrderItems(null, orderItemFilter)
            } catch (e: ServiceException) {
                e.printStackTrace()
            }
            if (null != queryResultOrderItem) {
                // records is cast to Collection<OrderItem> without a check. The loop produces at
                // most one movement per order item.
                for (orderItem in queryResultOrderItem.records as Collection<OrderItem>) {
                    // Comparing with `== true` means a null menu counts as not a menu. Only items
                    // explicitly flagged as menus are skipped, so a menu row yields no movement of
                    // its own.
                    if (orderItem.menu == true) {
                        continue
                    }

                    // The quantity still owed for a weighed item is its unpaid pieces times
                    // weight: quantity 3, paidQuantity 1 and weight 0.250 give (3 - 1) × 0.250 =
                    // 0.500. With paidQuantity null or 0, it is 3 × 0.250 = 0.750. This branch is
                    // taken only when the sku's item is soldByWeight and the order item has a
                    // weight. Otherwise the next branches handle it.
                    val quantity: BigDecimal? = if (orderItem.sku != null && orderItem.sku.item != null && orderItem.sku.item.soldByWeight && orderItem.weight != null) {
                        if (null != orderItem.paidQuantity && orderItem.paidQuantity.toInt() > 0) orderItem.quantity.subtract(
                            BigDecimal(
                                orderItem.paidQuantity.toInt(),
                            ),
                        ).multiply(orderItem.weight) else orderItem.quantity.multiply(
                            orderItem.weight,
                        )
                    } else if (null != orderItem.paidQuantity) {
                        // For other items, the unpaid count is quantity 3 minus paidQuantity 1,
                        // giving 2. paidQuantity goes through toInt(), so any fraction is dropped,
                        // for example 1.5 counts as 1.
                        orderItem.quantity.subtract(BigDecimal(orderItem.paidQuantity.toInt()))
                    } else {
                        orderItem.quantity
                    }

                    // No movement is written when quantity is null, or when
                    // C40Encoder.isSoldByWeight reports true for the sku and the order item has no
                    // weight. The second case can still arrive here through the paidQuantity
                    // branches.
                    if (!(null == quantity ||
                                (C40Encoder.isSoldByWeight(orderItem.sku) && orderItem.weight == null))
                    ) {
                        // One Date is used for date, datetime and lastUpdate, so all three stored
                        // millisecond values are equal for a given movement.
                        val date = Date()
                        // The stock status id comes from the first stockConfig entry, and only
                        // when both the list and that entry's stockStatus are non-null. Otherwise
                        // it is null, and the stock_status update below is skipped. The movement
                        // is built with clock 0 and live true, and the order item id is passed as
                        // the last argument.
                        val ristoOutgoingMovement: RistoOutgoingMovement =
                            RistoOutgoingMovementImpl(
                                if (null != orderItem.sku.stockConfig && null != (orderItem.sku.stockConfig[0] as StockConfig).stockStatus) (orderItem.sku.stockConfig[0] as StockConfig).stockStatus.id else null,
                                orderItem.idOrder,
                                orderItem.sku.id,
                                quantity,
                                date,
                                date,
                                null,
                                null,
                                0L,
                                date,
                                true,
                                null,
                                orderItem.id,
                            )

                        // The row is written with raw SQL built by concatenation. Ids are wrapped
                        // in double quotes, a missing idStockStatus becomes the SQL word NULL,
                        // quantity is the BigDecimal's text (for example 0.500), dates are epoch
                        // milliseconds from getTime(), and live is fixed at 1.
                        database.execSQL("INSERT INTO risto_outgoing_movement (id, idStockStatus, idOrder, idSku, quantity, date, datetime , clock, live, lastUpdate) values (\"" + ristoOutgoingMovement.id + "\" ," + (if (null != ristoOutgoingMovement.idStockStatus) "\"" + ristoOutgoingMovement.idStockStatus + "\"" else "NULL") + " ,\"" + ristoOutgoingMovement.idOrder + "\" ,\"" + ristoOutgoingMovement.idSku + "\" ," + ristoOutgoingMovement.quantity + "," + ristoOutgoingMovement.date.time + "," + ristoOutgoingMovement.datetime.time + "," + ristoOutgoingMovement.clock + "," + 1 + "," + ristoOutgoingMovement.lastUpdate.time + ")")
                        // The movement's quantity is added negated, so ristoOutcomingQuantity goes
                        // down: 0 + -0.500 = -0.5. If another item on the same status owes 2, it
                        // then becomes -2.5. lastUpdate receives a fresh Date, which may differ
                        // slightly from the movement's own timestamps.
                        if (null != ristoOutgoingMovement.idStockStatus) {
                            database.execSQL(
                                "UPDATE stock_status set ristoOutcomingQuantity = ristoOutcomingQuantity + " + ristoOutgoingMovement.quantity.negate() + " ,lastUpdate = " + Date().time + " WHERE id = \"" + ristoOutgoingMovement.idStockStatus + "\"",
                            )
                        }
                    }
                }
            }
        }
        // The four commerce flags default to 1, so every existing item, and every category in the
        // next batch, stays enabled for those channels after the upgrade.
        if (oldVersion < 48) {
            ListHashing.executeAll(
                database,
                "ALTER TABLE item ADD COLUMN enableForECommerce INTEGER NOT NULL DEFAULT 1",
                "ALTER TABLE item ADD COLUMN enableForMobileCommerce INTEGER NOT NULL DEFAULT 1",
                "ALTER TABLE item ADD COLUMN enableForSelfOrderMenu INTEGER NOT NULL DEFAULT 1",
                "ALTER TABLE item ADD COLUMN enableForKiosk INTEGER NOT NULL DEFAULT 1"
            );

            ListHashing.executeAll(
                database,
                "ALTER TABLE category ADD COLUMN enableForECommerce INTEGER NOT NULL DEFAULT 1",
                "ALTER TABLE category ADD COLUMN enableForMobileCommerce INTEGER NOT NULL DEFAULT 1",
                "ALTER TABLE category ADD COLUMN enableForSelfOrderMenu INTEGER NOT NULL DEFAULT 1",
                "ALTER TABLE category ADD COLUMN enableForKiosk INTEGER NOT NULL DEFAULT 1",
            );
            // billType is backfilled by overwriting UPDATEs whose order matters. INVOICE is
            // applied first, then RECEIPT, CREDIT_NOTE and RECEIPT_FOR_DEFERRED_INVOICE each
            // overwrite earlier values, and BILL fills whatever is still NULL. A bill with both a
            // receipt and a DEFERRED payment ends as RECEIPT_FOR_DEFERRED_INVOICE. The column is
            // added nullable here, although onCreate declares it NOT NULL.
            ListHashing.executeAll(
                database,
                "ALTER TABLE bill ADD COLUMN billType TEXT",
                "ALTER TABLE bill ADD COLUMN note",
                "UPDATE bill SET billType = 'INVOICE' WHERE id IN (SELECT idBill FROM invoice WHERE idBill IS NOT NULL)",
                "UPDATE bill SET billType = 'RECEIPT' WHERE id IN(SELECT idBill FROM receipt)"
            )
            // The insert turns each invoice linked through deferred_invoice_bill into a bill with
            // the invoice's id and billType DEFERRED_INVOICE. Its amount is the sum of the live
            // linked live bills, and idUser and idOrganization come from the linked bill with the
            // latest date. For example, links to bills dated t1 (amount 10) and t2 (amount 5) give
            // one bill with amount 15 that takes its user from the t2 bill. change is fixed at
            // 0.00.
            ListHashing.executeAll(

                database,
                "UPDATE bill SET billType = 'CREDIT_NOTE' WHERE id IN(SELECT idBill FROM credit_note)",
                "UPDATE bill SET billType = 'RECEIPT_FOR_DEFERRED_INVOICE' WHERE id IN (SELECT idBill FROM payment WHERE paymentType = 'DEFERRED')",
                "UPDATE bill SET billType = 'BILL' WHERE billType IS NULL",
                "insert into bill (id,idUser, idOrganization, description, amount, change, date, live, lastUpdate, clock, datetime, billType, idOrderSummary, fidelitySystem, idFidelityIdentifier, idFidelityAccount, document, idCustomer, idRecipientSalesPoint, taxFree)  select invoice.id, bill.idUser, bill.idOrganization, null, TMP.amount,  \"0.00\", invoice.date, invoice.live, invoice.lastUpdate, invoice.clock, invoice.datetime, 'DEFERRED_INVOICE', null, null, null, null, 1, null, null, 0  from invoice inner join deferred_invoice_bill on deferred_invoice_bill.idInvoice = invoice.id  inner join bill on deferred_invoice_bill.idBill = Bill.id  inner join  (select idInvoice, max(bill.date) as date, sum(bill.amount) as amount from  deferred_invoice_bill inner join bill on deferred_invoice_bill.idBill = bill.id  where deferred_invoice_bill.live = 1 and bill.live = 1 group by idInvoice) as TMP on deferred_invoice_bill.idInvoice = TMP.idInvoice and  bill.date = TMP.date",
            )
            // Runs after the insert above because both statements rely on those new bills. An
            // invoice without idBill is pointed at the bill created with its own id. Each
            // DEFERRED_INVOICE bill then gets one CASH payment whose id and idBill both equal the
            // bill id and whose amount is the bill's amount.
            ListHashing.executeAll(

                database,
                "update invoice set idBill = id where idBill is null",
                "insert into payment (id, idBill, paymentType, amount, live, lastUpdate, clock, idFidelityAccount, idFidelityIdentifier, fidelitySystem, idFidelityTransaction ) select id, id, 'CASH', amount, 1, lastUpdate, clock, null, null, null, null  from bill  where billType = 'DEFERRED_INVOICE'",
                "ALTER TABLE sales_mode ADD COLUMN idDepartment TEXT",
                "CREATE TABLE role_log(id TEXT PRIMARY KEY,defaultRole TEXT,idRole TEXT,log TEXT NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL, lastUpdate INTEGER NOT NULL)"
            )
        }
        if (oldVersion < 49){
            // Removes the payment-to-printer mappings of a single payment type for files below 49.
            database.execSQL("DELETE FROM payment_printer_map WHERE  paymentType = \"BELVINO\" ")
        }
        if (oldVersion < 50) {
            // Files below 50 pass through createSchema on the upgrade handle before the column and
            // data steps of later versions run.
            database.createSchema()
        }
        if (oldVersion < 51) {
            // Every bill already in the file becomes non-editable. Bills written later get the
            // default 1 from the column definition.
            database.execSQL(" UPDATE bill set editable = 0")
            // A TEXT PRIMARY KEY column can hold NULL in SQLite, because only INTEGER PRIMARY KEY
            // is forced non-null. This removes the stock movements that have no id.
            database.execSQL(" DELETE FROM stock_movement WHERE id IS NULL ")
        }
        if (oldVersion < 52) {
            // Spaces are removed and the result uppercased only when the stripped value is exactly
            // two characters and country is 'IT'. For example ' mi ' becomes 'MI', while 'Milano'
            // or a two-letter district of another country is left unchanged. The next statement
            // applies the same rule to customer.
            database.execSQL(
                "update organization SET district = UPPER(REPLACE(district, \" \", \"\"))  WHERE LENGTH(REPLACE(district, \" \", \"\") ) = 2 AND country = 'IT'"
            )
            database.execSQL(
                "update customer SET district = UPPER(REPLACE(district, \" \", \"\"))  WHERE LENGTH(REPLACE(district, \" \", \"\") ) = 2 AND country = 'IT'"
            )

            // Names handed to recreateTable together with the new organization schema.
            // splitPayment, idSalesMode and the three bank-account columns appear in the schema
            // but not in this list.
            val columnList = LinkedList<MigrationColumn>()

            columnList.add(MigrationColumnImpl().also { it.name = "id" });
            columnList.add(MigrationColumnImpl().also { it.name = "name" });
            columnList.add(MigrationColumnImpl().also { it.name = "street" });
            columnList.add(MigrationColumnImpl().also { it.name = "city" });
            columnList.add(MigrationColumnImpl().also { it.name = "zipcode" });
            columnList.add(MigrationColumnImpl().also { it.name = "district" });
            columnList.add(MigrationColumnImpl().also { it.name = "vatNumber" });
            columnList.add(MigrationColumnImpl().also { it.name = "phoneNumber" });
            columnList.add(MigrationColumnImpl().also { it.name = "email" });
            columnList.add(MigrationColumnImpl().also { it.name = "note" });
            columnList.add(MigrationColumnImpl().also { it.name = "local" });
            columnList.add(MigrationColumnImpl().also { it.name = "taxCode" });
            columnList.add(MigrationColumnImpl().also { it.name = "variation1" });
            columnList.add(MigrationColumnImpl().also { it.name = "variation2" });
            columnList.add(MigrationColumnImpl().also { it.name = "variation3" });
            columnList.add(MigrationColumnImpl().also { it.name = "variation4" });
            columnList.add(MigrationColumnImpl().also { it.name = "country" });
            columnList.add(MigrationColumnImpl().also { it.name = "eInvoiceCode" });
            columnList.add(MigrationColumnImpl().also { it.name = "pec" });
            columnList.add(MigrationColumnImpl().also { it.name = "clock" });
            columnList.add(MigrationColumnImpl().also { it.name = "lastUpdate" });
            columnList.add(MigrationColumnImpl().also { it.name = "live" });


            // The new organization schema already contains splitPayment, idSalesMode and the
            // bank-account columns. A file that goes through this rebuild therefore skips the
            // matching guarded ALTERs in the `< 53`, `< 56` and `< 57` blocks.
            recreateTable(
                "organization",
                "CREATE TABLE organization(id TEXT PRIMARY KEY,name TEXT NOT NULL,street TEXT NOT NULL,city TEXT NOT NULL,zipcode TEXT NOT NULL,district TEXT,vatNumber TEXT," +
                        "taxCode TEXT,eInvoiceCode TEXT,phoneNumber TEXT,email TEXT,pec TEXT,note TEXT,variation1 TEXT,variation2 TEXT,variation3 TEXT,variation4 TEXT," +
                        "country TEXT,splitPayment INTEGER NOT NULL DEFAULT 0,idSalesMode TEXT," +
                        "bankAccountHolder TEXT," +
                        "bankAccountInstitute TEXT," +
                        "bankAccountIBAN TEXT," +
                        "local INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
                columnList,
                database
            );
        }

        if (oldVersion < 53) {
            // Each ADD COLUMN runs only when columnExists returns false for that table and column.
            // Files rebuilt by the `< 52` and `< 54` steps already have splitPayment on
            // organization and credit_note, and repeating an ADD COLUMN would fail and roll back
            // the upgrade.
            if(!columnExists(database, "organization", "splitPayment")) {
                database.execSQL("ALTER TABLE organization ADD COLUMN splitPayment INTEGER NOT NULL DEFAULT 0")
            }
            if(!columnExists(database, "invoice", "splitPayment")) {
                database.execSQL("ALTER TABLE invoice ADD COLUMN splitPayment INTEGER NOT NULL DEFAULT 0")
            }
            if(!columnExists(database, "credit_note", "splitPayment")) {
                database.execSQL("ALTER TABLE credit_note ADD COLUMN splitPayment INTEGER NOT NULL DEFAULT 0")
            }

        }

        // The three receipt columns go through the same existence check, so running this block on
        // a file that already has any of them adds only the ones it lacks.
        if (oldVersion < 54) {
            if(!columnExists(database, "receipt", "taxCode")) {
                database.execSQL("ALTER TABLE receipt ADD COLUMN taxCode TEXT")
            }
            if(!columnExists(database, "receipt", "vatNumber")) {
                database.execSQL("ALTER TABLE receipt ADD COLUMN vatNumber TEXT")
            }
            if(!columnExists(database, "receipt", "zNumber")) {
                database.execSQL("ALTER TABLE receipt ADD COLUMN zNumber INTEGER")
            }

            // Only six columns are named for the credit_note rebuild. The extraData columns,
            // receiptZNumber and splitPayment exist only in the new schema.
            val columnList = LinkedList<MigrationColumn>()

            columnList.add(MigrationColumnImpl().also { it.name = "id" });
            columnList.add(MigrationColumnImpl().also { it.name = "idPrinter" });
            columnList.add(MigrationColumnImpl().also { it.name = "idBill" });
            columnList.add(MigrationColumnImpl().also { it.name = "receiptNumber" });
            columnList.add(MigrationColumnImpl().also { it.name = "refundNumber" });
            columnList.add(MigrationColumnImpl().also { it.name = "idDocumentNumbering" });

            // The new credit_note matches onCreate's definition exactly. A file that comes through
            // here has no referenceDocument columns, which is the case the `< 56` block leaves
            // untouched.
            recreateTable(
                "credit_note",
                "CREATE TABLE credit_note(id TEXT PRIMARY KEY,idPrinter TEXT,idBill TEXT NOT NULL,receiptNumber INTEGER,refundNumber INTEGER,idDocumentNumbering TEXT,extraDataDocumentId TEXT,extraDataDate TEXT,receiptZNumber INTEGER,splitPayment INTEGER NOT NULL DEFAULT 0,extraDataNature TEXT,extraDataCCC TEXT,extraDataCUP TEXT,extraDataCIG TEXT,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)",
                columnList,
                database
            );

            // reconciliation_tax was created with both credit-note amounts by the `< 45` step, so
            // for a file upgraded from 44 both guards skip.
            if(!columnExists(database, "reconciliation_tax", "originalCreditNotesAmount")) {
                database.execSQL("ALTER TABLE reconciliation_tax ADD COLUMN originalCreditNotesAmount TEXT NOT NULL DEFAULT '0'")

            }
            if (!columnExists(database, "reconciliation_tax", "creditNotesAmount")) {
                database.execSQL("ALTER TABLE reconciliation_tax ADD COLUMN creditNotesAmount TEXT NOT NULL DEFAULT '0'")
            }

        }

        // Covers files at 54 and 55, since there is no block keyed on 55.
        if (oldVersion < 56) {
            // Eight columns are named for the document_order rebuild. Delivery, prepayment, table
            // and code columns come only from the new schema.
            val columnListDocumentOrder = LinkedList<MigrationColumn>()
            columnListDocumentOrder.add(MigrationColumnImpl().also { it.name = "id" });
            columnListDocumentOrder.add(MigrationColumnImpl().also { it.name = "internalWorkflowStatus" });
            columnListDocumentOrder.add(MigrationColumnImpl().also { it.name = "status" });
            columnListDocumentOrder.add(MigrationColumnImpl().also { it.name = "number" });
            columnListDocumentOrder.add(MigrationColumnImpl().also { it.name = "idDocumentNumbering" });
            columnListDocumentOrder.add(MigrationColumnImpl().also { it.name = "dueDate" });
            columnListDocumentOrder.add(MigrationColumnImpl().also { it.name = "dueDatetime" });
            columnListDocumentOrder.add(MigrationColumnImpl().also { it.name = "idBill" });

            recreateTable(
                "document_order",
                "CREATE TABLE document_order (id TEXT PRIMARY KEY,idBill TEXT NOT NULL,externalChannel TEXT,internalWorkflowStatus TEXT,externalWorkflowStatus TEXT," +
                        "status TEXT,number INTEGER,idDocumentNumbering TEXT,dueDate INTEGER,dueDatetime INTEGER,deliveryMode TEXT,destinationStreet TEXT,destinationCountry TEXT,destinationCity TEXT," +
                        "destinationZipcode TEXT,destinationDistrict TEXT,transportNote TEXT,prepay INTEGER DEFAULT '0',prepaymentType TEXT,prepaymentStatus TEXT," +
                        "prepaymentTransactionId TEXT,rejectionReason TEXT, otherDeliveryDestination TEXT, idTable TEXT, read INTEGER NOT NULL DEFAULT 0, deliveryChannel TEXT," +
                        "code TEXT, phoneNumber TEXT,movedToTable INTEGER DEFAULT 0,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE )",
                columnListDocumentOrder,
                database
            );

            // Created ahead of the table_order rebuild, whose new schema references it. The `< 61`
            // block issues the same statement again, and IF NOT EXISTS makes that a no-op for
            // files that already passed here.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS table_order_locks(id TEXT PRIMARY KEY, idUser TEXT NOT NULL, idDevice TEXT NOT NULL, deviceDesc TEXT, ownerIdDevice TEXT, type TEXT NOT NULL, operation TEXT NOT NULL, state TEXT NOT NULL, lockTime INTEGER NOT NULL, idRoom TEXT,FOREIGN KEY(idUser) REFERENCES user(id) ON UPDATE NO ACTION ON DELETE CASCADE)",
            )
            // 24 names are carried into the rebuild. The new schema adds idOrderLock,
            // idCollectorUser, code, payment, variation, reservation, customer and organization
            // columns that are not in this list.
            val columnListTableOrder = LinkedList<MigrationColumn>()
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "id" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "amount" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "currentCourse" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "lastServiceTime" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "maxCourse" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "openingTime" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "status" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "idCoverCharge" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "seatsBusy" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "idUser" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "orderTicketStatus" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "note" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "waitCourse" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "idTable" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "idSalesMode" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "tranches" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "paidCovers" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "paidTranches" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "idOrderSummary" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "paidAmount" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "nextMenuNumber" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "live" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "clock" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "lastUpdate" })

            recreateTable(
                "table_order",
                "CREATE TABLE table_order(id TEXT PRIMARY KEY,amount TEXT,currentCourse INTEGER,lastServiceTime INTEGER,maxCourse INTEGER,openingTime INTEGER," +
                        "status TEXT NOT NULL,idCoverCharge TEXT,seatsBusy INTEGER,idUser TEXT,orderTicketStatus TEXT,note TEXT,waitCourse INTEGER,idTable TEXT," +
                        "idSalesMode TEXT,tranches INTEGER,paidCovers INTEGER NOT NULL DEFAULT 0,paidTranches INTEGER,idOrderSummary TEXT,paidAmount TEXT,nextMenuNumber INTEGER NOT NULL DEFAULT 1," +
                        "idOrderLock TEXT,idCollectorUser TEXT,code TEXT,paymentEmail TEXT,paymentDocumentType TEXT,postponedProduction INTEGER NOT NULL DEFAULT 0,variation TEXT," +
                        "percentageVariation TEXT,idPresetVariation TEXT,variationType TEXT,idReservation TEXT,idCustomer TEXT,idOrganization TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL," +
                        "FOREIGN KEY(idOrderLock) REFERENCES table_order_locks(id) ON UPDATE NO ACTION ON DELETE SET NULL )",
                columnListTableOrder,
                database
            );
            // With the 'USER_APP' default, every existing bill reads userType 'USER_APP' after the
            // column is added.
            if(!columnExists(database, "bill", "userType")) {
                database.execSQL("ALTER TABLE bill ADD COLUMN userType TEXT DEFAULT 'USER_APP'");
            }
            if(!columnExists(database, "bill", "idUserFO")) {
                database.execSQL("ALTER TABLE bill ADD COLUMN idUserFO TEXT");
            }
            if(!columnExists(database, "category", "imageUrl")) {
                database.execSQL("ALTER TABLE category ADD COLUMN imageUrl TEXT")
            }
            if(!columnExists(database, "tax", "noFiscalPrint")) {
                database.execSQL("ALTER TABLE tax ADD COLUMN noFiscalPrint INTEGER NOT NULL DEFAULT 0")
            }
            if(!columnExists(database, "tax", "noFiscalPrintOnMixedReceipt")) {
                database.execSQL("ALTER TABLE tax ADD COLUMN noFiscalPrintOnMixedReceipt INTEGER NOT NULL DEFAULT 0")
            }
            if(!columnExists(database, "bill_item", "noFiscalPrint")) {
                database.execSQL("ALTER TABLE bill_item ADD COLUMN noFiscalPrint INTEGER NOT NULL DEFAULT 0")
            }
            if(!columnExists(database, "bill_item", "shippingCost")) {
                database.execSQL("ALTER TABLE bill_item ADD COLUMN shippingCost INTEGER NOT NULL DEFAULT 0")
            }
            if(!columnExists(database, "customer", "idSalesMode")) {
                database.execSQL("ALTER TABLE customer ADD COLUMN idSalesMode TEXT")
            }
            if(!columnExists(database, "organization", "idSalesMode")) {
                database.execSQL("ALTER TABLE organization ADD COLUMN idSalesMode TEXT")
            }

            // When credit_note still carries a reference column, the missing one is added first so
            // that the rebuild below can read both. A file coming through the `< 54` rebuild has
            // neither and already has the final credit_note schema, so it is left as it is.
            val hasReferenceColumns = columnExists(database, "credit_note", "referenceDocumentNumber") || columnExists(database, "credit_note", "referenceDocumentDate")
            if(hasReferenceColumns && !columnExists(database, "credit_note", "referenceDocumentNumber")) {
                database.execSQL("ALTER TABLE credit_note ADD COLUMN referenceDocumentNumber TEXT");
            }
            if(hasReferenceColumns && !columnExists(database, "credit_note", "referenceDocumentDate")) {
                database.execSQL("ALTER TABLE credit_note ADD COLUMN referenceDocumentDate TEXT");
            }
            // Columns handed to the credit_note rebuild. The two entries with a referenceName pair
            // the new extraData columns with the old reference columns that the existing comment
            // above describes.
            val columnList = LinkedList<MigrationColumn>()
            columnList.add(MigrationColumnImpl().also { it.name = "id" })
            columnList.add(MigrationColumnImpl().also { it.name = "idPrinter" })
            columnList.add(MigrationColumnImpl().also { it.name = "idBill" })
            columnList.add(MigrationColumnImpl().also { it.name = "receiptNumber" })
            columnList.add(MigrationColumnImpl().also { it.name = "refundNumber" })
            columnList.add(MigrationColumnImpl().also { it.name = "idDocumentNumbering" })
            // extraDataDocumentId is paired with referenceDocumentNumber, and in the entry after
            // it extraDataDate with referenceDocumentDate. These are the only entries in this
            // method that set referenceName.
            columnList.add(MigrationColumnImpl()
                .also { it.name = "extraDataDocumentId" }
                .also { it.referenceName = "referenceDocumentNumber" })
            columnList.add(MigrationColumnImpl()
                .also { it.name = "extraDataDate" }
                .also { it.referenceName = "referenceDocumentDate" })
            columnList.add(MigrationColumnImpl().also { it.name = "receiptZNumber" })
            columnList.add(MigrationColumnImpl().also { it.name = "splitPayment" })

            // The rebuild happens only when hasReferenceColumns is true, so a credit_note that
            // already has the final schema from the `< 54` rebuild is not rebuilt a second time.
            if (hasReferenceColumns) recreateTable("credit_note",
                "CREATE TABLE credit_note(id TEXT PRIMARY KEY,idPrinter TEXT,idBill TEXT NOT NULL,receiptNumber INTEGER,refundNumber INTEGER,idDocumentNumbering TEXT,extraDataDocumentId TEXT,extraDataDate TEXT,receiptZNumber INTEGER,splitPayment INTEGER NOT NULL DEFAULT 0,extraDataNature TEXT,extraDataCCC TEXT,extraDataCUP TEXT,extraDataCIG TEXT,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)",
                columnList,
                database
            );
            // Six guarded additions bring invoice up to onCreate's extraData columns. Each is
            // skipped when the column is already present.
            if(!columnExists(database, "invoice", "extraDataNature")) {
                database.execSQL("ALTER TABLE invoice ADD COLUMN extraDataNature TEXT")
            }
            if(!columnExists(database, "invoice", "extraDataDocumentId")) {
                database.execSQL("ALTER TABLE invoice ADD COLUMN extraDataDocumentId TEXT")
            }
            if(!columnExists(database, "invoice", "extraDataDate")) {
                database.execSQL("ALTER TABLE invoice ADD COLUMN extraDataDate TEXT")
            }
            if(!columnExists(database, "invoice", "extraDataCCC")) {
                database.execSQL("ALTER TABLE invoice ADD COLUMN extraDataCCC TEXT")
            }
            if(!columnExists(database, "invoice", "extraDataCUP")) {
                database.execSQL("ALTER TABLE invoice ADD COLUMN extraDataCUP TEXT")
            }
            if(!columnExists(database, "invoice", "extraDataCIG")) {
                database.execSQL("ALTER TABLE invoice ADD COLUMN extraDataCIG TEXT")
            }

            // Thirteen columns are carried into purchase_invoice. transporter, appearance, the
            // destination* columns and the carrier* columns come only from the new schema.
            val columnPurchaseInvoiceList = LinkedList<MigrationColumn>();
            columnPurchaseInvoiceList.add(MigrationColumnImpl().also { it.name = "id" });
            columnPurchaseInvoiceList.add(MigrationColumnImpl().also { it.name = "idPurchaseDocument" });
            columnPurchaseInvoiceList.add(MigrationColumnImpl().also { it.name = "number" });
            columnPurchaseInvoiceList.add(MigrationColumnImpl().also { it.name = "supplierNumber" });
            columnPurchaseInvoiceList.add(MigrationColumnImpl().also { it.name = "idDocumentNumbering" });
            columnPurchaseInvoiceList.add(MigrationColumnImpl().also { it.name = "dueDate" });
            columnPurchaseInvoiceList.add(MigrationColumnImpl().also { it.name = "dueDatetime" });
            columnPurchaseInvoiceList.add(MigrationColumnImpl().also { it.name = "payed" });
            columnPurchaseInvoiceList.add(MigrationColumnImpl().also { it.name = "shipping" });
            columnPurchaseInvoiceList.add(MigrationColumnImpl().also { it.name = "packages" });
            columnPurchaseInvoiceList.add(MigrationColumnImpl().also { it.name = "weight" });
            columnPurchaseInvoiceList.add(MigrationColumnImpl().also { it.name = "transportReason" });
            columnPurchaseInvoiceList.add(MigrationColumnImpl().also { it.name = "transportNote" });

            // The rebuilt purchase_invoice cascades from purchase_document, and so do purchase_ddt
            // and purchase_order below. With foreign keys on, deleting a purchase document removes
            // all three.
            recreateTable(
                "purchase_invoice",
                "CREATE TABLE purchase_invoice (id TEXT PRIMARY KEY,idPurchaseDocument TEXT NOT NULL, number TEXT, supplierNumber TEXT, idDocumentNumbering TEXT, dueDate INTEGER, dueDatetime INTEGER, payed INTEGER, shipping INTEGER, packages INTEGER, weight TEXT, transportReason TEXT, transportNote TEXT, transporter TEXT,appearance TEXT,destinationStreet TEXT,destinationCountry TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,carrierName TEXT,carrierFirstname TEXT,carrierLastname TEXT,carrierVatNumber TEXT,carrierCountry TEXT,FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE)",
                columnPurchaseInvoiceList,
                database
            );

            // Twelve columns are carried into purchase_ddt. Transport, destination and carrier
            // columns beyond transportReason and transportNote exist only in the new schema.
            val columnDdtList = LinkedList<MigrationColumn>();
            columnDdtList.add(MigrationColumnImpl().also{ it.name = "id" });
            columnDdtList.add(MigrationColumnImpl().also{ it.name = "idPurchaseDocument" });
            columnDdtList.add(MigrationColumnImpl().also{ it.name = "number" });
            columnDdtList.add(MigrationColumnImpl().also{ it.name = "supplierNumber" });
            columnDdtList.add(MigrationColumnImpl().also{ it.name = "idDocumentNumbering" });
            columnDdtList.add(MigrationColumnImpl().also{ it.name = "status" });
            columnDdtList.add(MigrationColumnImpl().also{ it.name = "needInvoice" });
            columnDdtList.add(MigrationColumnImpl().also{ it.name = "packages" });
            columnDdtList.add(MigrationColumnImpl().also{ it.name = "costs" });
            columnDdtList.add(MigrationColumnImpl().also{ it.name = "weight" });
            columnDdtList.add(MigrationColumnImpl().also{ it.name = "transportReason" });
            columnDdtList.add(MigrationColumnImpl().also{ it.name = "transportNote" });

            recreateTable(
                "purchase_ddt",
                "CREATE TABLE purchase_ddt (id TEXT PRIMARY KEY,idPurchaseDocument TEXT NOT NULL, number TEXT, supplierNumber TEXT, status TEXT, needInvoice INTEGER, idDocumentNumbering TEXT, packages INTEGER, costs INTEGER, weight TEXT, transportReason TEXT, transportNote TEXT, transporter TEXT,appearance TEXT,destinationStreet TEXT,destinationCountry TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,carrierName TEXT,carrierFirstname TEXT,carrierLastname TEXT,carrierVatNumber TEXT,carrierCountry TEXT,FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE)",
                columnDdtList,
                database
            );

            // Eleven columns are carried into purchase_order, on the same pattern as the two
            // rebuilds above.
            val purchaseOrderColumnList = LinkedList<MigrationColumn>();
            purchaseOrderColumnList.add(MigrationColumnImpl().also{ it.name = "id" });
            purchaseOrderColumnList.add(MigrationColumnImpl().also{ it.name = "idPurchaseDocument" });
            purchaseOrderColumnList.add(MigrationColumnImpl().also{ it.name = "number" });
            purchaseOrderColumnList.add(MigrationColumnImpl().also{ it.name = "supplierNumber" });
            purchaseOrderColumnList.add(MigrationColumnImpl().also{ it.name = "idDocumentNumbering" });
            purchaseOrderColumnList.add(MigrationColumnImpl().also{ it.name = "status" });
            purchaseOrderColumnList.add(MigrationColumnImpl().also{ it.name = "internalWorkflowStatus" });
            purchaseOrderColumnList.add(MigrationColumnImpl().also{ it.name = "packages" });
            purchaseOrderColumnList.add(MigrationColumnImpl().also{ it.name = "weight" });
            purchaseOrderColumnList.add(MigrationColumnImpl().also{ it.name = "transportReason" });
            purchaseOrderColumnList.add(MigrationColumnImpl().also{ it.name = "transportNote" });
            recreateTable(
                "purchase_order",
                "CREATE TABLE purchase_order (id TEXT PRIMARY KEY,idPurchaseDocument TEXT NOT NULL, number TEXT, supplierNumber TEXT, internalWorkflowStatus TEXT, status TEXT, idDocumentNumbering TEXT, packages INTEGER, weight TEXT, transportReason TEXT, transportNote TEXT, transporter TEXT,appearance TEXT,destinationStreet TEXT,destinationCountry TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,carrierName TEXT,carrierFirstname TEXT,carrierLastname TEXT,carrierVatNumber TEXT,carrierCountry TEXT,FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE)",
                purchaseOrderColumnList,
                database
            );

        }

        // Covers files at 56. Those at 58 and 59 are handled by the `< 60` block that follows.
        if (oldVersion < 57) {
            val statementsMigration57 = arrayOf(
                "CREATE TABLE documents_counts(id TEXT PRIMARY KEY,year INTEGER NOT NULL,month INTEGER NOT NULL,saleDeferredInvoices INTEGER NOT NULL,saleInvoices INTEGER NOT NULL,saleReceipts INTEGER NOT NULL,saleBills INTEGER NOT NULL,saleReceiptForDeferredInvoices INTEGER NOT NULL,saleCreditNotes INTEGER NOT NULL,saleOrders INTEGER NOT NULL,saleDdts INTEGER NOT NULL,saleQuotations INTEGER NOT NULL,purchaseInvoices INTEGER NOT NULL,purchaseOrders INTEGER NOT NULL,purchaseDdts INTEGER NOT NULL,saleDocumentsDelta INTEGER NOT NULL DEFAULT 0,live INTEGER NOT NULL DEFAULT 1,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
                "CREATE TABLE custom_payment(id TEXT PRIMARY KEY,description TEXT NOT NULL,changeEnabled INTEGER NOT NULL,collectableType TEXT NOT NULL,local INTEGER NOT NULL,externalId TEXT, paymentSystem TEXT, paymentGateway INTEGER NOT NULL DEFAULT 0,localizedDescription TEXT,live INTEGER NOT NULL DEFAULT 1,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
                "CREATE TABLE ticket(id TEXT PRIMARY KEY,description TEXT NOT NULL,local INTEGER NOT NULL,live INTEGER NOT NULL DEFAULT 1,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
                "CREATE TABLE ticket_option(id TEXT PRIMARY KEY,amount TEXT NOT NULL,idTicket TEXT,local INTEGER NOT NULL,live INTEGER NOT NULL DEFAULT 1,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)"            )

            // These plain CREATE statements fail if any of the four tables already exists, which
            // would roll back the upgrade. They assume the tables first appear at this step.
            ListHashing.executeAll(database, *statementsMigration57);

            // document_reason is created without a primary key, matching onCreate. The
            // bill.idDocumentReason column added below refers to it only by value.
            database.execSQL("CREATE TABLE document_reason(id INTEGER NOT NULL,description TEXT NOT NULL,local INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
            // The bank-account columns go through guards because organization already has them
            // after the `< 52` rebuild. customer and payment get them here only if they are
            // missing.
            if(!columnExists(database, "customer", "bankAccountHolder")) {
                database.execSQL("ALTER TABLE customer ADD COLUMN bankAccountHolder TEXT")
            }
            if(!columnExists(database, "customer", "bankAccountInstitute")) {
                database.execSQL("ALTER TABLE customer ADD COLUMN bankAccountInstitute TEXT")
            }
            if(!columnExists(database, "customer", "bankAccountIBAN")) {
                database.execSQL("ALTER TABLE customer ADD COLUMN bankAccountIBAN TEXT")
            }
            if(!columnExists(database, "organization", "bankAccountHolder")) {
                database.execSQL("ALTER TABLE organization ADD COLUMN bankAccountHolder TEXT")
            }
            if(!columnExists(database, "organization", "bankAccountInstitute")) {
                database.execSQL("ALTER TABLE organization ADD COLUMN bankAccountInstitute TEXT")
            }
            if(!columnExists(database, "organization", "bankAccountIBAN")) {
                database.execSQL("ALTER TABLE organization ADD COLUMN bankAccountIBAN TEXT")
            }
            if(!columnExists(database, "payment", "bankAccountHolder")) {
                database.execSQL("ALTER TABLE payment ADD COLUMN bankAccountHolder TEXT")
            }
            if(!columnExists(database, "payment", "bankAccountInstitute")) {
                database.execSQL("ALTER TABLE payment ADD COLUMN bankAccountInstitute TEXT")
            }
            if(!columnExists(database, "payment", "bankAccountIBAN")) {
                database.execSQL("ALTER TABLE payment ADD COLUMN bankAccountIBAN TEXT")
            }
            if(!columnExists(database, "payment", "change")) {
                database.execSQL("ALTER TABLE payment ADD COLUMN change TEXT")
            }
            if(!columnExists(database, "payment", "idCustomPayment")) {
                database.execSQL("ALTER TABLE payment ADD COLUMN idCustomPayment TEXT")
            }
            if(!columnExists(database, "payment", "idTicket")) {
                database.execSQL("ALTER TABLE payment ADD COLUMN idTicket TEXT")
            }
            if(!columnExists(database, "payment", "idTicketOption")) {
                database.execSQL("ALTER TABLE payment ADD COLUMN idTicketOption TEXT")
            }
            if(!columnExists(database, "payment", "ticketNumber")) {
                database.execSQL("ALTER TABLE payment ADD COLUMN ticketNumber INTEGER")
            }
            if(!columnExists(database, "payment_printer_map", "idCustomPayment")) {
                database.execSQL("ALTER TABLE payment_printer_map ADD COLUMN idCustomPayment TEXT")
            }
            if(!columnExists(database, "bill", "idDocumentReason")) {
                database.execSQL("ALTER TABLE bill ADD COLUMN idDocumentReason TEXT")
            }
            if(!columnExists(database, "bill", "externalId")) {
                database.execSQL("ALTER TABLE bill ADD COLUMN externalId TEXT")
            }
        }

        // Covers files at 57, 58 and 59.
        if (oldVersion < 60) {
            var statements = arrayOf(
                "CREATE TABLE reconciliation_tax_payment(id TEXT PRIMARY KEY,idReconciliationTax TEXT NOT NULL,paymentType TEXT NOT NULL,idCustomPayment TEXT,originalReceiptsAmount TEXT NOT NULL,receiptsAmount TEXT NOT NULL,originalCanceledAmount TEXT NOT NULL DEFAULT 0,canceledAmount TEXT NOT NULL DEFAULT 0,originalInvoicesAmount TEXT NOT NULL DEFAULT 0,originalInvoicesCanceledAmount TEXT NOT NULL  DEFAULT 0,originalBillsAmount TEXT NOT NULL DEFAULT 0,originalBillsCanceledAmount TEXT NOT NULL DEFAULT 0,FOREIGN KEY(idReconciliationTax) REFERENCES reconciliation_tax(id) ON DELETE CASCADE)",
                "CREATE TABLE reconciliation_tax_department(id TEXT PRIMARY KEY,idReconciliationTax TEXT NOT NULL,idDepartment TEXT NOT NULL,originalReceiptsAmount TEXT NOT NULL,originalNotCashedAmount TEXT NOT NULL,originalInvoicesAmount TEXT NOT NULL,originalCanceledAmount TEXT NOT NULL,originalCreditNotesAmount TEXT NOT NULL DEFAULT '0',originalCashAmount TEXT NOT NULL DEFAULT '0',originalElectronicAmount TEXT NOT NULL DEFAULT '0',originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0',originalTicketsAmount TEXT NOT NULL DEFAULT '0',originalDeferredReceiptsAmount TEXT NOT NULL DEFAULT '0',receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,invoicesAmount TEXT NOT NULL,canceledAmount TEXT NOT NULL,creditNotesAmount TEXT NOT NULL DEFAULT '0',cashAmount TEXT NOT NULL DEFAULT '0',electronicAmount TEXT NOT NULL DEFAULT '0',discountOnPaymentAmount TEXT NOT NULL DEFAULT '0',ticketsAmount TEXT NOT NULL DEFAULT '0',deferredReceiptsAmount TEXT NOT NULL DEFAULT '0',originalBillsAmount TEXT NOT NULL DEFAULT '0',originalBillsCanceledAmount TEXT NOT NULL DEFAULT '0',originalInvoicesCanceledAmount TEXT NOT NULL DEFAULT '0',FOREIGN KEY(idReconciliationTax) REFERENCES reconciliation_tax(id) ON DELETE CASCADE)",
            )
            // Runs each CREATE directly with execSQL. Like the plain CREATEs above, either one
            // fails if its table already exists.
            statements.forEach { database.execSQL(it) }

            // reconciliation already has serialNumber, eReconciliationStatus and sdiStatus when it
            // was created by the `< 45` step, so these guards skip for such files.
            if(!columnExists(database, "reconciliation", "serialNumber")) {
                database.execSQL("ALTER TABLE reconciliation ADD COLUMN serialNumber TEXT")
            }
            if(!columnExists(database, "reconciliation", "eReconciliationStatus")) {
                database.execSQL("ALTER TABLE reconciliation ADD COLUMN eReconciliationStatus TEXT")
            }
            if(!columnExists(database, "reconciliation", "sdiStatus")) {
                database.execSQL("ALTER TABLE reconciliation ADD COLUMN sdiStatus TEXT")
            }
            if(!columnExists(database, "custom_payment", "externalId")) {
                database.execSQL("ALTER TABLE custom_payment ADD COLUMN externalId TEXT")
            }
            if(!columnExists(database, "bill_item", "idUserRisto")) {
                database.execSQL("ALTER TABLE bill_item ADD COLUMN idUserRisto TEXT")
            }
            if(!columnExists(database, "parked_bill_item", "idUserRisto")) {
                database.execSQL("ALTER TABLE parked_bill_item ADD COLUMN idUserRisto TEXT")
            }
        }

        // Repeats the table_order_locks creation and table_order rebuild of the `< 56` block. A
        // file below 56 goes through both, while a file at 56 to 60 gets the rebuild only here.
        if (oldVersion < 61) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS table_order_locks(" +
                        "id TEXT PRIMARY KEY, " +
                        "idUser TEXT NOT NULL, " +
                        "idDevice TEXT NOT NULL, " +
                        "deviceDesc TEXT, " +
                        "ownerIdDevice TEXT, " +
                        "type TEXT NOT NULL, " +
                        "operation TEXT NOT NULL, " +
                        "state TEXT NOT NULL, " +
                        "lockTime INTEGER NOT NULL, " +
                        "idRoom TEXT," +
                        "FOREIGN KEY(idUser) REFERENCES user(id) ON UPDATE NO ACTION ON DELETE CASCADE)",
            )

            // Same 24 names as the `< 56` rebuild, so a second pass carries the same columns.
            val columnListTableOrder = LinkedList<MigrationColumn>()
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "id" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "amount" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "currentCourse" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "lastServiceTime" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "maxCourse" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "openingTime" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "status" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "idCoverCharge" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "seatsBusy" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "idUser" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "orderTicketStatus" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "note" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "waitCourse" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "idTable" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "idSalesMode" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "tranches" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "paidCovers" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "paidTranches" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "idOrderSummary" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "paidAmount" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "nextMenuNumber" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "live" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "clock" })
            columnListTableOrder.add(MigrationColumnImpl().also { it.name = "lastUpdate" })
            // Same target schema as the `< 56` rebuild, including the SET NULL link to
            // table_order_locks.
            recreateTable(
                "table_order",
                "CREATE TABLE table_order(" +
                        "id TEXT PRIMARY KEY," +
                        "amount TEXT," +
                        "currentCourse INTEGER," +
                        "lastServiceTime INTEGER," +
                        "maxCourse INTEGER," +
                        "openingTime INTEGER," +
                        "status TEXT NOT NULL," +
                        "idCoverCharge TEXT," +
                        "seatsBusy INTEGER," +
                        "idUser TEXT," +
                        "orderTicketStatus TEXT," +
                        "note TEXT," +
                        "waitCourse INTEGER," +
                        "idTable TEXT," +
                        "idSalesMode TEXT," +
                        "tranches INTEGER," +
                        "paidCovers INTEGER NOT NULL DEFAULT 0," +
                        "paidTranches INTEGER," +
                        "idOrderSummary TEXT," +
                        "paidAmount TEXT," +
                        "nextMenuNumber INTEGER NOT NULL DEFAULT 1," +
                        "idOrderLock TEXT," +
                        "idCollectorUser TEXT," +
                        "code TEXT," +
                        "paymentEmail TEXT," +
                        "paymentDocumentType TEXT," +
                        "postponedProduction INTEGER NOT NULL DEFAULT 0," +
                        "variation TEXT," +
                        "percentageVariation TEXT," +
                        "idPresetVariation TEXT," +
                        "variationType TEXT," +
                        "idReservation TEXT," +
                        "idCustomer TEXT," +
                        "idOrganization TEXT," +
                        "live INTEGER NOT NULL," +
                        "clock INTEGER NOT NULL," +
                        "lastUpdate INTEGER NOT NULL," +
                        "FOREIGN KEY(idOrderLock) REFERENCES table_order_locks(id) ON UPDATE NO ACTION ON DELETE SET NULL )",
                columnListTableOrder, database
            )

            // DROP TABLE without IF EXISTS requires cm_token to be present. Every stored token is
            // discarded, and the recreated table starts empty.
            database.execSQL("DROP TABLE cm_token");
            database.execSQL("CREATE TABLE cm_token(id TEXT PRIMARY KEY NOT NULL,expirationDate TEXT NOT NULL,token TEXT NOT NULL,idUser TEXT NOT NULL,deviceID TEXT NOT NULL,deviceName TEXT NOT NULL)");
            
            // SQLite accepts ADD without the COLUMN keyword. The new column references table_order
            // with ON DELETE CASCADE and has no default, so existing payments get NULL and belong
            // to no order.
            if(!columnExists(database, "payment", "idOrder")) {
                database.execSQL("ALTER TABLE payment ADD idOrder TEXT REFERENCES table_order(id) ON DELETE CASCADE")
            }
            if(!columnExists(database, "document_order", "rejectionReason")) {
                database.execSQL("ALTER TABLE document_order ADD rejectionReason TEXT")
            }
            if(!columnExists(database, "document_order", "otherDeliveryDestination")) {
                database.execSQL("ALTER TABLE document_order ADD otherDeliveryDestination TEXT")
            }

            // isDefault is added nullable. The `< 72` step later turns the NULLs into 0.
            if(!columnExists(database, "option_value_binding", "isDefault")) {
                database.execSQL("ALTER TABLE option_value_binding ADD isDefault INTEGER")
            }
        }

        // Covers files at 61. work_station gains idRoom only if it does not have it already.
        if (oldVersion < 62) {
            if (!columnExists(database, "work_station", "idRoom")) {
                database.execSQL("ALTER TABLE work_station ADD idRoom TEXT");
            }
        }

        // A large set of guarded additions. Most reconciliation and reconciliation_tax columns
        // here already exist in files whose tables were created by the `< 45` step, and each guard
        // then skips.
        if (oldVersion < 63) {
            if(!columnExists(database, "receipt", "lotteryCode")) {
                database.execSQL("ALTER TABLE receipt ADD lotteryCode TEXT");
            }
            if(!columnExists(database, "bill_item", "salesType")) {
                database.execSQL("ALTER TABLE bill_item ADD salesType TEXT");
            }
            if(!columnExists(database, "parked_bill_item", "salesType")) {
                database.execSQL("ALTER TABLE parked_bill_item ADD salesType TEXT");
            }
            if(!columnExists(database, "department", "salesType")) {
                database.execSQL("ALTER TABLE department ADD salesType TEXT");
            }
            // Every reconciliation amount is added NOT NULL with a text default of '0', since ADD
            // COLUMN needs a non-null default for NOT NULL. The count columns get the integer 0
            // instead.
            if(!columnExists(database, "reconciliation", "originalCashAmount")) {
                database.execSQL("ALTER TABLE reconciliation ADD originalCashAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation", "originalElectronicAmount")) {
                database.execSQL("ALTER TABLE reconciliation ADD originalElectronicAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation", "originalDiscountOnPaymentAmount")) {
                database.execSQL("ALTER TABLE reconciliation ADD originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation", "originalTicketsAmount")) {
                database.execSQL("ALTER TABLE reconciliation ADD originalTicketsAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation", "originalTicketsCount")) {
                database.execSQL("ALTER TABLE reconciliation ADD originalTicketsCount INTEGER NOT NULL DEFAULT 0")
            }
            if(!columnExists(database, "reconciliation", "cashAmount")) {
                database.execSQL("ALTER TABLE reconciliation ADD cashAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation", "electronicAmount")) {
                database.execSQL("ALTER TABLE reconciliation ADD electronicAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation", "discountOnPaymentAmount")) {
                database.execSQL("ALTER TABLE reconciliation ADD discountOnPaymentAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation", "ticketsAmount")) {
                database.execSQL("ALTER TABLE reconciliation ADD ticketsAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation", "ticketsCount")) {
                database.execSQL("ALTER TABLE reconciliation ADD ticketsCount INTEGER NOT NULL DEFAULT 0")
            }
            if(!columnExists(database, "reconciliation", "reconciliationType")) {
                database.execSQL("ALTER TABLE reconciliation ADD reconciliationType TEXT")
            }
            // The reconciliation_tax additions follow the same pattern: NOT NULL with default '0',
            // skipped when present.
            if(!columnExists(database, "reconciliation_tax", "originalPendingGoodsAmount")) {
                database.execSQL("ALTER TABLE reconciliation_tax ADD originalPendingGoodsAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation_tax", "originalNotCashedServicesAmount")) {
                database.execSQL("ALTER TABLE reconciliation_tax ADD originalNotCashedServicesAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation_tax", "originalDeferredReceiptsAmount")) {
                database.execSQL("ALTER TABLE reconciliation_tax ADD originalDeferredReceiptsAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation_tax", "originalNotCashedGiftsAmount")) {
                database.execSQL("ALTER TABLE reconciliation_tax ADD originalNotCashedGiftsAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation_tax", "pendingGoodsAmount")) {
                database.execSQL("ALTER TABLE reconciliation_tax ADD pendingGoodsAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation_tax", "notCashedServicesAmount")) {
                database.execSQL("ALTER TABLE reconciliation_tax ADD notCashedServicesAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation_tax", "deferredReceiptsAmount")) {
                database.execSQL("ALTER TABLE reconciliation_tax ADD deferredReceiptsAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "reconciliation_tax", "notCashedGiftsAmount")) {
                database.execSQL("ALTER TABLE reconciliation_tax ADD notCashedGiftsAmount TEXT NOT NULL DEFAULT '0'")
            }
            if(!columnExists(database, "customer", "lotteryCode")) {
                database.execSQL("ALTER TABLE customer ADD lotteryCode TEXT")
            }
        }

        if (oldVersion < 64) {
            // From here on most steps are a migrate call on an object in this package, given only
            // the upgrade handle. Their statements therefore run inside the same transaction and
            // roll back with any later failure.
            ReconciliationAmountMigration.migrate(database)
        }

        if (oldVersion < 65) {
            // Both columns default to '0', so existing payment breakdown rows read zero canceled
            // amounts.
            if(!columnExists(database, "reconciliation_tax_payment", "originalCanceledAmount")) {
                database.execSQL("ALTER TABLE reconciliation_tax_payment ADD originalCanceledAmount TEXT NOT NULL DEFAULT '0'");
            }
            if(!columnExists(database, "reconciliation_tax_payment", "canceledAmount")) {
                database.execSQL("ALTER TABLE reconciliation_tax_payment ADD canceledAmount TEXT NOT NULL DEFAULT '0'");
            }
        }

        // The block runs only for files below 66 that still have the collectable column. A file
        // whose custom_payment already uses collectableType is left untouched.
        if (oldVersion < 66 && columnExists(database, "custom_payment", "collectable")) {
            // The table is renamed, recreated, copied and dropped because an ADD COLUMN cannot
            // turn collectable into collectableType. The old rows stay readable under
            // custom_payment_old until the copy is done.
            database.execSQL("ALTER TABLE custom_payment RENAME TO custom_payment_old;");
            database.execSQL("CREATE TABLE custom_payment(id TEXT PRIMARY KEY,description TEXT NOT NULL,changeEnabled INTEGER NOT NULL,collectableType TEXT NOT NULL,local INTEGER NOT NULL,externalId TEXT, paymentSystem TEXT, paymentGateway INTEGER NOT NULL DEFAULT 0,localizedDescription TEXT,live INTEGER NOT NULL DEFAULT 1,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")
            // collectable 0 becomes 'UNCOLLECTED_SERVICES'. Any other value, NULL included, goes
            // to the ELSE branch as 'COLLECTED', since NULL never matches WHEN 0. paymentSystem,
            // paymentGateway and localizedDescription are not copied, so they get NULL, 0 and
            // NULL.
            database.execSQL("INSERT INTO custom_payment (id, description, changeEnabled, collectableType, local, externalId, live, clock, lastUpdate ) SELECT id, description, changeEnabled, CASE collectable WHEN 0 THEN 'UNCOLLECTED_SERVICES' ELSE 'COLLECTED' END, local, externalId, live, clock, lastUpdate FROM custom_payment_old;")
            // Dropped only after the copy, since the INSERT above reads from it.
            database.execSQL("DROP TABLE custom_payment_old;");
        }

        if (oldVersion < 67) {
            // Covers files at 66.
            TaxColumnMigration.migrate(database)
        }

        if (oldVersion < 68) {
            // Created with IF NOT EXISTS, so running this step on a file that already has the
            // work-shift tables does not fail.
            database.execSQL("CREATE TABLE IF NOT EXISTS table_work_shift(" +
                    "id TEXT PRIMARY KEY, " +
                    "startDate INTEGER NOT NULL, " +
                    "startDatetime TEXT NOT NULL, " +
                    "endDate INTEGER, " +
                    "endDatetime TEXT, " +
                    "computedStartCashAmount INTEGER NOT NULL, " +
                    "startCashAmount INTEGER, " +
                    "computedEndCashAmount INTEGER, " +
                    "endCashAmount INTEGER, " +
                    "idStartUser TEXT NOT NULL, " +
                    "idEndUser TEXT, " +
                    "idReconciliation TEXT, " +
                    "note TEXT, " +
                    "idDevice INTEGER NOT NULL, " +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)")

            database.execSQL("CREATE TABLE IF NOT EXISTS table_cash_flow_movement(" +
                    "id TEXT PRIMARY KEY, " +
                    "idWorkShift TEXT NOT NULL, " +
                    "idUser TEXT NOT NULL, " +
                    "date INTEGER NOT NULL, " +
                    "datetime TEXT NOT NULL, " +
                    "amount INTEGER NOT NULL, " +
                    "reason TEXT NOT NULL, " +
                    "note TEXT, " +
                    "idDevice INTEGER NOT NULL, " +
                    "live INTEGER NOT NULL," +
                    "clock INTEGER NOT NULL," +
                    "lastUpdate INTEGER NOT NULL)")
            // Bills get a nullable idWorkShift. Existing bills belong to no work shift.
            if (!columnExists(database, "bill", "idWorkShift")) {
                database.execSQL("ALTER TABLE bill ADD idWorkShift TEXT");
            }
        }

        if (oldVersion < 69) {
            // Covers files at 68.
            CourseComponentMigration.migrate(database)
        }

        if (oldVersion < 71) {
            // Covers files at 69 and 70, since there is no `< 70` block.
            ComponentPriceMigration.migrate(database)
        }

        if (oldVersion < 72) {
            // Gives every binding created by older code an explicit 0 instead of NULL. Rows
            // written with a value are not touched.
            database.execSQL(
                "UPDATE option_value_binding SET isDefault = 0 WHERE isDefault IS NULL"
            )
        }

        if (oldVersion < 73) {
            BillItemCourseSkuOptionValueMigration.migrate(database)
        }

        if (oldVersion < 74) {
            DocumentOrderMigration.migrate(database)
        }

        if (oldVersion < 75) {
            BillEmailMigration.migrate(database)
        }

        if (oldVersion < 76) {
            TableOrderTagMigration.migrate(database)
        }

        if (oldVersion < 77) {
            DeliveryChannelMigration.migrate(database)
        }

        if (oldVersion < 78) {
            NullifySubtotalPriceMigration.migrate(database)
        }

        if (oldVersion < 79) {
            TableOrderTagIfMissingMigration.migrate(database)
        }

        if (oldVersion < 81) {
            // Covers files at 79 and 80.
            OutgoingMovementMigration.migrate(database)
        }

        if (oldVersion < 82) {
            TableMapMigration.migrate(database)
        }

        if (oldVersion < 83) {
            DocumentOrderCodeMigration.migrate(database)
        }

        if (oldVersion < 84) {
            OrderVariationMigration.migrate(database)
        }

        if (oldVersion < 85) {
            CategoryCommercePositionMigration.migrate(database)
        }

        if (oldVersion < 86) {
            CustomPaymentMigration.migrate(database)
        }

        if (oldVersion < 87) {
            CustomerDisplayMigration.migrate(database)
        }

        if (oldVersion < 88) {
            ReservationMigration.migrate(database)
        }

        if (oldVersion < 89) {
            LocalizedDescriptionMigration.migrate(database)
        }

        if (oldVersion < 90) {
            CustomerAuthenticatorMigration.migrate(database)
        }

        if (oldVersion < 91) {
            // Both calls run in this order on the same handle. The setting migration therefore
            // sees the reconciliation tables as ReconciliationMigration leaves them.
            ReconciliationMigration.migrate(database)
            // Skipped when no SchemaMigration was given; the migrate call above still runs.
            setupCallback?.migrateCashFlowSetting(database)
        }

        if (oldVersion < 93) {
            // Covers files at 91 and 92.
            SalesHiddenMigration.migrate(database)
        }

        if (oldVersion < 94) {
            CategorySalesHiddenMigration.migrate(database)
        }

        if (oldVersion < 95) {
            // Runs after the `< 93` and `< 94` steps, so a file at 92 gets SalesHiddenMigration,
            // then CategorySalesHiddenMigration, then this call. Without a setupCallback, only the
            // two migrate calls run.
            setupCallback?.fillSalesHiddenDefaults(database)
        }

    }
}
