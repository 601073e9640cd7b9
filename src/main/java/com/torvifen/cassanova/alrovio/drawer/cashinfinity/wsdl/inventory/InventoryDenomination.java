package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.inventory;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One denomination of a Cash list: its value in hundredths, currency code, device type ("1" for
 * the banknote unit), how many pieces it holds and how many it can hold.
 */
@Root(name = "Denomination", strict = false)
public class InventoryDenomination {

    @Attribute(name = "cc", required = false)
    private String currency;

    @Attribute(name = "fv", required = false)
    private String value;

    @Attribute(name = "devid", required = false)
    private String type;

    @Element(name = "Piece", required = false)
    private int quantity;

    @Element(name = "Status", required = false)
    private int capacity;

    public String getCurrency() {
        return currency;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getCapacity() {
        return capacity;
    }
}
