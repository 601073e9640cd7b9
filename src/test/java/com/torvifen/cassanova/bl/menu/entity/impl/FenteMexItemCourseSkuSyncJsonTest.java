/*
 * Reads a course SKU from sync JSON, then writes it back and reads that output again. In the input
 * the decimals are strings, while clock and lastUpdate are numbers. The test checks that a loaded
 * relation stays out of the outgoing JSON, and that values survive in both directions.
 */
package com.torvifen.cassanova.bl.menu.entity.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;
import com.torvifen.cassanova.bl.menu.entity.FenteMexItemCourseSku;

import java.math.BigDecimal;

import org.daltelin.framework.serialization.JSONSerializer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A parked item's course SKU as the sync carries it: read from the server's JSON and written back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FenteMexItemCourseSkuSyncJsonTest {

    @Test
    public void theSyncJsonOfACourseSkuRoundTrips() throws Exception {
        // Quantity, price and multiplier arrive as JSON strings. idTax is absent, so it must read
        // as null.
        JSONObject json = new JSONObject("{\"id\":\"k1\",\"idFenteMexItem\":\"p1\",\"idCourse\":\"c1\",\"idSku\":\"s1\","
                + "\"quantity\":\"2\",\"price\":\"3.50\",\"multiplier\":\"1.000\",\"live\":true,\"clock\":42,\"lastUpdate\":1700000000}");

        FenteMexItemCourseSku sku = JSONSerializer.getInstance().fromJSON(json, FenteMexItemCourseSkuImpl.class);

        assertEquals("p1", sku.getIdFenteMexItem());
        // BigDecimal.equals also compares scale, so the string 3.50 must be read with two
        // decimals.
        assertEquals(new BigDecimal("3.50"), sku.getPrice());
        assertEquals(Long.valueOf(42), sku.getClock());
        assertNull(sku.getIdTax());

        // The loader's relations stay out of what is sent back.
        sku.setItem(new ItemImpl());
        JSONObject back = (JSONObject) JSONSerializer.getInstance().getJSON(sku);
        assertFalse(back.has("item"));
        assertEquals("c1", back.getString("idCourse"));
        // Read through toString and compareTo, so the check holds whether multiplier is written as
        // a string or as a number, and at any scale.
        assertEquals(0, new BigDecimal(back.get("multiplier").toString()).compareTo(BigDecimal.ONE));
        // lastUpdate must come back as the same number it arrived as, without any conversion of
        // its unit.
        assertEquals(json.getLong("lastUpdate"), back.getLong("lastUpdate"));
        FenteMexItemCourseSku again = JSONSerializer.getInstance().fromJSON(back, FenteMexItemCourseSkuImpl.class);
        // The second read must match the first, so the value survives going out and coming back
        // in.
        assertEquals(sku.getLastUpdate(), again.getLastUpdate());
        assertEquals(sku.getQuantity(), again.getQuantity());
    }
}
