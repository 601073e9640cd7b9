/*
 * Fills an in-memory table_order_tag with three tags across two orders and queries them through
 * OrderTagService backed by OrderTagDao. The dao and the database are assigned as fields rather
 * than passed in, so the service can be used only after both assignments. A FieldSelection naming
 * description and idOrder controls which columns are read, and the filter restricts the result by
 * order id.
 */
package app.orders;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.database2.OrderTagDao;
import app.selection.FieldSelection;

import com.torvifen.cassanova.bl.risto.entity.OrderTag;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderTagFilterImpl;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tags (guests) of an order are found by the order's id, with the fields asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderTagServiceTest {

    @Test
    public void theTagsOfAnOrderAreFoundByItsId() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE table_order_tag(id TEXT NOT NULL,description TEXT NOT NULL,position INTEGER NOT NULL,idOrder TEXT NOT NULL,seatsNumber INTEGER)");
        // Tags t1 and t2 belong to o1 and t3 to o2. t2 has a null seatsNumber.
        db.execSQL("INSERT INTO table_order_tag VALUES('t1','Anna',1,'o1',2)");
        db.execSQL("INSERT INTO table_order_tag VALUES('t2','Bruno',2,'o1',NULL)");
        db.execSQL("INSERT INTO table_order_tag VALUES('t3','Carla',1,'o2',4)");
        OrderTagDao dao = new OrderTagDao();
        dao.database = db;
        OrderTagService service = new OrderTagService();
        service.dao = dao;
        // Only names put with true are selected. position is left out here, which the loop below
        // checks.
        FieldSelection fields = new FieldSelection();
        fields.put("description", true);
        fields.put("idOrder", true);

        // The filter takes an array of order ids. With {"o1"} the o2 tag t3 is excluded, which
        // leaves 2.
        List<OrderTag> tags = service.search(fields, new OrderTagFilterImpl().setIdOrder(new String[] {"o1"})).getRecords();

        assertEquals(2, tags.size());
        for (OrderTag tag : tags) {
            assertEquals("o1", tag.getIdOrder());
            // Not asked for, so not read.
            assertEquals(null, tag.getPosition());
        }
        // The result order is not assumed: whichever of the first two rows is t1 is checked for
        // the description Anna.
        assertEquals("Anna", tags.get(0).getId().equals("t1") ? tags.get(0).getDescription() : tags.get(1).getDescription());
        db.close();
    }
}
