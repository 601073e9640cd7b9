/*
 * Rebuilds and extends the local SQLite schema for reconciliations, bills, fiscal documents,
 * purchase documents, payments, table orders and stock movements as one migration step.
 * createSchema runs on the given database and goes table by table, parents before children. Each
 * rebuilt table gets a list of column descriptors (name, plus an optional data or referenceName),
 * which is handed with its new CREATE TABLE text to TableMigrator.recreateTable. Other tables are
 * created outright or widened with ADD COLUMN, and a few UPDATE and INSERT statements fill data in
 * between. One Stopwatch, started and stopped inline, marks lap points through resetStopwatch.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase
import app.base.Stopwatch
import com.torvifen.cassanova.bl.util.entity.impl.MigrationColumnImpl
import com.torvifen.cassanova.manager.ActivationManager
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * Reads the elapsed time, then restarts the stopwatch from zero.
 */
fun Stopwatch.resetStopwatch() {
    // Total nanoseconds so far: while running, the live span from startTick to now plus whatever
    // was stored in elapsed; while stopped, only the stored elapsed.
    val elapsedNanos = if (isRunning) System.nanoTime() - startTick + this.elapsed else this.elapsed
    // TimeUnit conversion truncates toward zero, so 4,999,000 ns becomes 4 ms.
    TimeUnit.MILLISECONDS.convert(elapsedNanos, TimeUnit.NANOSECONDS)
    // Clearing the stored elapsed keeps each lap from adding onto the previous ones.
    this.elapsed = 0L
    isRunning = false
    isRunning = true
    // The new startTick makes the next lap measure from this moment.
    startTick = System.nanoTime()
}

/**
 * Extension on the caller's open database, which must already hold stock_movement, sku,
 * organization, tax, stock_status, sync_clock_info and the tables being rebuilt. It opens no
 * transaction of its own. Any statement that fails, for example an ADD COLUMN for a column that
 * already exists or a CREATE TABLE for a table already present, throws from execSQL and stops the
 * remaining steps. So the step expects a schema that has none of the tables and columns it adds.
 */
fun SQLiteDatabase.createSchema() {

    // Start timing the migration.
    val stopwatch = Stopwatch()
    // Same guard as a normal start: a stopwatch that is already running is rejected rather than
    // restarted.
    if (stopwatch.isRunning) {
        throw IllegalStateException("This stopwatch is already running.")
    }
    // Starting by hand: mark it running and take the current nanoTime as the base that later laps
    // subtract from.
    stopwatch.isRunning = true
    stopwatch.startTick = System.nanoTime()

    // Columns carried into the new reconciliation table. serialNumber, reconciliationType,
    // idWorkshift, eReconciliationStatus, sdiStatus and the amount and count columns that have a
    // DEFAULT in the definition below are not in this list.
    val reconciliationColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "number" })
        add(MigrationColumnImpl().apply { name = "originalReceiptsCount" })
        add(MigrationColumnImpl().apply { name = "originalReceiptsAmount" })
        add(MigrationColumnImpl().apply { name = "originalNotCashedAmount" })
        add(MigrationColumnImpl().apply { name = "originalFirstInvoice" })
        add(MigrationColumnImpl().apply { name = "originalLastInvoice" })
        add(MigrationColumnImpl().apply { name = "originalInvoicesCount" })
        add(MigrationColumnImpl().apply { name = "originalInvoicesFromReceiptsAmount" })
        add(MigrationColumnImpl().apply { name = "originalDirectInvoicesAmount" })
        add(MigrationColumnImpl().apply { name = "originalCreditNotesCount" })
        add(MigrationColumnImpl().apply { name = "originalCreditNotesAmount" })
        // Both canceled originals carry a data value, 0 and "0", matching the INTEGER and TEXT
        // types they get in the definition below, where they are NOT NULL with no DEFAULT.
        add(MigrationColumnImpl().apply { name = "originalCanceledCount"; data = 0 })
        add(MigrationColumnImpl().apply { name = "originalCanceledAmount"; data = "0" })
        add(MigrationColumnImpl().apply { name = "receiptsCount" })
        add(MigrationColumnImpl().apply { name = "receiptsAmount" })
        add(MigrationColumnImpl().apply { name = "notCashedAmount" })
        add(MigrationColumnImpl().apply { name = "firstInvoice" })
        add(MigrationColumnImpl().apply { name = "lastInvoice" })
        add(MigrationColumnImpl().apply { name = "invoicesCount" })
        add(MigrationColumnImpl().apply { name = "invoicesFromReceiptsAmount" })
        add(MigrationColumnImpl().apply { name = "directInvoicesAmount" })
        add(MigrationColumnImpl().apply { name = "creditNotesCount" })
        add(MigrationColumnImpl().apply { name = "creditNotesAmount" })
        add(MigrationColumnImpl().apply { name = "canceledCount" })
        add(MigrationColumnImpl().apply { name = "canceledAmount" })
        add(MigrationColumnImpl().apply { name = "idUserApp" })
        // idDevice is listed, with the activation's device id as its data, only when
        // ActivationManager reports one. With a null id the column is left out of the list
        // entirely. The bill and table_order_summary lists below follow the same rule.
        val deviceId = ActivationManager.getInstance().deviceId
        if (deviceId != null) {
            add(MigrationColumnImpl().apply { name = "idDevice"; data = deviceId })
        }
        add(MigrationColumnImpl().apply { name = "idUserFO" })
        add(MigrationColumnImpl().apply { name = "idSalesAccount" })
        add(MigrationColumnImpl().apply { name = "referenceDate" })
        add(MigrationColumnImpl().apply { name = "date" })
        add(MigrationColumnImpl().apply { name = "clock" })
        add(MigrationColumnImpl().apply { name = "lastUpdate" })
        add(MigrationColumnImpl().apply { name = "live" })
    }
    // reconciliation is rebuilt before reconciliation_tax because reconciliation_tax declares a
    // foreign key to reconciliation(id) with ON DELETE CASCADE.
    TableMigrator.recreateTable("reconciliation",
        "CREATE TABLE reconciliation(id TEXT PRIMARY KEY,number TEXT NOT NULL,serialNumber TEXT,reconciliationType TEXT, originalReceiptsCount INTEGER NOT NULL,originalReceiptsAmount TEXT NOT NULL,originalNotCashedAmount TEXT NOT NULL,originalFirstInvoice TEXT,originalLastInvoice TEXT,originalInvoicesCount INTEGER NOT NULL,originalInvoicesFromReceiptsAmount TEXT NOT NULL,originalDirectInvoicesAmount TEXT NOT NULL,originalCreditNotesCount INTEGER NOT NULL,originalCreditNotesAmount TEXT NOT NULL,originalCanceledCount INTEGER NOT NULL,originalCanceledAmount TEXT NOT NULL,originalCashAmount TEXT NOT NULL DEFAULT '0',originalElectronicAmount TEXT NOT NULL DEFAULT '0',originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0',originalTicketsAmount TEXT NOT NULL DEFAULT '0',originalTicketsCount INTEGER NOT NULL DEFAULT 0,originalDeferredReceiptsAmount TEXT NOT NULL DEFAULT '0',receiptsCount INTEGER NOT NULL,receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,firstInvoice TEXT,lastInvoice TEXT,invoicesCount INTEGER NOT NULL,invoicesFromReceiptsAmount TEXT NOT NULL,directInvoicesAmount TEXT NOT NULL,creditNotesCount INTEGER NOT NULL,creditNotesAmount TEXT NOT NULL,canceledCount INTEGER NOT NULL,canceledAmount TEXT NOT NULL,cashAmount TEXT NOT NULL DEFAULT '0',electronicAmount TEXT NOT NULL DEFAULT '0',discountOnPaymentAmount TEXT NOT NULL DEFAULT '0',ticketsAmount TEXT NOT NULL DEFAULT '0',ticketsCount INTEGER NOT NULL DEFAULT 0,deferredReceiptsAmount TEXT NOT NULL DEFAULT '0',originalBillsCount INTEGER NOT NULL DEFAULT 0,originalBillsAmount TEXT NOT NULL DEFAULT '0',originalBillsCanceledCount INTEGER NOT NULL DEFAULT 0,originalBillsCanceledAmount TEXT NOT NULL DEFAULT '0',originalInvoicesCanceledCount INTEGER NOT NULL DEFAULT 0,originalInvoicesCanceledAmount TEXT NOT NULL DEFAULT '0',idWorkshift TEXT,idUserApp TEXT NOT NULL,idUserFO INTEGER,idSalesAccount TEXT,idDevice INTEGER,eReconciliationStatus TEXT,sdiStatus TEXT,referenceDate TEXT NOT NULL,date TEXT NOT NULL,clock INTEGER NOT NULL,live INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
        reconciliationColumns, this
    )

    // Only eleven columns are carried over. The per-tax amounts that have DEFAULT '0' in the new
    // definition, such as creditNotesAmount, cashAmount and the originalBills ones, are not named.
    // originalCanceledAmount gets data "0" and is NOT NULL without DEFAULT.
    val reconciliationTaxColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "idReconciliation" })
        add(MigrationColumnImpl().apply { name = "idTax" })
        add(MigrationColumnImpl().apply { name = "originalReceiptsAmount" })
        add(MigrationColumnImpl().apply { name = "originalNotCashedAmount" })
        add(MigrationColumnImpl().apply { name = "originalInvoicesAmount" })
        add(MigrationColumnImpl().apply { name = "originalCanceledAmount"; data = "0" })
        add(MigrationColumnImpl().apply { name = "receiptsAmount" })
        add(MigrationColumnImpl().apply { name = "notCashedAmount" })
        add(MigrationColumnImpl().apply { name = "invoicesAmount" })
        add(MigrationColumnImpl().apply { name = "canceledAmount" })
    }
    // Child of reconciliation, so it runs after the parent exists in its new form.
    TableMigrator.recreateTable("reconciliation_tax",
        "CREATE TABLE reconciliation_tax(id TEXT PRIMARY KEY,idReconciliation TEXT NOT NULL,idTax TEXT NOT NULL,originalReceiptsAmount TEXT NOT NULL,originalNotCashedAmount TEXT NOT NULL,originalInvoicesAmount TEXT NOT NULL,originalCanceledAmount TEXT NOT NULL,originalCreditNotesAmount TEXT NOT NULL DEFAULT '0',originalPendingGoodsAmount TEXT NOT NULL DEFAULT '0',originalNotCashedServicesAmount TEXT NOT NULL DEFAULT '0',originalDeferredReceiptsAmount TEXT NOT NULL DEFAULT '0',originalNotCashedGiftsAmount TEXT NOT NULL DEFAULT '0',originalCashAmount TEXT NOT NULL DEFAULT '0',originalElectronicAmount TEXT NOT NULL DEFAULT '0',originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0',originalTicketsAmount TEXT NOT NULL DEFAULT '0',receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,invoicesAmount TEXT NOT NULL,canceledAmount TEXT NOT NULL,creditNotesAmount TEXT NOT NULL DEFAULT '0',pendingGoodsAmount TEXT NOT NULL DEFAULT '0',notCashedServicesAmount TEXT NOT NULL DEFAULT '0',deferredReceiptsAmount TEXT NOT NULL DEFAULT '0',notCashedGiftsAmount TEXT NOT NULL DEFAULT '0',cashAmount TEXT NOT NULL DEFAULT '0',electronicAmount TEXT NOT NULL DEFAULT '0',discountOnPaymentAmount TEXT NOT NULL DEFAULT '0',ticketsAmount TEXT NOT NULL DEFAULT '0',originalBillsAmount TEXT NOT NULL DEFAULT '0',originalBillsCanceledAmount TEXT NOT NULL DEFAULT '0',originalInvoicesCanceledAmount TEXT NOT NULL DEFAULT '0',FOREIGN KEY(idReconciliation) REFERENCES reconciliation(id) ON DELETE CASCADE )",
        reconciliationTaxColumns, this
    )

    // First lap point: clears the time spent on the two reconciliation tables and restarts from
    // now.
    stopwatch.resetStopwatch()

    // Columns carried into the new bill table. userType, idUserFO, idDDT, idOrder, idQuotation,
    // eInvoiceStatus, sdiStatus, idDocumentReason, externalId, idWorkShift and email are not
    // listed. editable carries data 0, while the definition gives it DEFAULT '1'.
    val billColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "idUser" })
        add(MigrationColumnImpl().apply { name = "idOrganization" })
        add(MigrationColumnImpl().apply { name = "amount" })
        add(MigrationColumnImpl().apply { name = "change" })
        add(MigrationColumnImpl().apply { name = "description" })
        add(MigrationColumnImpl().apply { name = "date" })
        add(MigrationColumnImpl().apply { name = "datetime" })
        add(MigrationColumnImpl().apply { name = "idFidelityIdentifier" })
        add(MigrationColumnImpl().apply { name = "idFidelityAccount" })
        add(MigrationColumnImpl().apply { name = "fidelitySystem" })
        add(MigrationColumnImpl().apply { name = "document" })
        add(MigrationColumnImpl().apply { name = "idOrderSummary" })
        add(MigrationColumnImpl().apply { name = "idCustomer" })
        add(MigrationColumnImpl().apply { name = "idRecipientSalesPoint" })
        add(MigrationColumnImpl().apply { name = "taxFree" })
        add(MigrationColumnImpl().apply { name = "billType" })
        add(MigrationColumnImpl().apply { name = "note" })
        add(MigrationColumnImpl().apply { name = "clock" })
        add(MigrationColumnImpl().apply { name = "lastUpdate" })
        add(MigrationColumnImpl().apply { name = "live" })
        val deviceId = ActivationManager.getInstance().deviceId
        if (deviceId != null) {
            add(MigrationColumnImpl().apply { name = "idDevice"; data = deviceId })
        }
        add(MigrationColumnImpl().apply { name = "editable"; data = 0 })
    }
    // bill comes first in this group because bill_item, bill_promo, credit_note, invoice, receipt,
    // payment and the tables created later all reference bill(id).
    TableMigrator.recreateTable("bill",
        "CREATE TABLE bill (id TEXT PRIMARY KEY,userType TEXT DEFAULT 'USER_APP',idUserFO INTEGER,idUser TEXT,idOrganization TEXT,idCustomer TEXT,amount TEXT NOT NULL,change TEXT NOT NULL,description TEXT,date INTEGER NOT NULL,idFidelityIdentifier TEXT,idFidelityAccount TEXT,fidelitySystem TEXT,document INTEGER NOT NULL DEFAULT 1,idOrderSummary TEXT,datetime TEXT NOT NULL,billType TEXT NOT NULL,note TEXT,idRecipientSalesPoint INTEGER,taxFree INTEGER NOT NULL DEFAULT '0',idDDT TEXT,idDevice INTEGER,idOrder TEXT,idQuotation TEXT,eInvoiceStatus TEXT,sdiStatus TEXT,editable INTEGER DEFAULT '1',idDocumentReason TEXT,externalId TEXT,idWorkShift TEXT,email TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
        billColumns, this
    )

    // Columns carried into bill_item. idOutgoingMovement, idConnectedBill, the two
    // idConnectedPurchaseDocument columns, noFiscalPrint, shippingCost, idUserRisto, salesType and
    // composition appear only in the new definition. The ones among them that are NOT NULL all
    // have a DEFAULT.
    val billItemColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "idBill" })
        add(MigrationColumnImpl().apply { name = "idSku" })
        add(MigrationColumnImpl().apply { name = "idDepartment" })
        add(MigrationColumnImpl().apply { name = "idTax" })
        add(MigrationColumnImpl().apply { name = "idStockMovement" })
        add(MigrationColumnImpl().apply { name = "idSalesMode" })
        add(MigrationColumnImpl().apply { name = "idCategory" })
        add(MigrationColumnImpl().apply { name = "idItem" })
        add(MigrationColumnImpl().apply { name = "packages" })
        add(MigrationColumnImpl().apply { name = "rowNumber" })
        add(MigrationColumnImpl().apply { name = "quantity" })
        add(MigrationColumnImpl().apply { name = "price" })
        add(MigrationColumnImpl().apply { name = "percentageVariation" })
        add(MigrationColumnImpl().apply { name = "variation" })
        add(MigrationColumnImpl().apply { name = "subtotal" })
        add(MigrationColumnImpl().apply { name = "risto" })
        add(MigrationColumnImpl().apply { name = "coverCharge" })
        add(MigrationColumnImpl().apply { name = "idSharedBillReason" })
        add(MigrationColumnImpl().apply { name = "refund" })
        add(MigrationColumnImpl().apply { name = "menu" })
        add(MigrationColumnImpl().apply { name = "idFidelityIdentifier" })
        add(MigrationColumnImpl().apply { name = "idFidelityAccount" })
        add(MigrationColumnImpl().apply { name = "fidelitySystem" })
        add(MigrationColumnImpl().apply { name = "idFidelityTransaction" })
        add(MigrationColumnImpl().apply { name = "note" })
        add(MigrationColumnImpl().apply { name = "idConnectedBillItem" })
        add(MigrationColumnImpl().apply { name = "stockMovementEnabled" })
        add(MigrationColumnImpl().apply { name = "idPresetVariation" })
        add(MigrationColumnImpl().apply { name = "variationType" })
    }
    // Must follow the bill rebuild, since idBill references bill(id). Deleting a bill cascades to
    // its items.
    TableMigrator.recreateTable("bill_item",
        "CREATE TABLE bill_item(id TEXT PRIMARY KEY,idBill TEXT NOT NULL,idSku TEXT,idDepartment TEXT,idTax TEXT,idStockMovement TEXT,idSalesMode TEXT,idCategory TEXT,idItem TEXT,packages INTEGER,rowNumber INTEGER NOT NULL,quantity TEXT,price TEXT,percentageVariation TEXT,variation TEXT,subtotal INTEGER NOT NULL,risto INTEGER NOT NULL DEFAULT 0,coverCharge INTEGER NOT NULL DEFAULT 0,idSharedBillReason TEXT,refund INTEGER NOT NULL DEFAULT 0,menu INTEGER NOT NULL,idFidelityIdentifier TEXT,idFidelityAccount TEXT,fidelitySystem TEXT,idFidelityTransaction TEXT,note TEXT,idConnectedBillItem TEXT, stockMovementEnabled INTEGER NOT NULL DEFAULT '0', idPresetVariation TEXT,variationType TEXT,idOutgoingMovement TEXT,idConnectedBill TEXT,idConnectedPurchaseDocument TEXT,idConnectedPurchaseDocumentItem TEXT,noFiscalPrint INTEGER NOT NULL DEFAULT 0,shippingCost INTEGER NOT NULL DEFAULT 0,idUserRisto TEXT,salesType TEXT,composition INTEGER NOT NULL DEFAULT 0,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)",
        billItemColumns, this
    )

    // Component rows of a bill item. idOutgoingMovement and componentPrice exist only in the new
    // definition and are nullable there.
    val billItemCourseSkuColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "idBillItem" })
        add(MigrationColumnImpl().apply { name = "idCourse" })
        add(MigrationColumnImpl().apply { name = "idSku" })
        add(MigrationColumnImpl().apply { name = "idItem" })
        add(MigrationColumnImpl().apply { name = "idCategory" })
        add(MigrationColumnImpl().apply { name = "idDepartment" })
        add(MigrationColumnImpl().apply { name = "idTax" })
        add(MigrationColumnImpl().apply { name = "idStockMovement" })
        add(MigrationColumnImpl().apply { name = "quantity" })
        add(MigrationColumnImpl().apply { name = "price" })
        add(MigrationColumnImpl().apply { name = "multiplier" })
    }
    // References bill_item(id), so it runs after bill_item. It is itself the parent of
    // bill_item_course_sku_option_value below.
    TableMigrator.recreateTable("bill_item_course_sku",
        "CREATE TABLE bill_item_course_sku(id TEXT PRIMARY KEY,idBillItem TEXT NOT NULL,idCourse TEXT NOT NULL,idSku TEXT NOT NULL,idItem TEXT NOT NULL,idCategory TEXT NOT NULL,idDepartment TEXT NOT NULL,idTax TEXT NOT NULL,idStockMovement TEXT,idOutgoingMovement TEXT,quantity TEXT NOT NULL,price TEXT NOT NULL,multiplier TEXT,componentPrice TEXT,FOREIGN KEY(idBillItem) REFERENCES bill_item(id) ON DELETE CASCADE)",
        billItemCourseSkuColumns, this
    )

    // Option values chosen on a bill item component. All four columns are carried over.
    val billItemCourseSkuOptionValueColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "idBillItemCourseSku" })
        add(MigrationColumnImpl().apply { name = "idOptionValue" })
        add(MigrationColumnImpl().apply { name = "price" })
    }
    // Follows bill_item_course_sku because of its foreign key to bill_item_course_sku(id).
    TableMigrator.recreateTable("bill_item_course_sku_option_value",
        "CREATE TABLE bill_item_course_sku_option_value(id TEXT PRIMARY KEY,idBillItemCourseSku TEXT NOT NULL,idOptionValue TEXT NOT NULL,price TEXT NOT NULL,FOREIGN KEY(idBillItemCourseSku) REFERENCES bill_item_course_sku(id) ON DELETE CASCADE)",
        billItemCourseSkuOptionValueColumns, this
    )

    // Option values attached directly to a bill item. price and percentagePrice stay nullable.
    val billItemOptionValueColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "idOptionValue" })
        add(MigrationColumnImpl().apply { name = "idBillItem" })
        add(MigrationColumnImpl().apply { name = "price" })
        add(MigrationColumnImpl().apply { name = "percentagePrice" })
    }
    // References bill_item(id), so it runs after the bill_item rebuild.
    TableMigrator.recreateTable("bill_item_option_value",
        "CREATE TABLE bill_item_option_value(id TEXT PRIMARY KEY,idOptionValue TEXT NOT NULL,idBillItem TEXT NOT NULL,price TEXT,percentagePrice TEXT,FOREIGN KEY(idBillItem) REFERENCES bill_item(id) ON DELETE CASCADE)",
        billItemOptionValueColumns, this
    )

    // idPromo carries data "0". The new definition makes idPromo NOT NULL with no DEFAULT.
    val billItemPromoColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "idBillItem" })
        add(MigrationColumnImpl().apply { name = "variation" })
        add(MigrationColumnImpl().apply { name = "idPromo"; data = "0" })
    }
    // The table has no PRIMARY KEY, only id NOT NULL. The UPDATE that follows this rebuild walks
    // bill_item_promo to bill_item to bill to bill_promo. When a bill has several bill_promo rows,
    // SQLite takes the first row the scalar subquery returns. When it has none, COALESCE keeps the
    // idPromo already in the row.
    TableMigrator.recreateTable("bill_item_promo",
        "CREATE TABLE bill_item_promo(id TEXT NOT NULL,idPromo TEXT NOT NULL,idBillItem TEXT NOT NULL,variation TEXT NOT NULL,FOREIGN KEY(idBillItem) REFERENCES bill_item(id) ON DELETE CASCADE)",
        billItemPromoColumns, this
    )

    // Fill idPromo of each bill item promo from the promo of its bill.
    execSQL("UPDATE bill_item_promo SET idPromo = COALESCE((SELECT bill_promo.idPromo FROM bill_promo JOIN bill ON bill.id = bill_promo.idBill JOIN bill_item ON bill.id = bill_item.idBill JOIN bill_item_promo AS a ON bill_item.id = a.idBillItem WHERE bill_item_promo.id = a.id), idPromo)")

    // bill_promo is rebuilt only after the idPromo fill above, so that UPDATE reads bill_promo as
    // it stood before this rebuild.
    val billPromoColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "idBill" })
        add(MigrationColumnImpl().apply { name = "idPromo" })
        add(MigrationColumnImpl().apply { name = "idCommunication" })
        add(MigrationColumnImpl().apply { name = "fidelitySystem" })
        add(MigrationColumnImpl().apply { name = "idCustomerDevice" })
        add(MigrationColumnImpl().apply { name = "idFidelityAccount" })
        add(MigrationColumnImpl().apply { name = "promoOrder" })
    }
    // Like bill_item_promo it has no PRIMARY KEY. Its rows cascade away with their bill.
    TableMigrator.recreateTable("bill_promo",
        "CREATE TABLE bill_promo(id TEXT NOT NULL,idBill TEXT NOT NULL,idPromo TEXT,idCommunication TEXT,fidelitySystem TEXT NOT NULL,idCustomerDevice TEXT,idFidelityAccount TEXT,promoOrder INTEGER NOT NULL,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)",
        billPromoColumns, this
    )

    // Second lap point, after the bill tree.
    stopwatch.resetStopwatch()

    // Columns carried into credit_note. The extraData columns, receiptZNumber and splitPayment
    // appear only in the new definition, and splitPayment defaults to 0.
    val creditNoteColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "idPrinter" })
        add(MigrationColumnImpl().apply { name = "receiptNumber" })
        add(MigrationColumnImpl().apply { name = "idDocumentNumbering" })
        add(MigrationColumnImpl().apply { name = "refundNumber" })
        add(MigrationColumnImpl().apply { name = "idBill" })
    }
    TableMigrator.recreateTable("credit_note",
        "CREATE TABLE credit_note(id TEXT PRIMARY KEY,idPrinter TEXT,idBill TEXT NOT NULL,receiptNumber INTEGER,refundNumber INTEGER,idDocumentNumbering TEXT,extraDataDocumentId TEXT,extraDataDate TEXT,receiptZNumber INTEGER,splitPayment INTEGER NOT NULL DEFAULT 0,extraDataNature TEXT,extraDataCCC TEXT,extraDataCUP TEXT,extraDataCIG TEXT,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)",
        creditNoteColumns, this
    )

    // Columns carried into invoice. The carrier and destination detail columns other than the two
    // renamed ones, splitPayment and the extraData columns appear only in the new definition.
    val invoiceColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "idBill" })
        add(MigrationColumnImpl().apply { name = "idPrinter" })
        add(MigrationColumnImpl().apply { name = "deferred" })
        add(MigrationColumnImpl().apply { name = "number" })
        add(MigrationColumnImpl().apply { name = "payed" })
        add(MigrationColumnImpl().apply { name = "shipping" })
        add(MigrationColumnImpl().apply { name = "internalWorkflowStatus" })
        add(MigrationColumnImpl().apply { name = "packages" })
        add(MigrationColumnImpl().apply { name = "weight" })
        add(MigrationColumnImpl().apply { name = "transporter" })
        add(MigrationColumnImpl().apply { name = "transportReason" })
        add(MigrationColumnImpl().apply { name = "transportNote" })
        add(MigrationColumnImpl().apply { name = "appearance" })
        // referenceName maps an old column name to its new one: destination becomes
        // destinationStreet and carrier becomes carrierName.
        add(MigrationColumnImpl().apply { name = "destinationStreet"; referenceName = "destination" })
        add(MigrationColumnImpl().apply { name = "carrierName"; referenceName = "carrier" })
        add(MigrationColumnImpl().apply { name = "dueDate" })
        add(MigrationColumnImpl().apply { name = "dueDateTime" })
        add(MigrationColumnImpl().apply { name = "idDocumentNumbering" })
    }
    // Rebuilt before deferred_invoice_bill, whose foreign key targets invoice(id), and before the
    // INSERT that joins both tables.
    TableMigrator.recreateTable("invoice",
        "CREATE TABLE invoice (id TEXT PRIMARY KEY,idBill TEXT NOT NULL,idPrinter TEXT,deferred INTEGER NOT NULL DEFAULT 0,number INTEGER NOT NULL,payed INTEGER NOT NULL DEFAULT 1,shipping INTEGER NOT NULL DEFAULT 0,internalWorkflowStatus TEXT,packages INTEGER,weight TEXT,transporter TEXT,transportReason TEXT,transportNote TEXT,appearance TEXT,carrierName TEXT,carrierFirstname TEXT,carrierLastname TEXT,carrierVatNumber TEXT,carrierCountry TEXT,destinationStreet TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,destinationCountry TEXT,dueDate INTEGER,dueDatetime TEXT,idDocumentNumbering TEXT,splitPayment INTEGER NOT NULL DEFAULT 0,extraDataNature TEXT, extraDataDocumentId TEXT,extraDataDate TEXT, extraDataCCC  TEXT, extraDataCUP  TEXT, extraDataCIG  TEXT, FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)",
        invoiceColumns, this
    )

    // Columns carried into receipt. taxCode, vatNumber, zNumber and lotteryCode appear only in the
    // new definition.
    val receiptColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "idBill" })
        add(MigrationColumnImpl().apply { name = "idPrinter" })
        add(MigrationColumnImpl().apply { name = "number" })
    }
    // receipt must exist before deferred_bill_invoice is created, because deferred_bill_invoice
    // references receipt(id) and is filled from a join on receipt.
    TableMigrator.recreateTable("receipt",
        "CREATE TABLE receipt(id TEXT PRIMARY KEY,idBill TEXT NOT NULL,idPrinter TEXT,number INTEGER NOT NULL,taxCode TEXT,vatNumber TEXT,zNumber INTEGER,lotteryCode TEXT,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)",
        receiptColumns, this
    )

    // Third lap point, before the tables created from scratch.
    stopwatch.resetStopwatch()

    // Plain CREATE TABLE statements with no carried data. SQLite accepts the foreign key to
    // purchase_document even though that table is created a few lines later, because the reference
    // is resolved only when rows are written.
    execSQL("CREATE TABLE document_connection(id TEXT NOT NULL,idBill TEXT,idPurchaseDocument TEXT,idBillSource TEXT,idPurchaseDocumentSource TEXT,FOREIGN KEY(idBillSource) REFERENCES bill(id) ON DELETE CASCADE,FOREIGN KEY(idPurchaseDocumentSource) REFERENCES purchase_document(id) ON DELETE CASCADE )")
    // Order header linked to a bill. read defaults to 0, prepay and movedToTable default to 0 and
    // cascade away with the bill.
    execSQL("CREATE TABLE document_order (id TEXT PRIMARY KEY,idBill TEXT NOT NULL,externalChannel TEXT,internalWorkflowStatus TEXT,externalWorkflowStatus TEXT,status TEXT,number INTEGER,idDocumentNumbering TEXT,dueDate INTEGER,dueDatetime INTEGER,deliveryMode TEXT,destinationStreet TEXT,destinationCountry TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,transportNote TEXT,prepay INTEGER DEFAULT '0',prepaymentType TEXT,prepaymentStatus TEXT,prepaymentTransactionId TEXT,rejectionReason TEXT, otherDeliveryDestination TEXT, idTable TEXT, read INTEGER NOT NULL DEFAULT 0, deliveryChannel TEXT,code TEXT, phoneNumber TEXT,movedToTable INTEGER DEFAULT 0,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE )")
    // Quotation details of a bill, with no primary key and removed with their bill.
    execSQL("CREATE TABLE quotation(id TEXT NOT NULL,title TEXT,number TEXT,idDocumentNumbering TEXT,expirationDate INTEGER ,expirationDatetime INTEGER,idBill TEXT NOT NULL,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE )")
    // Transport document details of a bill. The carrier and destination columns mirror those of
    // invoice.
    execSQL("CREATE TABLE dtt (id TEXT PRIMARY KEY,idBill TEXT NOT NULL,internalWorkflowStatus TEXT,status TEXT,needInvoice TEXT,number INTEGER,idDocumentNumbering TEXT,prices INTEGER,packages INTEGER,weight TEXT,transporter TEXT,transportReason TEXT,transportNote TEXT,appearance TEXT,carrierName TEXT,carrierFirstname TEXT,carrierLastname TEXT,carrierVatNumber TEXT,carrierCountry TEXT,destinationStreet TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,destinationCountry TEXT,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE )")
    // Parent of purchase_document_item, purchase_ddt, purchase_invoice and purchase_order below,
    // and target of the foreign keys in document_connection and payment.
    execSQL("CREATE TABLE purchase_document (id TEXT PRIMARY KEY,userType TEXT,idUserFO INTEGER,idUserApp TEXT,idSupplier TEXT,idSupplierSalesPoint INTEGER,idDevice INTEGER,taxFree INTEGER,description TEXT,amount TEXT,date INTEGER,datetime INTEGER,supplierDate INTEGER,supplierDatetime INTEGER,confirmed INTEGER,documentType TEXT,note TEXT,idPurchaseInvoice TEXT, idPurchaseDDT TEXT, idPurchaseOrder TEXT, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")
    // Purchase rows cascade away with their purchase_document.
    execSQL("CREATE TABLE purchase_document_item (id TEXT PRIMARY KEY,idItem TEXT, idSku TEXT, idCategory TEXT, idDepartment TEXT, idTax TEXT, idPurchaseDocument TEXT NOT NULL, stockMovementEnabled INTEGER, idStockMovement TEXT, idIncomingMovement TEXT, idConnectedPurchaseDocument TEXT, idConnectedPurchaseDocumentItem TEXT, idConnectedBill TEXT, idConnectedBillItem TEXT, rowNumber INTEGER, quantity TEXT, confirmedQuantity TEXT, cost TEXT, percentageVariation TEXT, variation TEXT, subtotal INTEGER, refund INTEGER, note TEXT, FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE)")
    execSQL("CREATE TABLE purchase_ddt (id TEXT PRIMARY KEY,idPurchaseDocument TEXT NOT NULL, number TEXT, supplierNumber TEXT, status TEXT, needInvoice INTEGER, idDocumentNumbering TEXT, packages INTEGER, costs INTEGER, weight TEXT, transportReason TEXT, transportNote TEXT, transporter TEXT,appearance TEXT,destinationStreet TEXT,destinationCountry TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,carrierName TEXT,carrierFirstname TEXT,carrierLastname TEXT,carrierVatNumber TEXT,carrierCountry TEXT,FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE)")
    execSQL("CREATE TABLE purchase_invoice (id TEXT PRIMARY KEY,idPurchaseDocument TEXT NOT NULL, number TEXT, supplierNumber TEXT, idDocumentNumbering TEXT, dueDate INTEGER, dueDatetime INTEGER, payed INTEGER, shipping INTEGER, packages INTEGER, weight TEXT, transportReason TEXT, transportNote TEXT, transporter TEXT,appearance TEXT,destinationStreet TEXT,destinationCountry TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,carrierName TEXT,carrierFirstname TEXT,carrierLastname TEXT,carrierVatNumber TEXT,carrierCountry TEXT,FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE)")
    execSQL("CREATE TABLE purchase_order (id TEXT PRIMARY KEY,idPurchaseDocument TEXT NOT NULL, number TEXT, supplierNumber TEXT, internalWorkflowStatus TEXT, status TEXT, idDocumentNumbering TEXT, packages INTEGER, weight TEXT, transportReason TEXT, transportNote TEXT, transporter TEXT,appearance TEXT,destinationStreet TEXT,destinationCountry TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,carrierName TEXT,carrierFirstname TEXT,carrierLastname TEXT,carrierVatNumber TEXT,carrierCountry TEXT,FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE)")
    // Created empty here and filled by the INSERT after deferred_invoice_bill is rebuilt.
    execSQL("CREATE TABLE deferred_bill_invoice(id TEXT PRIMARY KEY,invoiceLive INTEGER,idBillInvoice TEXT NOT NULL,idReceipt TEXT NOT NULL,FOREIGN KEY(idReceipt) REFERENCES receipt(id) ON DELETE CASCADE)")
    // incoming_movement and outgoing_movement share the same shape, including the live, clock and
    // lastUpdate columns used for syncing.
    execSQL("CREATE TABLE incoming_movement (id TEXT PRIMARY KEY,idStockStatus TEXT, idOrderIncomingMovement TEXT, quantity TEXT, quantityDelta TEXT,quantityDeltaSyncPending TEXT,movementType TEXT, date INTEGER, datetime INTEGER, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")
    execSQL("CREATE TABLE outgoing_movement (id TEXT PRIMARY KEY,idStockStatus TEXT, idOrderOutgoingMovement TEXT, quantity TEXT, quantityDelta TEXT,quantityDeltaSyncPending TEXT,movementType TEXT, date INTEGER, datetime INTEGER, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")

    // Fourth lap point.
    stopwatch.resetStopwatch()

    // Columns carried into payment. idPurchaseDocument, idOrder, the bank account fields, change,
    // idCustomPayment and the ticket columns appear only in the new definition. idBill is nullable
    // there, so a payment can hang off a bill, a purchase document or a table order.
    val paymentColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "idBill" })
        add(MigrationColumnImpl().apply { name = "paymentType" })
        add(MigrationColumnImpl().apply { name = "amount" })
        add(MigrationColumnImpl().apply { name = "idFidelityIdentifier" })
        add(MigrationColumnImpl().apply { name = "idFidelityAccount" })
        add(MigrationColumnImpl().apply { name = "fidelitySystem" })
        add(MigrationColumnImpl().apply { name = "idFidelityTransaction" })
    }
    // Its foreign keys target bill, purchase_document and table_order. The first two exist by this
    // point in the step.
    TableMigrator.recreateTable("payment",
        "CREATE TABLE payment(id TEXT PRIMARY KEY,idBill TEXT,idPurchaseDocument TEXT, idOrder TEXT, paymentType TEXT NOT NULL,amount TEXT NOT NULL,idFidelityIdentifier TEXT,idFidelityAccount TEXT,fidelitySystem TEXT,idFidelityTransaction TEXT,note TEXT,bankAccountHolder TEXT,bankAccountInstitute TEXT,bankAccountIBAN TEXT,change TEXT,idCustomPayment TEXT,idTicket TEXT,idTicketOption TEXT,ticketNumber INTEGER,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE,FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE,FOREIGN KEY(idOrder) REFERENCES table_order(id) ON DELETE CASCADE)",
        paymentColumns, this
    )

    // Links a bill to the deferred invoice that covers it. All three columns are carried over.
    val deferredInvoiceBillColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "idBill" })
        add(MigrationColumnImpl().apply { name = "idInvoice" })
    }
    // Must run after the invoice rebuild, as idInvoice references invoice(id).
    TableMigrator.recreateTable("deferred_invoice_bill",
        "CREATE TABLE deferred_invoice_bill(id TEXT PRIMARY KEY,idBill TEXT NOT NULL,idInvoice TEXT NOT NULL,FOREIGN KEY(idInvoice) REFERENCES invoice(id) ON DELETE CASCADE)",
        deferredInvoiceBillColumns, this
    )
    // One row per match of deferred_invoice_bill, its invoice, the invoice's bill and each receipt
    // of the deferred bill. Links with no receipt produce no row, and a bill with two receipts
    // produces two. The new id is 16 random bytes as lowercase hex in 8-4-4-4-12 groups, 36
    // characters in all. idBillInvoice is the invoice's bill and invoiceLive copies that bill's
    // live flag.
    execSQL("INSERT INTO deferred_bill_invoice(id, idReceipt, idBillInvoice, invoiceLive) " +
            "SELECT    " +
            "lower(hex(randomblob(4)) || '-' || hex(randomblob(2)) || '-' || hex(randomblob(2)) || '-' || hex(randomblob(2)) || '-' || hex(randomblob(6))), " +
            "receipt.id, " +
            "bill.id, " +
            "bill.live " +
            " FROM deferred_invoice_bill " +
            " JOIN invoice ON deferred_invoice_bill.idInvoice = invoice.id " +
            " JOIN bill ON bill.id = invoice.idBill " +
            " JOIN receipt ON deferred_invoice_bill.idBill = receipt.idBill")

    // Fifth lap point.
    stopwatch.resetStopwatch()

    // Columns carried into table_order_summary. code and idReservation appear only in the new
    // definition.
    val tableOrderSummaryColumns = LinkedList<MigrationColumnImpl>().apply {
        add(MigrationColumnImpl().apply { name = "id" })
        add(MigrationColumnImpl().apply { name = "openingTime" })
        add(MigrationColumnImpl().apply { name = "closingTime" })
        add(MigrationColumnImpl().apply { name = "covers" })
        add(MigrationColumnImpl().apply { name = "idTable" })
        add(MigrationColumnImpl().apply { name = "idOpenerUser" })
        add(MigrationColumnImpl().apply { name = "idCoverCharge" })
        add(MigrationColumnImpl().apply { name = "idCoverChargeBillItem" })
        add(MigrationColumnImpl().apply { name = "amount" })
        val deviceId = ActivationManager.getInstance().deviceId
        if (deviceId != null) {
            add(MigrationColumnImpl().apply { name = "idDevice"; data = deviceId })
        }
        add(MigrationColumnImpl().apply { name = "clock" })
        add(MigrationColumnImpl().apply { name = "lastUpdate" })
        add(MigrationColumnImpl().apply { name = "live" })
    }
    // The new definition declares no PRIMARY KEY. id is only NOT NULL.
    TableMigrator.recreateTable("table_order_summary",
        "CREATE TABLE table_order_summary(id TEXT NOT NULL,openingTime TEXT,closingTime TEXT,covers INTEGER,idTable TEXT,idOpenerUser TEXT,idCoverCharge TEXT,idCoverChargeBillItem TEXT,amount TEXT NOT NULL,idDevice INTEGER,code TEXT, idReservation TEXT, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)",
        tableOrderSummaryColumns, this
    )

    // Each ADD COLUMN fails if the column already exists, which stops the step at that point.
    execSQL("ALTER TABLE stock_movement ADD COLUMN idPurchaseDocument TEXT")
    // quantityDelta must exist before the UPDATE below copies quantity into it.
    execSQL("ALTER TABLE stock_movement ADD COLUMN quantityDelta TEXT")
    execSQL("ALTER TABLE stock_movement ADD COLUMN quantityDeltaSyncPending TEXT")
    // Added nullable, so existing sku rows read NULL.
    execSQL("ALTER TABLE sku ADD COLUMN descriptionOrderTicket TEXT")

    // organization gains eInvoiceCode and pec, both nullable.
    execSQL("ALTER TABLE organization ADD COLUMN eInvoiceCode TEXT")
    execSQL("ALTER TABLE organization ADD COLUMN pec TEXT")
    // Added nullable, so existing tax rows read NULL.
    execSQL("ALTER TABLE tax ADD COLUMN nature TEXT")
    // SQLite requires a non-NULL DEFAULT when adding a NOT NULL column. Existing stock_status rows
    // take 0 for both deltas.
    execSQL("ALTER TABLE stock_status ADD COLUMN outgoingQuantityDelta  TEXT NOT NULL DEFAULT 0")
    execSQL("ALTER TABLE stock_status ADD COLUMN incomingQuantityDelta  TEXT NOT NULL DEFAULT 0")
    // Copies quantity into quantityDelta only for movements whose clock is after the synced
    // history clock. If sync_clock_info has no row, the subquery yields NULL, the comparison is
    // never true and no row changes.
    execSQL("UPDATE stock_movement SET quantityDelta = quantity " +
            " WHERE clock > (SELECT syncedHistoryClock FROM sync_clock_info) ")

    // Last lap point, covering the ALTER statements and the stock_movement fill.
    stopwatch.resetStopwatch()

    // Stop timing the migration.
    val nanoTime = System.nanoTime()
    // Same guard as a normal stop. The nanoTime read just above is taken before the check, so the
    // check's own time is not counted.
    if (!stopwatch.isRunning) {
        throw IllegalStateException("This stopwatch is already stopped.")
    }
    // Stopping by hand: mark it stopped, then fold the final span into elapsed.
    stopwatch.isRunning = false
    // Final total: the last lap plus any stored elapsed. With startTick 2,000,000 ns, now
    // 9,000,000 ns and elapsed 0, this gives 7,000,000 ns.
    stopwatch.elapsed = nanoTime - stopwatch.startTick + stopwatch.elapsed

}
