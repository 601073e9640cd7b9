/*
 * Tests the document numbering services against an in-memory SQLite database built fresh for each
 * test. createSchema makes both tables and three numberings: n1 with prefix A and n2 with no
 * prefix, both live INVOICE rows, and n3 with prefix A, not live and of another type. The first
 * test searches and maps numberings through DocumentNumberingService over
 * DocumentNumberingRetriever. The second inserts a period with DocumentNumberingPeriodWriter,
 * advances it through DocumentNumberingPeriodManager, and reads it back with
 * DocumentNumberingPeriodSearcher over DocumentNumberingPeriodReader.
 */
package app.documents.numbering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.db.numbering.DocumentNumberingPeriodReader;
import app.db.numbering.DocumentNumberingPeriodWriter;
import app.db.numbering.DocumentNumberingRetriever;
import app.selection.FieldSelection;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingPeriod;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingFilterImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingPeriodFilterImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingPeriodImpl;

import java.util.Date;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paging.PagedResult;

/** The numbering services over their DAOs: searching numberings, and reading and advancing periods. */
@RunWith(RobolectricTestRunner.class)
public class NumberingServiceTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // create(null) opens an in-memory database that close discards after each test, so no rows
        // carry over.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE document_numbering(id TEXT PRIMARY KEY,prefix TEXT,suffix TEXT,"
                + "documentType TEXT NOT NULL,visibility TEXT NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate TEXT NOT NULL)");
        db.execSQL("CREATE TABLE document_numbering_period(id TEXT PRIMARY KEY,idDocumentNumbering TEXT,"
                + "documentType TEXT NOT NULL,lastNumber INTEGER,year INTEGER,live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate TEXT NOT NULL)");
        // Values follow column order: id, prefix, suffix, documentType, visibility, live, clock
        // and lastUpdate; live is 1 for n1 and n2 and 0 for n3.
        db.execSQL("INSERT INTO document_numbering VALUES('n1','A',NULL,'INVOICE','ALL',1,1,1700000000)");
        db.execSQL("INSERT INTO document_numbering VALUES('n2',NULL,NULL,'INVOICE','ALL',1,1,1700000000)");
        db.execSQL("INSERT INTO document_numbering VALUES('n3','A',NULL,'CREDIT_NOTE','ALL',0,1,1700000000)");
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void numberingsWithoutPrefixAreFoundAndMappedById() throws ServiceException {
        DocumentNumberingService service = new DocumentNumberingService(new DocumentNumberingRetriever(db));
        // Of the three rows only n2 is an INVOICE with a null prefix, since n1 has prefix A and n3
        // is a CREDIT_NOTE.
        DocumentNumberingFilterImpl filter = new DocumentNumberingFilterImpl().setDocumentType("INVOICE").setIsNullPrefix(true);

        PagedResult<DocumentNumbering> result = service.search(null, null, filter);

        assertEquals(Integer.valueOf(1), result.getTotalCount());
        DocumentNumbering numbering = result.getRecords().get(0);
        assertEquals("n2", numbering.getId());
        assertNull(numbering.getPrefix());
        // clock is read back as a Long from the INTEGER column, 1 for every row.
        assertEquals(Long.valueOf(1), numbering.getClock());

        // Filtering on live keeps n1 and n2 and drops n3, whose live is 0, so the map has two
        // keys.
        HashMap<String, DocumentNumbering> byId = service.findMapById(null, new DocumentNumberingFilterImpl().setLive(true));
        assertEquals(2, byId.size());
        assertEquals("A", byId.get("n1").getPrefix());
    }

    @Test
    public void periodIsAdvancedAndReadBackForItsYear() throws Exception {
        DocumentNumberingPeriodImpl period = new DocumentNumberingPeriodImpl().setId("p1").setIdDocumentNumbering("n1")
                .setDocumentType("INVOICE").setLastNumber(41L).setYear(2025).setClock(1L).setLastUpdate(new Date()).setLive(true);
        // The row goes in through toDao with lastNumber 41, before any update.
        new DocumentNumberingPeriodWriter(db).insert(DocumentNumberingPeriodManager.toDao(period));
        DocumentNumberingPeriodFilterImpl thisYear = new DocumentNumberingPeriodFilterImpl()
                .setIdDocumentNumbering(new String[] {"n1"}).setYear(2025);

        period.setLastNumber(42L);
        DocumentNumberingPeriodManager manager = new DocumentNumberingPeriodManager();
        // The manager's dao field is set by hand to a writer on the test database before update is
        // called.
        manager.dao = new DocumentNumberingPeriodWriter(db);
        // The row selected by thisYear takes the period's values, so its lastNumber goes from 41
        // to 42.
        manager.update(thisYear, period);

        PagedResult<DocumentNumberingPeriod> result =
                new DocumentNumberingPeriodSearcher(new DocumentNumberingPeriodReader(db)).search(null, null, thisYear);
        assertEquals(Integer.valueOf(1), result.getTotalCount());
        assertEquals(Long.valueOf(42), result.getRecords().get(0).getLastNumber());
        // A filter for 2024 finds nothing, which shows that the year takes part in the selection.
        assertEquals(0, new DocumentNumberingPeriodSearcher(new DocumentNumberingPeriodReader(db))
                .search(null, null, new DocumentNumberingPeriodFilterImpl().setYear(2024)).getRecords().size());
    }
}
