/*
 * Reply read from an InventoryResponse element, where each Cash child becomes one entry of the
 * list.
 */
package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.inventory;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlResponse;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** The cash the device holds: one Cash list per kind (3 = in, 4 = available). */
@Root(name = "InventoryResponse", strict = false)
public final class InventoryReply extends WsdlResponse {

    /**
     * Starts empty, so a reply without Cash elements gives an empty list, not null. Inline means
     * the Cash elements sit directly under the response.
     */
    @ElementList(entry = "Cash", inline = true, required = false)
    private List<Cash> cashList = new ArrayList<>();

    public List<Cash> getCashList() {
        return cashList;
    }
}
