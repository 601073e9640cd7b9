/*
 * Tests the printer lookups that PrinterService runs over a PrinterReader bound to an in-memory
 * SQLite table: a map keyed by id, a filtered and sorted page, and the error raised for a row it
 * cannot read. Each test gets a fresh database from the setup method, which creates the table,
 * inserts three printers and builds the service; the teardown closes it. The rows differ in live
 * flag and clock, so each filter can be checked against a known set.
 */
package app.printer.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteDatabase;

import app.db.printer.PrinterReader;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.printer.entity.Printer;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterFilterImpl;

import java.util.HashMap;
import java.util.List;

import model.PrinterModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paging.PagedResult;

/** The configured printers, as the printing code looks them up. */
@RunWith(RobolectricTestRunner.class)
public class PrinterServiceTest {

    private SQLiteDatabase db;
    private PrinterService service;

    @Before
    public void createSchema() {
        // A null path gives an in-memory database, so each test starts from only the rows inserted
        // below and the extra row added in one test does not reach the others.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE printer(id TEXT PRIMARY KEY,description TEXT NOT NULL,model TEXT NOT NULL,"
                + "config TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // Three rows chosen so filters can tell them apart: pr1 is live with clock 5 and a config,
        // pr2 is live with clock 9, and pr3 has clock 9 but is not live.
        db.execSQL("INSERT INTO printer VALUES('pr1','Counter','EPSON_FP81II_RT','{\"ip\":\"127.0.0.1\"}',1,5,1700000000)");
        db.execSQL("INSERT INTO printer VALUES('pr2','Kitchen','ESC_POS',NULL,1,9,1700000000)");
        db.execSQL("INSERT INTO printer VALUES('pr3','Old','ESC_POS',NULL,0,9,1700000000)");
        // The service reads only through this reader, so it sees exactly the rows of this
        // database.
        service = new PrinterService(new PrinterReader(db));
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void printersAreFoundByIdWithTheirModelAndConfig() throws ServiceException {
        PrinterFilterImpl filter = new PrinterFilterImpl();
        // pr3 is not asked for, so the map must hold exactly the two requested ids.
        filter.ids = new String[] {"pr1", "pr2"};

        // No field selection is passed, and the assertions below still expect model and config to
        // be filled in.
        HashMap<String, Printer> printers = service.findMapById(null, filter);

        assertEquals(2, printers.size());
        // The stored model text comes back as the matching PrinterModel constant, not as a string.
        assertEquals(PrinterModel.EPSON_FP81II_RT, printers.get("pr1").getModel());
        assertEquals("{\"ip\":\"127.0.0.1\"}", printers.get("pr1").getConfig());
        assertEquals("Kitchen", printers.get("pr2").getDescription());
    }

    @Test
    public void liveAndClockFilterAndOnlySelectedFieldsAreRead() throws ServiceException {
        PrinterFilterImpl filter = new PrinterFilterImpl();
        // Trace: live drops pr3 (live 0), and clockFrom 6 drops pr1 (clock 5 is below 6), which
        // leaves only pr2, Kitchen.
        filter.live = Boolean.TRUE;
        filter.clockFrom = 6L;
        FieldSelection fields = new FieldSelection();
        // Only description is selected, so model must come back null.
        fields.put("description", true);
        SortOrder sort = new SortOrder();
        sort.put("description", "ASC");
        // A sort key that names no column is passed too, and the call is still expected to return
        // its result rather than fail.
        sort.put("unknownColumn", "ASC");

        PagedResult result = service.findByFilter(fields, sort, filter);

        assertEquals(Integer.valueOf(1), result.getTotalCount());
        // The records are untyped here, so they are cast to a list and the first element to
        // Printer.
        Printer printer = (Printer) ((List<?>) result.getRecords()).get(0);
        assertEquals("Kitchen", printer.getDescription());
        assertNull(printer.getModel());
    }

    @Test
    public void unreadableStoredModelComesBackAsServiceException() {
        // This row's model text matches no PrinterModel constant, so reading it cannot produce a
        // model value.
        db.execSQL("INSERT INTO printer VALUES('pr4','Gone','NO_SUCH_MODEL',NULL,1,9,1700000000)");
        FieldSelection fields = new FieldSelection();
        fields.put("model", true);
        // The empty filter matches every row, including the unreadable one, and selecting model
        // forces that column to be converted, which must end in a ServiceException rather than
        // another exception type.
        assertThrows(ServiceException.class, () -> service.findByFilter(fields, null, new PrinterFilterImpl()));
    }
}
