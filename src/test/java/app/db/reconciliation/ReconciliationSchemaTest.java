/*
 * Brings the daily-closure tables forward from an older layout through upgrade, then checks that
 * SqliteReconciliationManager and SqliteReconciliationRetriever store and read closures on the
 * migrated schema. createOldSchema builds the four tables before each test, and every test that
 * writes closures calls upgrade first, because the closure helper fills columns only the
 * migrations add. Other tests check that running the migrations twice leaves column counts
 * unchanged and how TableMigrator.recreateTable copies, renames and fills columns. The retriever
 * is checked for date ranges, live flags, empty id lists, sorting, paging, field selection and
 * rejected paging arguments. Deleting by criteria and the tax-line store and DAO are also covered.
 */
package app.db.reconciliation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.db.migration.ReconciliationAmountMigration;
import app.db.migration.ReconciliationMigration;
import app.db.migration.TableMigrator;
import app.db.migration.TableMigratorKt;
import app.filter4.DeviceSelection;
import app.filter4.ReconciliationCriteria;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import com.torvifen.cassanova.bl.util.entity.MigrationColumn;
import com.torvifen.cassanova.bl.util.entity.impl.MigrationColumnImpl;
import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationImpl;
import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationTaxImpl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reconciliation.ReconciliationType;

/**
 * The daily closure's tables as an older install has them, brought forward by the schema
 * migrations, then written and read by the closure's store.
 */
@RunWith(RobolectricTestRunner.class)
public class ReconciliationSchemaTest {

    /**
     * Milliseconds in one day, used to space the test closures one day apart.
     */
    private static final long DAY = 24L * 3600L * 1000L;
    /**
     * A whole number of seconds, so BASE / 1000 * 1000 equals BASE itself, and the date assertion
     * holds only if the store keeps the full second.
     */
    private static final long BASE = 1_700_000_000_000L;

    private SQLiteDatabase db;

    @Before
    public void createOldSchema() {
        // Each test gets a fresh in-memory database in the old layout.
        db = SQLiteDatabase.create(null);
        // The closure tables before the amount (64) and bills/canceled (91) migrations.
        db.execSQL("CREATE TABLE reconciliation(id TEXT PRIMARY KEY,number TEXT NOT NULL,serialNumber TEXT,"
                + "reconciliationType TEXT,originalReceiptsCount INTEGER NOT NULL,originalReceiptsAmount TEXT NOT NULL,"
                + "originalNotCashedAmount TEXT NOT NULL,originalFirstInvoice TEXT,originalLastInvoice TEXT,"
                + "originalInvoicesCount INTEGER NOT NULL,originalInvoicesFromReceiptsAmount TEXT NOT NULL,"
                + "originalDirectInvoicesAmount TEXT NOT NULL,originalCreditNotesCount INTEGER NOT NULL,"
                + "originalCreditNotesAmount TEXT NOT NULL,originalCanceledCount INTEGER NOT NULL,"
                + "originalCanceledAmount TEXT NOT NULL,originalCashAmount TEXT NOT NULL DEFAULT '0',"
                + "originalElectronicAmount TEXT NOT NULL DEFAULT '0',originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0',"
                + "originalTicketsAmount TEXT NOT NULL DEFAULT '0',originalTicketsCount INTEGER NOT NULL DEFAULT 0,"
                + "receiptsCount INTEGER NOT NULL,receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,"
                + "firstInvoice TEXT,lastInvoice TEXT,invoicesCount INTEGER NOT NULL,invoicesFromReceiptsAmount TEXT NOT NULL,"
                + "directInvoicesAmount TEXT NOT NULL,creditNotesCount INTEGER NOT NULL,creditNotesAmount TEXT NOT NULL,"
                + "canceledCount INTEGER NOT NULL,canceledAmount TEXT NOT NULL,cashAmount TEXT NOT NULL DEFAULT '0',"
                + "electronicAmount TEXT NOT NULL DEFAULT '0',discountOnPaymentAmount TEXT NOT NULL DEFAULT '0',"
                + "ticketsAmount TEXT NOT NULL DEFAULT '0',ticketsCount INTEGER NOT NULL DEFAULT 0,"
                + "idUserApp TEXT NOT NULL,idUserFO INTEGER,idSalesAccount TEXT,idDevice INTEGER,eReconciliationStatus TEXT,"
                + "sdiStatus TEXT,referenceDate TEXT NOT NULL,date TEXT NOT NULL,clock INTEGER NOT NULL,"
                + "live INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // Tax lines refer to their closure through idReconciliation, and the department and
        // payment lines refer to a tax line through idReconciliationTax.
        db.execSQL("CREATE TABLE reconciliation_tax(id TEXT PRIMARY KEY,idReconciliation TEXT NOT NULL,idTax TEXT NOT NULL,"
                + "originalReceiptsAmount TEXT NOT NULL,originalNotCashedAmount TEXT NOT NULL,originalInvoicesAmount TEXT NOT NULL,"
                + "originalCanceledAmount TEXT NOT NULL,originalCreditNotesAmount TEXT NOT NULL DEFAULT '0',"
                + "originalPendingGoodsAmount TEXT NOT NULL DEFAULT '0',originalNotCashedServicesAmount TEXT NOT NULL DEFAULT '0',"
                + "originalNotCashedGiftsAmount TEXT NOT NULL DEFAULT '0',receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,"
                + "invoicesAmount TEXT NOT NULL,canceledAmount TEXT NOT NULL,creditNotesAmount TEXT NOT NULL DEFAULT '0',"
                + "pendingGoodsAmount TEXT NOT NULL DEFAULT '0',notCashedServicesAmount TEXT NOT NULL DEFAULT '0',"
                + "notCashedGiftsAmount TEXT NOT NULL DEFAULT '0',"
                + "FOREIGN KEY(idReconciliation) REFERENCES reconciliation(id) ON DELETE CASCADE)");
        db.execSQL("CREATE TABLE reconciliation_tax_department(id TEXT PRIMARY KEY,idReconciliationTax TEXT NOT NULL,"
                + "idDepartment TEXT NOT NULL,originalReceiptsAmount TEXT NOT NULL,originalNotCashedAmount TEXT NOT NULL,"
                + "originalInvoicesAmount TEXT NOT NULL,originalCanceledAmount TEXT NOT NULL,"
                + "originalCreditNotesAmount TEXT NOT NULL DEFAULT '0',receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,"
                + "invoicesAmount TEXT NOT NULL,canceledAmount TEXT NOT NULL,creditNotesAmount TEXT NOT NULL DEFAULT '0')");
        db.execSQL("CREATE TABLE reconciliation_tax_payment(id TEXT PRIMARY KEY,idReconciliationTax TEXT NOT NULL,"
                + "paymentType TEXT NOT NULL,idCustomPayment TEXT,originalReceiptsAmount TEXT NOT NULL,receiptsAmount TEXT NOT NULL,"
                + "originalCanceledAmount TEXT NOT NULL DEFAULT 0,canceledAmount TEXT NOT NULL DEFAULT 0)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Runs the amount migration, then the general one. The migrations test calls this twice to
     * show that a second run finds every column already present.
     */
    private void upgrade() {
        ReconciliationAmountMigration.migrate(db);
        ReconciliationMigration.migrate(db);
    }

    /**
     * Builds a fully filled closure on clock 3 with date, reference date and timestamp all at the
     * given instant. The chained assignments give each original field the same value as its
     * current one, so either can be read back. The values are chosen so that 120.50 in receipts
     * plus 30.00 in invoices gives the 150.50 the test expects as the total amount.
     */
    private static DAOReconciliationImpl closure(String id, long number, long date, boolean live) {
        DAOReconciliationImpl r = new DAOReconciliationImpl(3L, new Date(date), live);
        r.id = id;
        r.number = number;
        r.serialNumber = "99MEY000123";
        r.reconciliationType = ReconciliationType.RT;
        r.idUserApp = "user-1";
        r.referenceDate = new Date(date);
        r.date = new Date(date);
        BigDecimal zero = BigDecimal.ZERO;
        r.originalReceiptsCount = r.receiptsCount = 4;
        r.originalReceiptsAmount = r.receiptsAmount = new BigDecimal("120.50");
        r.originalNotCashedAmount = r.notCashedAmount = zero;
        r.originalInvoicesCount = r.invoicesCount = 1;
        r.originalInvoicesFromReceiptsAmount = r.invoicesFromReceiptsAmount = new BigDecimal("20.00");
        r.originalInvoicesAmount = r.invoicesAmount = new BigDecimal("30.00");
        r.originalCreditNotesCount = r.creditNotesCount = 0;
        r.originalCreditNotesAmount = r.creditNotesAmount = zero;
        r.originalReceiptsCanceledCount = r.receiptsCanceledCount = 1;
        r.originalReceiptsCanceledAmount = r.receiptsCanceledAmount = new BigDecimal("5.00");
        r.originalDeferredReceiptsAmount = r.deferredReceiptsAmount = new BigDecimal("7.25");
        // Only the original bills count and amount are set; the current counterparts stay unset.
        r.originalBillsCount = 2;
        r.originalBillsAmount = new BigDecimal("15.00");
        return r;
    }

    private int columnCount(String table) {
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            return c.getCount();
        }
    }

    @Test
    public void upgradedSchemaKeepsOldClosuresAndStoresNewOnes() throws AppException {
        // Inserted in the old layout before upgrade, filling only its NOT NULL columns without
        // defaults, so the migrations have to carry an existing row forward.
        db.execSQL("INSERT INTO reconciliation(id,number,originalReceiptsCount,originalReceiptsAmount,originalNotCashedAmount,"
                + "originalInvoicesCount,originalInvoicesFromReceiptsAmount,originalDirectInvoicesAmount,originalCreditNotesCount,"
                + "originalCreditNotesAmount,originalCanceledCount,originalCanceledAmount,receiptsCount,receiptsAmount,notCashedAmount,"
                + "invoicesCount,invoicesFromReceiptsAmount,directInvoicesAmount,creditNotesCount,creditNotesAmount,canceledCount,"
                + "canceledAmount,idUserApp,referenceDate,date,clock,live,lastUpdate) VALUES ('old',1,1,'10',"
                + "'0',0,'0','0',0,'0',0,'0',1,'10','0',0,'0','0',0,'0',0,'0','u','2023-11-14T00:00:00.000',1700000000,1,1,1700000000)");
        upgrade();

        SqliteReconciliationRetriever retriever = new SqliteReconciliationRetriever(db);
        ReconciliationCriteria old = new ReconciliationCriteria();
        old.ids = new String[]{"old"};
        // The paging, selection and sort arguments are null, so the whole record is read for the
        // one id.
        DAOReconciliationImpl before = (DAOReconciliationImpl) retriever.retrieve(null, null, null, null, old).records.get(0);
        // Columns added by the migrations read back as zero on rows that predate them.
        assertEquals(0, before.originalBillsCount.intValue());
        assertEquals(0, before.deferredReceiptsAmount.signum());
        assertEquals(0, before.originalInvoicesCanceledAmount.signum());

        // Inserted only after upgrade, because the closure sets fields such as the bills count and
        // deferred receipts that only exist in the migrated tables.
        new SqliteReconciliationManager(db).insert(closure("today", 2L, BASE, true));
        ReconciliationCriteria today = new ReconciliationCriteria();
        today.ids = new String[]{"today"};
        DAOReconciliationImpl read = (DAOReconciliationImpl) retriever.retrieve(null, null, null, null, today).records.get(0);
        assertEquals(Long.valueOf(2L), read.getNumber());
        assertEquals(ReconciliationType.RT, read.getReconciliationType());
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so
        // 120.50 read back as 120.5 would fail equals while compareTo returns 0.
        assertEquals(0, new BigDecimal("120.50").compareTo(read.getReceiptsAmount()));
        // The balance is the amount of invoices made from receipts.
        assertEquals(0, new BigDecimal("20.00").compareTo(read.getBalanceAmount()));
        assertEquals(0, new BigDecimal("30.00").compareTo(read.getInvoicesAmount()));
        assertEquals(0, new BigDecimal("5.00").compareTo(read.getReceiptsCanceledAmount()));
        assertEquals(Integer.valueOf(1), read.getReceiptsCanceledCount());
        // The original deferred amount is checked separately from the current one, which the old
        // row above read as zero.
        assertEquals(0, new BigDecimal("7.25").compareTo(read.getOriginalDeferredReceiptsAmount()));
        assertEquals(0, new BigDecimal("150.50").compareTo(read.getTotalAmount()));
        assertEquals(Integer.valueOf(2), read.getOriginalBillsCount());
        // Dates are kept to the second.
        assertEquals(BASE / 1000L * 1000L, read.getDate().getTime());
        assertEquals(BASE, read.getReferenceDate().getTime());
        assertEquals(Boolean.TRUE, read.getLive());
    }

    @Test
    public void migrationsRunAgainChangeNothing() {
        // The first run brings the old tables forward; the counts taken after it are the baseline
        // that the second run must not change.
        upgrade();
        int reconciliation = columnCount("reconciliation");
        int tax = columnCount("reconciliation_tax");
        int payment = columnCount("reconciliation_tax_payment");
        upgrade();
        assertEquals(reconciliation, columnCount("reconciliation"));
        assertEquals(tax, columnCount("reconciliation_tax"));
        assertEquals(payment, columnCount("reconciliation_tax_payment"));
        // The department table had no such column before upgrade, so this shows the migrations
        // also reach the department lines.
        assertTrue(TableMigratorKt.columnExists(db, "reconciliation_tax_department", "originalInvoicesCanceledAmount"));
        // The check is exact about the name.
        assertFalse(TableMigratorKt.columnExists(db, "reconciliation", "originalbillscount"));
    }

    @Test
    public void recreateTableCopiesRenamesAndFillsConstants() {
        // A small table unrelated to the closures, so that recreateTable can be checked on its
        // own.
        db.execSQL("CREATE TABLE note(id TEXT PRIMARY KEY, body TEXT)");
        db.execSQL("INSERT INTO note VALUES ('n1','hello')");
        LinkedList<MigrationColumn> columns = new LinkedList<>();
        // Three kinds of column: id keeps its name and value; text takes its value from the old
        // column body through the reference name; kind has no old column, so it is filled with the
        // constant data, which its NOT NULL constraint requires.
        MigrationColumnImpl id = new MigrationColumnImpl();
        id.setName("id");
        MigrationColumnImpl text = new MigrationColumnImpl();
        text.setName("text");
        text.setReferenceName("body");
        MigrationColumnImpl kind = new MigrationColumnImpl();
        kind.setName("kind");
        kind.setData("PLAIN");
        columns.add(id);
        columns.add(text);
        columns.add(kind);
        // Takes the table name, the new CREATE statement, the columns to fill, and the database,
        // in that order.
        TableMigrator.recreateTable("note", "CREATE TABLE note(id TEXT PRIMARY KEY, text TEXT, kind TEXT NOT NULL)", columns, db);
        try (Cursor c = db.rawQuery("SELECT id, text, kind FROM note", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("n1", c.getString(0));
            assertEquals("hello", c.getString(1));
            assertEquals("PLAIN", c.getString(2));
        }
        // After the call the test expects no table named note_old to remain in sqlite_master.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name = 'note_old'", null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void closureQueriesFilterPageAndDelete() throws AppException {
        upgrade();
        SqliteReconciliationManager manager = new SqliteReconciliationManager(db);
        // d1 and d2 are live, at BASE and one day later; d3 is dead and two days later, so the
        // live, date and delete checks each split the three differently.
        manager.insert(closure("d1", 1L, BASE, true));
        manager.insert(closure("d2", 2L, BASE + DAY, true));
        manager.insert(closure("d3", 3L, BASE + 2 * DAY, false));
        SqliteReconciliationRetriever retriever = new SqliteReconciliationRetriever(db);

        // Half-open date range: the closure made exactly at dateTo is left out.
        ReconciliationCriteria range = new ReconciliationCriteria();
        range.dateFrom = new Date(BASE);
        range.dateTo = new Date(BASE + DAY);
        // d2 falls exactly on dateTo and d3 lies after it, so only d1 matches.
        QueryResult inRange = retriever.retrieve(null, null, null, null, range);
        assertEquals(Integer.valueOf(1), inRange.count);
        assertEquals("d1", ((DAOReconciliationImpl) inRange.records.get(0)).id);

        // Live true matches d1 and d2, and sorting by date descending puts d2 first.
        ReconciliationCriteria live = new ReconciliationCriteria();
        live.live = true;
        SortOrder newestFirst = new SortOrder();
        newestFirst.put("date", -1);
        FieldSelection numberOnly = new FieldSelection();
        numberOnly.put("number", Boolean.TRUE);
        // Paging keeps the full match count; only the selected fields are read.
        QueryResult page = retriever.retrieve(1, 1, numberOnly, newestFirst, live);
        assertEquals(Integer.valueOf(2), page.count);
        DAOReconciliationImpl second = (DAOReconciliationImpl) page.records.get(0);
        assertEquals(Long.valueOf(1L), second.number);
        // receiptsAmount is not in the selection, so it stays null even though the stored row has
        // a value.
        assertNull(second.receiptsAmount);

        ReconciliationCriteria none = new ReconciliationCriteria();
        // An empty id array matches no closure rather than dropping the id condition.
        none.ids = new String[0];
        assertEquals(Integer.valueOf(0), retriever.retrieve(null, null, null, null, none).count);
        // A negative first argument and a zero second argument are both rejected with
        // AppException, even with null criteria.
        assertThrows(AppException.class, () -> retriever.retrieve(-1, null, null, null, null));
        assertThrows(AppException.class, () -> retriever.retrieve(0, 0, null, null, null));

        ReconciliationCriteria dead = new ReconciliationCriteria();
        dead.live = false;
        // live false matches only d3, so one row is deleted and the unfiltered count drops from 3
        // to 2.
        assertEquals(Integer.valueOf(1), manager.delete(dead));
        assertEquals(Integer.valueOf(2), retriever.retrieve(null, null, null, null, null).count);
    }

    @Test
    public void taxLinesStoreTheirAmountsPerClosure() throws AppException {
        upgrade();
        // The tax line refers to closure r1 through idReconciliation, so the closure is stored
        // first.
        new SqliteReconciliationManager(db).insert(closure("r1", 1L, BASE, true));
        DAOReconciliationTaxImpl line = new DAOReconciliationTaxImpl(0);
        line.id = "t1";
        line.idReconciliation = "r1";
        line.idTax = "vat22";
        line.originalReceiptsAmount = line.receiptsAmount = new BigDecimal("98.77");
        line.originalNotCashedAmount = line.notCashedAmount = BigDecimal.ZERO;
        line.originalInvoicesAmount = line.invoicesAmount = new BigDecimal("24.59");
        line.originalReceiptsCanceledAmount = line.receiptsCanceledAmount = new BigDecimal("4.10");
        // Only the current cash amount is set, with no original counterpart, to show that it is
        // stored on its own.
        line.cashAmount = new BigDecimal("50.00");
        new ReconciliationTaxSqliteManager(db).insert(line);

        DeviceSelection byId = new DeviceSelection();
        byId.ids = new String[]{"t1"};
        // The DeviceSelection's ids act as the DAO's id criteria, picking out t1 alone.
        QueryResult result = new ReconciliationTaxDao(db).query(null, null, byId);
        assertEquals(Integer.valueOf(1), result.count);
        DAOReconciliationTaxImpl read = (DAOReconciliationTaxImpl) result.records.get(0);
        assertEquals("r1", read.getIdReconciliation());
        assertEquals(0, new BigDecimal("98.77").compareTo(read.getReceiptsAmount()));
        assertEquals(0, new BigDecimal("4.10").compareTo(read.getReceiptsCanceledAmount()));
        assertEquals(0, new BigDecimal("50.00").compareTo(read.getCashAmount()));
        // Amounts the line did not set take the column default.
        assertEquals(0, read.getTicketsAmount().signum());
    }
}
