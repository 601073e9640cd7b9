/*
 * Checks that BillPromoWriter and BillPromoRepository agree on one BillPromoCriteria: the promos
 * of bill b1 are updated through the writer, then read back through the repository with the same
 * criteria object. The test sets up the writer by assigning its database and table fields before
 * the first insert, while the repository takes the database in its constructor.
 */
package app.sqlite2;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.listing.criteria.BillPromoCriteria;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillPromoImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Promotions applied to a bill: the writer and the reader filter with the same criteria. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillPromoTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // Unlike bill_item, this table has no primary key: id is only NOT NULL, so nothing here
        // rejects a repeated promo id.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE bill_promo(id TEXT NOT NULL,idBill TEXT NOT NULL,idPromo TEXT,idCommunication TEXT,"
                + "fidelitySystem TEXT NOT NULL,idCustomerDevice TEXT,idFidelityAccount TEXT,promoOrder INTEGER NOT NULL,"
                + "FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Sets id, idBill and the NOT NULL fidelitySystem, plus an order given per bill (1 and 2 for
     * b1). idPromo is derived from the id, so p1 becomes promo-p1.
     */
    private static DAOBillPromoImpl promo(String id, String idBill, int order) {
        DAOBillPromoImpl promo = new DAOBillPromoImpl();
        promo.id = id;
        promo.idBill = idBill;
        promo.idPromo = "promo-" + id;
        promo.fidelitySystem = "CASSANOVA";
        promo.order = order;
        return promo;
    }

    @Test
    public void promosOfABillAreWrittenUpdatedAndReadWithOneCriteria() throws AppException {
        BillPromoWriter writer = new BillPromoWriter();
        writer.database = db;
        writer.table = "bill_promo";
        writer.insert(promo("p1", "b1", 1));
        writer.insert(promo("p2", "b1", 2));
        writer.insert(promo("p3", "b2", 1));
        BillPromoCriteria ofBill = new BillPromoCriteria();
        ofBill.idBills = new String[]{"b1"};

        DAOBillPromoImpl diffs = new DAOBillPromoImpl();
        diffs.idFidelityAccount = "acc-9";
        FieldSelection onlyAccount = new FieldSelection();
        onlyAccount.put("idFidelityAccount", true);
        // p1 and p2 belong to b1 and p3 to b2, so exactly 2 rows match. Only idFidelityAccount is
        // selected to be written.
        assertEquals(Integer.valueOf(2), writer.update(ofBill, diffs, onlyAccount));

        // A fresh repository on the same connection reads both b1 rows carrying acc-9, so the
        // writer's change is visible to a separate reader.
        QueryResult read = new BillPromoRepository(db).queryBillPromos(null, null, ofBill);
        assertEquals(Integer.valueOf(2), read.count);
        for (Object row : read.records) {
            assertEquals("acc-9", ((DAOBillPromoImpl) row).idFidelityAccount);
        }
    }
}
