/*
 * Checks that BillReceiptQuery finds bills through the receipt rows that point to them, narrowed
 * by a NumberFilter of receipt number and Z number. The single test builds the bill and receipt
 * tables in memory, adds three bill/receipt pairs, then queries once with both numbers and once
 * with the Z number left null.
 */
package app.db.query;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.filter.NumberFilter;
import app.listing.criteria.SearchCriteria;
import app.result.QueryResult;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A bill looked up by its receipt's number and Z number, as the print precheck does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillReceiptQueryTest {

    @Test
    public void findsTheBillOfAReceiptNumberInItsZ() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Both tables as AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE bill (id TEXT PRIMARY KEY,userType TEXT DEFAULT 'USER_APP',idUserFO INTEGER,idUser TEXT,"
                + "idOrganization TEXT,idCustomer TEXT,amount TEXT NOT NULL,change TEXT NOT NULL,description TEXT,"
                + "date INTEGER NOT NULL,idFidelityIdentifier TEXT,idFidelityAccount TEXT,fidelitySystem TEXT,"
                + "document INTEGER NOT NULL DEFAULT 1,idOrderSummary TEXT,datetime TEXT NOT NULL,billType TEXT NOT NULL,"
                + "note TEXT,idRecipientSalesPoint INTEGER,taxFree INTEGER NOT NULL DEFAULT '0',idDDT TEXT,idDevice INTEGER,"
                + "idOrder TEXT,idQuotation TEXT,eInvoiceStatus TEXT,sdiStatus TEXT,editable INTEGER DEFAULT '1',"
                + "idDocumentReason TEXT,externalId TEXT,idWorkShift TEXT,email TEXT,live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE receipt(id TEXT PRIMARY KEY,idBill TEXT NOT NULL,idPrinter TEXT,number INTEGER NOT NULL,taxCode TEXT,vatNumber TEXT,zNumber INTEGER,lotteryCode TEXT,FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)");
        // The pairs are chosen so that neither number alone picks one bill: number 5 matches b1
        // and b2, Z 2 matches b1 and b3, and only 5 with Z 2 leaves b1.
        receipt(db, "b1", 5, 2);
        receipt(db, "b2", 5, 3);
        receipt(db, "b3", 6, 2);

        // The other arguments are null and the SearchCriteria is empty, so the number filter alone
        // narrows the result.
        QueryResult result = new BillReceiptQuery(db, new NumberFilter(5, 2)).queryBills(null, null, null, null, new SearchCriteria());

        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("b1", ((DAOBillImpl) result.records.get(0)).id);
        // A null Z number leaves only the receipt number as a condition, so b1 and b2 both match
        // and the count is 2.
        assertEquals(Integer.valueOf(2), new BillReceiptQuery(db, new NumberFilter(5, null)).queryBills(null, null, null, null, new SearchCriteria()).count);
        db.close();
    }

    /**
     * Fills only the bill's NOT NULL columns that have no default. The bill is inserted before the
     * receipt that refers to it, and the receipt's id is "r" plus the bill id.
     */
    private static void receipt(SQLiteDatabase db, String idBill, int number, int zNumber) {
        db.execSQL("INSERT INTO bill(id, amount, change, date, datetime, billType, live, clock, lastUpdate) VALUES (?, '1', '0', 1700000000, '2023-11-14T22:13:20.000', 'RECEIPT', 1, 1, 1700000000)", new Object[] {idBill});
        db.execSQL("INSERT INTO receipt(id, idBill, number, zNumber) VALUES (?, ?, ?, ?)", new Object[] {"r" + idBill, idBill, number, zNumber});
    }
}
