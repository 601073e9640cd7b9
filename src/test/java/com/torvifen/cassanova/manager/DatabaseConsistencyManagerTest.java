/*
 * Tests DatabaseConsistencyManager.repairConsistency on an in-memory database that holds the
 * catalogue tables and a small seeded catalogue: two taxes, two departments, three categories,
 * four items, two price lists each linked to a sales point, and three price-list bindings. Every
 * item and category starts with visibleInItemList at 1, and every item with salable at 1. Each 0
 * that the test reads back was therefore written by the repair. The single test runs the repair
 * once and compares the flags, read in id order, with the expected values.
 */
package com.torvifen.cassanova.manager;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The item and category flags recomputed from the price lists that the sales points use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseConsistencyManagerTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // A null path gives an in-memory database, which is discarded on close.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE category (id TEXT PRIMARY KEY,description TEXT NOT NULL,position INTEGER,local INTEGER NOT NULL,"
                + "ristoEnabled INTEGER DEFAULT 1,inItemList INTEGER NOT NULL DEFAULT 0,enableForSale INTEGER NOT NULL DEFAULT 1,"
                + "externalId TEXT,visibleInItemList INTEGER NOT NULL DEFAULT 0,enableForECommerce INTEGER NOT NULL DEFAULT 1,"
                + "enableForMobileCommerce INTEGER NOT NULL DEFAULT 1,enableForSelfOrderMenu INTEGER NOT NULL DEFAULT 1,"
                + "enableForKiosk INTEGER NOT NULL DEFAULT 1,imageUrl TEXT,mobileCommercePosition INTEGER,localizedDescription TEXT,"
                + "salesHidden INTEGER NOT NULL DEFAULT 0,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE tax(id TEXT PRIMARY KEY,description TEXT NOT NULL,rate TEXT NOT NULL,local INTEGER NOT NULL,"
                + "externalId TEXT,nature TEXT,noFiscalPrint INTEGER NOT NULL DEFAULT 0,noFiscalPrintOnMixedReceipt INTEGER NOT NULL DEFAULT 0,"
                + "atecoCode TEXT,ventilazione INTEGER NOT NULL DEFAULT 0,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE department(id TEXT PRIMARY KEY,description TEXT NOT NULL,descriptionLabel TEXT NOT NULL,"
                + "descriptionReceipt TEXT NOT NULL,idTax INTEGER NOT NULL,starred INTEGER NOT NULL,color TEXT NOT NULL,position INTEGER,"
                + "local INTEGER NOT NULL,externalId TEXT,amountLimit TEXT,salesType TEXT,localizedDescription TEXT,"
                + "localizedDescriptionLabel TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE item(id TEXT PRIMARY KEY,externalId TEXT,description TEXT NOT NULL,descriptionLabel TEXT NOT NULL,"
                + "idDepartment TEXT NOT NULL,idCategory TEXT NOT NULL,starred INTEGER,image INTEGER,soldByWeight INTEGER NOT NULL,"
                + "position INTEGER,defaultTare INTEGER,multivariant INTEGER NOT NULL,menu INTEGER NOT NULL,ristoEnabled INTEGER DEFAULT 1,"
                + "color TEXT,inItemList INTEGER NOT NULL DEFAULT 0,enableForSale INTEGER NOT NULL DEFAULT 1,descriptionExtended TEXT,"
                + "local INTEGER NOT NULL,visibleInItemList INTEGER NOT NULL DEFAULT 0,salable INTEGER NOT NULL DEFAULT 1,"
                + "enableForECommerce INTEGER NOT NULL DEFAULT 1,enableForMobileCommerce INTEGER NOT NULL DEFAULT 1,"
                + "enableForSelfOrderMenu INTEGER NOT NULL DEFAULT 1,enableForKiosk INTEGER NOT NULL DEFAULT 1,"
                + "composition INTEGER NOT NULL DEFAULT 0,soldOnlyInComposition INTEGER NOT NULL DEFAULT 0,localizedDescription TEXT,"
                + "localizedDescriptionLabel TEXT,localizedDescriptionExtended TEXT,salesHidden INTEGER NOT NULL DEFAULT 0,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE item_list(id INTEGER NOT NULL,description TEXT NOT NULL,externalId TEXT,lockedPrices INTEGER NOT NULL,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE item_list_binding(id INTEGER NOT NULL,idItemList TEXT NOT NULL,idItem TEXT,idCategory TEXT,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE item_list_salespoint(id INTEGER NOT NULL,idItemList TEXT NOT NULL,live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");

        // Tax 2 is not live; only departments using it make their items unsalable.
        db.execSQL("INSERT INTO tax(id,description,rate,local,live,clock,lastUpdate) VALUES ('1','22%','22',0,1,1,1)");
        db.execSQL("INSERT INTO tax(id,description,rate,local,live,clock,lastUpdate) VALUES ('2','old','10',0,0,1,1)");
        // d1 uses live tax 1, and d2 uses dead tax 2.
        db.execSQL("INSERT INTO department(id,description,descriptionLabel,descriptionReceipt,idTax,starred,color,local,live,clock,lastUpdate)"
                + " VALUES ('d1','Bar','Bar','Bar',1,0,'#fff',0,1,1,1)");
        db.execSQL("INSERT INTO department(id,description,descriptionLabel,descriptionReceipt,idTax,starred,color,local,live,clock,lastUpdate)"
                + " VALUES ('d2','Old','Old','Old',2,0,'#fff',0,1,1,1)");
        // c1 is listed by the price list and shown in it; c2 is not shown; c3 is referenced by nothing.
        category("c1", 1);
        // c2 has inItemList 0, yet it ends visible because it holds i1, which is listed and has
        // inItemList 1.
        category("c2", 0);
        category("c3", 0);
        // i1 is bound directly, i2 through its category c1; i3 and i4 are not listed; i4's department has a dead tax.
        item("i1", "c2", "d1", 1);
        // i2 is not bound itself but ends visible through its listed, shown category c1.
        item("i2", "c1", "d1", 0);
        // i3's only binding belongs to price list 11, which is not live, so it ends hidden.
        item("i3", "c2", "d1", 0);
        // i4 belongs to department d2, whose tax is dead, so it ends unsalable.
        item("i4", "c2", "d2", 0);
        // List 10 is live and list 11 is not.
        db.execSQL("INSERT INTO item_list(id,description,lockedPrices,live,clock,lastUpdate) VALUES (10,'Main',0,1,1,1)");
        db.execSQL("INSERT INTO item_list(id,description,lockedPrices,live,clock,lastUpdate) VALUES (11,'Off',0,0,1,1)");
        // Both lists are linked to a sales point by live rows, so list 11 is left out only because
        // of its own live flag.
        db.execSQL("INSERT INTO item_list_salespoint(id,idItemList,live,clock,lastUpdate) VALUES (1,'10',1,1,1)");
        db.execSQL("INSERT INTO item_list_salespoint(id,idItemList,live,clock,lastUpdate) VALUES (2,'11',1,1,1)");
        db.execSQL("INSERT INTO item_list_binding(id,idItemList,idItem,idCategory,live,clock,lastUpdate) VALUES (1,'10','i1',NULL,1,1,1)");
        db.execSQL("INSERT INTO item_list_binding(id,idItemList,idItem,idCategory,live,clock,lastUpdate) VALUES (2,'10',NULL,'c1',1,1,1)");
        // The disabled price list's binding counts for nothing.
        db.execSQL("INSERT INTO item_list_binding(id,idItemList,idItem,idCategory,live,clock,lastUpdate) VALUES (3,'11','i3',NULL,1,1,1)");
    }

    /**
     * Inserts a live category with visibleInItemList already at 1 and the given inItemList.
     */
    private void category(String id, int inItemList) {
        db.execSQL("INSERT INTO category(id,description,local,inItemList,visibleInItemList,live,clock,lastUpdate) VALUES (?,?,0,?,1,1,1,1)",
                new Object[] {id, id, inItemList});
    }

    /**
     * Inserts a live item with visibleInItemList and salable already at 1, so a 0 afterwards comes
     * from the repair.
     */
    private void item(String id, String idCategory, String idDepartment, int inItemList) {
        db.execSQL("INSERT INTO item(id,description,descriptionLabel,idDepartment,idCategory,soldByWeight,multivariant,menu,inItemList,"
                + "local,visibleInItemList,salable,live,clock,lastUpdate) VALUES (?,?,?,?,?,0,0,0,?,0,1,1,1,1,1)",
                new Object[] {id, id, id, idDepartment, idCategory, inItemList});
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Returns id=value pairs in id order, separated by spaces, for example "c1=1 c2=1 c3=0"; trim
     * removes the trailing space.
     */
    private String flags(String table, String column) {
        StringBuilder out = new StringBuilder();
        try (Cursor cursor = db.rawQuery("SELECT id, " + column + " FROM " + table + " ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                out.append(cursor.getString(0)).append('=').append(cursor.getInt(1)).append(' ');
            }
        }
        return out.toString().trim();
    }

    @Test
    public void flagsFollowThePriceListsOfTheSalesPoints() throws AppException {
        // Expected: items i1 and i2 visible, i3 and i4 hidden; all items salable except i4;
        // categories c1 and c2 visible, c3 hidden.
        DatabaseConsistencyManager.repairConsistency(db);

        // Listed items and the items of shown listed categories.
        assertEquals("i1=1 i2=1 i3=0 i4=0", flags("item", "visibleInItemList"));
        // Items whose department has a live tax.
        assertEquals("i1=1 i2=1 i3=1 i4=0", flags("item", "salable"));
        // Listed categories and the categories of listed items shown in the item list.
        assertEquals("c1=1 c2=1 c3=0", flags("category", "visibleInItemList"));
    }
}
