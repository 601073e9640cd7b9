/*
 * Holds the single payload of a SOAP body and maps it to XML by its runtime class; strict = false
 * lets reading skip unexpected elements inside the body.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementUnion;
import org.simpleframework.xml.Root;

/**
 * The envelope's body: one request document, or the printer's response.
 */
@Root(name = "Body", strict = false)
public class Body {

    /**
     * Simple XML picks the element name from the runtime class of data when writing, and picks the
     * class from the element name when reading, so data must be an instance of one of these six
     * classes; because it is one field, the body carries at most one of them.
     */
    @ElementUnion({
            @Element(name = "printerFiscalReceipt", type = PrinterFiscalReceipt.class, required = false),
            @Element(name = "printerFiscalReport", type = PrinterFiscalReport.class, required = false),
            @Element(name = "printerNonFiscal", type = PrinterNonFiscal.class, required = false),
            @Element(name = "printerCommand", type = PrinterCommand.class, required = false),
            @Element(name = "printerCommands", type = PrinterCommands.class, required = false),
            @Element(name = "response", type = Response.class, required = false)
    })
    private Object data;

    public Object getData() {
        return data;
    }

    public Body setData(Object data) {
        this.data = data;
        return this;
    }
}
