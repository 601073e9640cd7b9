/*
 * Checks how printers and the payment-to-printer map are written and read, against an in-memory
 * SQLite database that is rebuilt before each test and closed after it. Rows come in through raw
 * SQL or through insertMap and PaymentPrinterMapWriter. They are read back through
 * PaymentPrinterMapReader or PrinterReader, each given a field selection and a filter. The tests
 * check match counts, which fields are filled, that a stored payment type the enum does not know
 * makes the query throw, and that PrinterUpdater rewrites only the printer its envelope selects.
 */
package app.db.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.filter.Envelope2;
import app.filter2.ValueFilter;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.printer.entity.DAOPaymentPrinterMap;
import com.torvifen.cassanova.dal.printer.entity.DAOPrinter;
import com.torvifen.cassanova.dal.printer.entity.impl.DAOPaymentPrinterMapImpl;
import com.torvifen.cassanova.dal.printer.entity.impl.DAOPrinterImpl;

import java.util.Date;

import model.PrinterModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payment.PaymentType;

/** Printers and the payment-to-printer map on the app's schema. */
@RunWith(RobolectricTestRunner.class)
public class PrinterDaoTest {

    /**
     * Replaced in createSchema before every test, so no test sees rows left by another.
     */
    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // A null path gives an in-memory database, so each test starts with empty tables and
        // nothing is kept on disk.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE printer(id TEXT PRIMARY KEY,description TEXT NOT NULL,model TEXT NOT NULL,"
                + "config TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE payment_printer_map(id TEXT PRIMARY KEY,idPrinter TEXT NOT NULL,"
                + "paymentType TEXT NOT NULL,idCustomPayment TEXT,value TEXT NOT NULL,live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    private void insertMap(String id, String idPrinter, PaymentType type, boolean live) throws AppException {
        // Clock 1 and a fixed timestamp for every map; live is passed through so a test can store
        // dead rows next to live ones.
        DAOPaymentPrinterMapImpl map = new DAOPaymentPrinterMapImpl(1L, new Date(1_700_000_000_000L), live);
        map.id = id;
        map.idPrinter = idPrinter;
        map.paymentType = type;
        // The value column is NOT NULL, so the helper must set it even though no test reads it.
        map.value = "1";
        new PaymentPrinterMapWriter(db).insert(map);
    }

    @Test
    public void paymentMapsOfAPrinterReadBackWithTheirPaymentType() throws AppException {
        insertMap("m1", "pr1", PaymentType.CASH, true);
        insertMap("m2", "pr1", PaymentType.CREDITCARD, false);
        insertMap("m3", "pr2", PaymentType.CASH, true);
        // The test expects this filter to keep only the live maps of printer pr1: m2 is on pr1 but
        // dead, and m3 is live but on pr2, which leaves m1 and a count of 1.
        ValueFilter filter = new ValueFilter(1);
        filter.minValue = "pr1";
        filter.active = true;
        // Only paymentType is selected, so the record carries its id and payment type while
        // idPrinter stays null, as the last assertion checks.
        FieldSelection fields = new FieldSelection();
        fields.put("paymentType", true);

        QueryResult result = new PaymentPrinterMapReader(db).query(fields, null, filter);

        assertEquals(Integer.valueOf(1), result.count);
        DAOPaymentPrinterMap map = (DAOPaymentPrinterMap) result.records.get(0);
        assertEquals("m1", map.getId());
        assertEquals(PaymentType.CASH, map.getPaymentType());
        assertNull(map.getIdPrinter());
    }

    @Test
    public void unknownStoredPaymentTypeFailsTheQuery() {
        // Raw SQL goes around the writer so that the payment type column can hold a name that is
        // not a PaymentType constant.
        db.execSQL("INSERT INTO payment_printer_map VALUES('m1','pr1','BITCOIN',NULL,'1',1,1,1700000000)");
        FieldSelection fields = new FieldSelection();
        fields.put("paymentType", true);
        // With a null filter every row is read, so converting the bad payment type fails the whole
        // query with AppException instead of skipping the row.
        assertThrows(AppException.class, () -> new PaymentPrinterMapReader(db).query(fields, null, null));
    }

    @Test
    public void printerUpdateRewritesTheSelectedPrinter() throws AppException {
        db.execSQL("INSERT INTO printer VALUES('pr1','Counter','EPSON_TMT20',NULL,1,1,1700000000)");
        db.execSQL("INSERT INTO printer VALUES('pr2','Kitchen','ESC_POS',NULL,1,1,1700000000)");
        // PrinterUpdater has its database and table name assigned as fields, and both must be set
        // before update is called.
        PrinterUpdater updater = new PrinterUpdater();
        updater.database = db;
        updater.tableName = "printer";
        // The envelope lists only pr1, so the update must return 1 and leave the Kitchen printer
        // as it was.
        Envelope2 pr1 = new Envelope2();
        pr1.ids = new String[] {"pr1"};
        DAOPrinterImpl printer = new DAOPrinterImpl(2L, new Date(1_700_000_500_000L), true);
        printer.id = "pr1";
        printer.description = "Counter RT";
        printer.model = PrinterModel.EPSON_FP81II_RT;
        printer.config = "{\"port\":9100}";

        assertEquals(Integer.valueOf(1), updater.update(pr1, printer));

        FieldSelection fields = new FieldSelection();
        fields.put("description", true);
        fields.put("model", true);
        QueryResult result = new PrinterReader(db).query(fields, null, pr1);
        DAOPrinter read = (DAOPrinter) result.records.get(0);
        assertEquals("Counter RT", read.getDescription());
        assertEquals(PrinterModel.EPSON_FP81II_RT, read.getModel());

        // After the update pr1 has clock 2 and pr2 still has clock 1; the test expects this
        // envelope to match exactly one of the two rows.
        Envelope2 newer = new Envelope2();
        newer.payload = 1L;
        newer.extra = true;
        assertEquals(Integer.valueOf(1), new PrinterReader(db).query(null, null, newer).count);
    }
}
