/*
 * Maps the printer reply's addInfo element with Simple XML. The union gathers differently named
 * child elements into one list, each parsed to the type its entry declares, and strict = false
 * lets unknown children be skipped.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

/**
 * The reply's additional information, in document order: first elementList, the comma-separated
 * names of the values that follow, then the values (numbers as Long, text as String).
 */
@Root(name = "addInfo", strict = false)
public class AddInfo {

    /**
     * Every entry has required = false, so a reply with none of these children can leave list
     * null; callers should handle that.
     */
    @ElementListUnion({
            // Since elementList names the values that follow, a reader pairs those names with the
            // later entries by position in the list.
            @ElementList(entry = "elementList", type = String.class, inline = true, required = false),
            @ElementList(entry = "lastCommand", type = Long.class, inline = true, required = false),
            @ElementList(entry = "printerStatus", type = String.class, inline = true, required = false),
            @ElementList(entry = "fiscalReceiptNumber", type = Long.class, inline = true, required = false),
            @ElementList(entry = "fiscalReceiptAmount", type = String.class, inline = true, required = false),
            @ElementList(entry = "fiscalReceiptDate", type = String.class, inline = true, required = false),
            @ElementList(entry = "fiscalReceiptTime", type = String.class, inline = true, required = false),
            @ElementList(entry = "zRepNumber", type = Long.class, inline = true, required = false),
            @ElementList(entry = "responseCommand", type = String.class, inline = true, required = false),
            @ElementList(entry = "responseData", type = String.class, inline = true, required = false)
    })
    private List<Object> list;

    /**
     * Returns the field itself, not a copy, so it may be null and changes made through it show in
     * this object.
     */
    public List<Object> getList() {
        return list;
    }
}
