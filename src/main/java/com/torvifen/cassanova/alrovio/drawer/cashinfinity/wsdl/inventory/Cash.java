package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.inventory;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** A cash list of the Cashinfinity service; its type tells which list it is (3 = in, 4 = available). */
@Root(name = "Cash", strict = false)
public class Cash {

    @Attribute(name = "type", required = false)
    private int type;

    @ElementList(entry = "Denomination", inline = true, required = false)
    private List<InventoryDenomination> denominations = new ArrayList<>();

    public int type() {
        return type;
    }

    public List<InventoryDenomination> getDenominationList() {
        return denominations;
    }
}
