/*
 * Exercises JSONSerializer on an annotated Entity: sample() builds a filled instance, getJSON
 * turns it into a JSONObject, and roundTrip reparses that object's text before fromJSON rebuilds
 * an Entity. The tests cover nested entities, the two DateType encodings, BigDecimal precision and
 * the bind key on read, per-property option maps, a serializer registered for one type, an enum
 * whose toString differs from its name, and primitive arrays. Tests share no state; each builds
 * its own serializers and entities.
 */
package org.daltelin.framework.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONWriter;
import org.junit.Test;

/**
 * The JSON round trip that sync runs on its entities: getters annotated with JSONElement are
 * written, the matching setters read back.
 */
public class JSONSerializerRoundTripTest {

    /**
     * Written and read by name on the default path, as "SALE" in
     * readingRoundsToPrecisionAndUsesBind shows; registeredSerializerServesNestedValues replaces
     * that with ordinals.
     */
    public enum Kind { SALE, REFUND }

    /**
     * toString gives "Cash" while the constant's name is CASH; enumWithItsOwnTextReadsBack only
     * asserts that whatever getJSON and writeJSON produce reads back to CASH.
     */
    public enum Labelled {
        CASH;

        @Override
        public String toString() { return "Cash"; }
    }

    /** Shaped like a synchronized entity: id, clock, lastUpdate, live and a few values. */
    public static class Entity {
        private String id;
        private Long clock;
        private Date lastUpdate;
        private Date validFrom;
        private Boolean live;
        private BigDecimal rate;
        private Kind kind;
        private ArrayList<String> tags;
        /**
         * Typed as Entity itself, so writing recurses; entitySurvivesRoundTrip nests one level and
         * expects the inner parent to read back null.
         */
        private Entity parent;

        @JSONElement(name = "id", type = String.class)
        public String getId() { return id; }
        @JSONElement(name = "id", type = String.class)
        public void setId(String id) { this.id = id; }

        @JSONElement(name = "clock", type = Long.class)
        public Long getClock() { return clock; }
        @JSONElement(name = "clock", type = Long.class)
        public void setClock(Long clock) { this.clock = clock; }

        /**
         * TIMESTAMP writes whole seconds as a number: 1700000000999 ms is written as 1700000000,
         * per datesFollowTheirDateType.
         */
        @JSONElement(name = "lastUpdate", type = Date.class, dateType = DateType.TIMESTAMP)
        public Date getLastUpdate() { return lastUpdate; }
        @JSONElement(name = "lastUpdate", type = Date.class, dateType = DateType.TIMESTAMP)
        public void setLastUpdate(Date lastUpdate) { this.lastUpdate = lastUpdate; }

        /**
         * DATETIME writes text with milliseconds, in the same pattern sample() parses with, so no
         * part of the value is lost.
         */
        @JSONElement(name = "validFrom", type = Date.class, dateType = DateType.DATETIME)
        public Date getValidFrom() { return validFrom; }
        @JSONElement(name = "validFrom", type = Date.class, dateType = DateType.DATETIME)
        public void setValidFrom(Date validFrom) { this.validFrom = validFrom; }

        @JSONElement(name = "live", type = Boolean.class)
        public Boolean getLive() { return live; }
        @JSONElement(name = "live", type = Boolean.class)
        public void setLive(Boolean live) { this.live = live; }

        /**
         * precision = 2 rounds on read: the text "2.345" comes back as 2.35.
         */
        @JSONElement(name = "rate", precision = 2, type = BigDecimal.class)
        public BigDecimal getRate() { return rate; }
        @JSONElement(name = "rate", precision = 2, type = BigDecimal.class)
        public void setRate(BigDecimal rate) { this.rate = rate; }

        /**
         * bind changes the JSON key: the value is written and read under "entityKind", not "kind".
         */
        @JSONElement(name = "kind", bind = "entityKind", type = Kind.class)
        public Kind getKind() { return kind; }
        @JSONElement(name = "kind", bind = "entityKind", type = Kind.class)
        public void setKind(Kind kind) { this.kind = kind; }

        /**
         * generic names String as the element class the list is read back with.
         */
        @JSONElement(name = "tags", type = ArrayList.class, generic = String.class)
        public ArrayList<String> getTags() { return tags; }
        @JSONElement(name = "tags", type = ArrayList.class, generic = String.class)
        public void setTags(ArrayList<String> tags) { this.tags = tags; }

        @JSONElement(name = "parent", type = Entity.class)
        public Entity getParent() { return parent; }
        @JSONElement(name = "parent", type = Entity.class)
        public void setParent(Entity parent) { this.parent = parent; }
    }

    /**
     * Fills every property but parent, so a child built from it nests exactly one level.
     */
    private static Entity sample() throws Exception {
        Entity entity = new Entity();
        entity.setId("a1b2");
        entity.setClock(42L);
        // A whole number of seconds, so TIMESTAMP's truncation leaves it unchanged and
        // entitySurvivesRoundTrip can compare it exactly.
        entity.setLastUpdate(new Date(1700000000000L));
        // Parsed in the default time zone; datesFollowTheirDateType expects the written text to
        // repeat the same wall-clock string, which needs writing to use that zone too.
        entity.setValidFrom(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse("2024-03-01T10:15:30.250"));
        entity.setLive(Boolean.TRUE);
        entity.setRate(new BigDecimal("1.25"));
        entity.setKind(Kind.REFUND);
        entity.setTags(new ArrayList<>(Arrays.asList("x", "y")));
        return entity;
    }

    /**
     * Reparsing from toString means fromJSON sees only what the text carries, such as the number
     * under entityKind rather than a Kind object.
     */
    private static Entity roundTrip(JSONSerializer serializer, Object json) throws Exception {
        // Through text, as it travels to and from the server.
        return serializer.fromJSON(new JSONObject(json.toString()), Entity.class);
    }

    @Test
    public void entitySurvivesRoundTrip() throws Exception {
        JSONSerializer serializer = new JSONSerializer();
        Entity entity = sample();
        Entity child = sample();
        child.setId("c3");
        child.setParent(entity);

        // child's parent is entity, whose own parent is null; the cast holds because a bean is
        // written as a JSONObject.
        JSONObject json = (JSONObject) serializer.getJSON(child);
        Entity back = roundTrip(serializer, json);

        assertEquals("c3", back.getId());
        assertEquals(Long.valueOf(42L), back.getClock());
        assertEquals(entity.getLastUpdate(), back.getLastUpdate());
        assertEquals(entity.getValidFrom(), back.getValidFrom());
        assertEquals(Boolean.TRUE, back.getLive());
        assertEquals(new BigDecimal("1.25"), back.getRate());
        assertEquals(Kind.REFUND, back.getKind());
        assertEquals(Arrays.asList("x", "y"), back.getTags());
        assertEquals("a1b2", back.getParent().getId());
        // As with clock in readingRoundsToPrecisionAndUsesBind, a null property is left out of the
        // text, so the inner parent stays unset.
        assertNull(back.getParent().getParent());
    }

    @Test
    public void datesFollowTheirDateType() throws Exception {
        Entity entity = sample();
        entity.setLastUpdate(new Date(1700000000999L));
        JSONObject json = (JSONObject) new JSONSerializer().getJSON(entity);

        // TIMESTAMP is whole seconds, so the milliseconds are lost on the way back.
        assertEquals(1700000000L, json.getLong("lastUpdate"));
        assertEquals("2024-03-01T10:15:30.250", json.getString("validFrom"));
        // 1700000000 seconds times 1000 gives 1700000000000 ms, so the 999 ms are gone.
        assertEquals(new Date(1700000000000L), roundTrip(new JSONSerializer(), json).getLastUpdate());
    }

    @Test
    public void aSqlTimestampIsWrittenAsADate() throws Exception {
        // AdditionalCurrencySerializer reads lastUpdate into a java.sql.Timestamp.
        Entity entity = sample();
        // Timestamp extends Date, so the Date-typed property can hold it; the expected seconds
        // match those of a plain Date with the same milliseconds.
        entity.setLastUpdate(new java.sql.Timestamp(1700000000000L));
        assertEquals(1700000000L, ((JSONObject) new JSONSerializer().getJSON(entity)).getLong("lastUpdate"));
    }

    @Test
    public void readingRoundsToPrecisionAndUsesBind() throws Exception {
        // rate arrives as text with three decimals, kind under its bound key, live as JSON null,
        // and clock not at all.
        JSONObject json = new JSONObject("{\"id\":\"z\",\"rate\":\"2.345\",\"entityKind\":\"SALE\",\"live\":null}");
        Entity back = new JSONSerializer().fromJSON(json, Entity.class);

        assertEquals(new BigDecimal("2.35"), back.getRate());
        assertEquals(Kind.SALE, back.getKind());
        // A JSON null reads as null, and keys that are absent leave the property unset.
        assertNull(back.getLive());
        assertNull(back.getClock());
        // Writing the read entity again omits clock, so an absent key does not turn into a written
        // default.
        assertFalse(new JSONSerializer().getJSON(back).toString().contains("clock"));
    }

    @Test
    public void optionsChooseTheProperties() throws Exception {
        Map<String, Object> options = new HashMap<>();
        // "*" turns on every property, the explicit FALSE then drops rate, and the nested map for
        // parent sets the child's own choice.
        options.put("*", Boolean.TRUE);
        options.put("rate", Boolean.FALSE);
        Map<String, Object> parentOptions = new HashMap<>();
        parentOptions.put("id", Boolean.TRUE);
        options.put("parent", parentOptions);
        Entity entity = sample();
        entity.setParent(sample());

        JSONObject json = (JSONObject) new JSONSerializer().getJSON(entity, options);

        assertFalse(json.has("rate"));
        // No "kind" entry is in the options; "*" covers it, and it is written under the bound key.
        assertTrue(json.has("entityKind"));
        // The nested map holds no "*", so the child is written with id alone though the sample
        // parent has every property set.
        assertEquals("{\"id\":\"a1b2\"}", json.getJSONObject("parent").toString());
    }

    @Test
    public void registeredSerializerServesNestedValues() throws Exception {
        JSONSerializer serializer = new JSONSerializer();
        // The registration lives on this instance, so the same serializer is passed to roundTrip
        // for reading.
        serializer.setSerializer(Kind.class, new IJSONSerializer<Kind>() {
            public Object getJSON(Kind kind, Map<String, Object> options, JSONElement element) {
                return kind.ordinal();
            }

            public Kind fromJSON(Object json, JSONElement element, Class<? extends Kind> type, Class<?>... generic) {
                // "" + json accepts both a number and a numeric string before parsing the ordinal.
                return Kind.values()[Integer.parseInt("" + json)];
            }

            // Left empty: this test only goes through getJSON and fromJSON.
            public void writeJSON(Kind kind, JSONWriter writer, Map<String, Object> options, JSONElement element) {
            }
        });

        JSONObject json = (JSONObject) serializer.getJSON(sample());

        // REFUND's ordinal is 1, written under the bound key entityKind.
        assertEquals(1, json.getInt("entityKind"));
        assertEquals(Kind.REFUND, roundTrip(serializer, json).getKind());
    }

    @Test
    public void enumWithItsOwnTextReadsBack() throws Exception {
        JSONSerializer serializer = new JSONSerializer();
        // The bare enum value is written and read directly, with no enclosing object.
        assertEquals(Labelled.CASH, serializer.fromJSON(serializer.getJSON(Labelled.CASH), Labelled.class));
        StringBuilder text = new StringBuilder();
        // JSONWriter takes a value only inside an array or object, so the enum is written as the
        // one element of an array and read back from index 0.
        JSONWriter writer = new JSONWriter(text).array();
        serializer.writeJSON(Labelled.CASH, writer);
        writer.endArray();
        assertEquals(Labelled.CASH, serializer.fromJSON(new JSONArray(text.toString()).get(0), Labelled.class));
    }

    @Test
    public void unsupportedPrimitiveArrayIsRefused() throws Exception {
        JSONSerializer serializer = new JSONSerializer();
        // An int array is written as a JSON array of numbers.
        assertEquals("[1,2]", serializer.getJSON(new int[] {1, 2}).toString());
        try {
            // A short array is not handled: getJSON throws JSONSerializerException, and fail()
            // catches the case where it returns instead.
            serializer.getJSON(new short[] {1});
            fail();
        } catch (JSONSerializerException expected) {
        }
        // JSONObject.NULL reads as null for a bean type, not as an empty Entity.
        assertNull(serializer.fromJSON(JSONObject.NULL, Entity.class));
    }
}
