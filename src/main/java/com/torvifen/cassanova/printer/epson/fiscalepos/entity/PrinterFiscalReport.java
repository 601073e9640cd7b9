/*
 * Describes a printerFiscalReport document for the Simple XML library. It extends Operator and
 * holds all its operations in one mixed list, and each item is written as a child element whose
 * name is chosen by the item's class.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

/**
 * A fiscal report (daily closure, journal reprint). Its operations are written in list order.
 */
@Root(name = "printerFiscalReport")
public class PrinterFiscalReport extends Operator {

    /**
     * Each entry links an element name to a class. On write, an item's class picks its element
     * name; on read, the element name picks the class to build. Because the list is inline, the
     * items sit directly under printerFiscalReport with no wrapping element. Because it is not
     * required, the list may be null or have no children. Both documents accept this same set of
     * operation types.
     */
    @ElementListUnion({
            @ElementList(entry = "beginFiscalReceipt", type = BeginFiscalReceipt.class, inline = true, required = false),
            @ElementList(entry = "endFiscalReceipt", type = EndFiscalReceipt.class, inline = true, required = false),
            @ElementList(entry = "beginNonFiscal", type = BeginNonFiscal.class, inline = true, required = false),
            @ElementList(entry = "endNonFiscal", type = EndNonFiscal.class, inline = true, required = false),
            @ElementList(entry = "openDrawer", type = OpenDrawer.class, inline = true, required = false),
            @ElementList(entry = "clearText", type = ClearText.class, inline = true, required = false),
            @ElementList(entry = "printZReport", type = PrintZReport.class, inline = true, required = false),
            @ElementList(entry = "printXZReport", type = PrintXZReport.class, inline = true, required = false),
            @ElementList(entry = "printRecItem", type = PrintRecItem.class, inline = true, required = false),
            @ElementList(entry = "printRecRefund", type = PrintRecRefund.class, inline = true, required = false),
            @ElementList(entry = "printRecItemAdjustment", type = PrintRecItemAdjustment.class, inline = true, required = false),
            @ElementList(entry = "printRecSubtotalAdjustment", type = PrintRecSubtotalAdjustment.class, inline = true, required = false),
            @ElementList(entry = "printRecSubtotal", type = PrintRecSubtotal.class, inline = true, required = false),
            @ElementList(entry = "printRecTotal", type = PrintRecTotal.class, inline = true, required = false),
            @ElementList(entry = "printRecMessage", type = PrintRecMessage.class, inline = true, required = false),
            @ElementList(entry = "printNormal", type = PrintNormal.class, inline = true, required = false),
            @ElementList(entry = "displayText", type = DisplayText.class, inline = true, required = false),
            @ElementList(entry = "directIO", type = DirectIO.class, inline = true, required = false),
            @ElementList(entry = "printBarCode", type = PrintBarCode.class, inline = true, required = false),
            @ElementList(entry = "printContentByNumbers", type = PrintContentByNumbers.class, inline = true, required = false),
            @ElementList(entry = "printerCommand", type = PrinterCommand.class, inline = true, required = false)
    })
    private List<?> list;

    /**
     * Returns the list field itself, not a copy. It stays null until setList or a read fills it.
     */
    public List<?> getList() {
        return list;
    }

    /**
     * Keeps the caller's list as given, so later changes to that list show in the document.
     * Returning this lets a caller chain it after construction.
     */
    public PrinterFiscalReport setList(List<?> list) {
        this.list = list;
        return this;
    }
}
