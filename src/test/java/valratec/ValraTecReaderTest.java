/*
 * Stores three entity table names, item, sku and tax, in zero_clock_entity through ValraTecWriter.
 * It then reads them back with ValraTecReader under a ValraTecFilter. The tests cover a filter
 * naming two tables, no filter at all and a filter with an empty list.
 */
package valratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import app.result.QueryResult;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOValraTecEntityImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ValraTecReaderTest {

    private SQLiteDatabase database;

    @Before
    public void storeZeroClockTables() throws Exception {
        database = SQLiteDatabase.create(null);
        // The table as AppDatabaseHelper creates it.
        database.execSQL("CREATE TABLE zero_clock_entity(entityTable TEXT UNIQUE)");
        // The writer gets its database and target table by assignment to its fields, both set
        // before any insert.
        ValraTecWriter writer = new ValraTecWriter();
        writer.database = database;
        writer.tableName = "zero_clock_entity";
        for (String table : new String[] {"item", "sku", "tax"}) {
            DAOValraTecEntityImpl entity = new DAOValraTecEntityImpl(0);
            entity.entityTable = table;
            writer.insert(entity);
        }
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void readsOnlyTheNamedEntityTables() throws Exception {
        ValraTecFilter filter = new ValraTecFilter();
        // The names are given out of their stored order; the set comparison below ignores order.
        filter.entityTables = new String[] {"tax", "item"};
        QueryResult result = new ValraTecReader(database).query(filter);

        assertEquals(Integer.valueOf(2), result.count);
        java.util.Set<String> tables = new java.util.HashSet<>();
        for (Object record : result.records) {
            tables.add(((DAOValraTecEntityImpl) record).getEntityTable());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("item", "tax")), tables);
    }

    @Test
    public void noFilterReadsEveryTableAndAnEmptyListNone() throws Exception {
        // A null filter places no restriction, so all three stored rows come back.
        assertEquals(Integer.valueOf(3), new ValraTecReader(database).query(null).count);
        ValraTecFilter none = new ValraTecFilter();
        // An empty array differs from no filter: it names no table, so no records match.
        none.entityTables = new String[0];
        assertTrue(new ValraTecReader(database).query(none).records.isEmpty());
    }
}
