/*
 * Holds the one request or reply inside a SOAP Body. When writing, Simple XML takes the element
 * name from the runtime class of content. When reading, it takes the class from the element name
 * it finds, so a StatusResponse element comes back as a GetStatusResponse. Callers set a request
 * before serializing, then read getContent and cast it to the reply they expect.
 */
package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.change.ChangeDispenseRequest;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.change.ChangeDispenseResponse;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.change.ChangeRequest;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.change.ChangeResponse;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.getstatus.GetStatusRequest;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.getstatus.GetStatusResponse;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.inventory.InventoryReply;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.inventory.InventoryRequest;

import cashin.EndCashinRequest;
import cashin.EndCashinResponse;
import cashin.StartCashinRequest;
import cashin.StartCashinResponse;
import cashout.xml.CashoutRequest;
import cashout.xml.CashoutResponse;
import powercontrol.PowerControlRequest;
import powercontrol.PowerControlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementUnion;
import org.simpleframework.xml.Root;

/**
 * The SOAP body of a Cashinfinity message: one request or one reply, each under its own element.
 */
@Root(name = "Body", strict = false)
public class BaseProcedure {

    /**
     * The Body root is not strict, so an element whose name is not in this list is skipped on read
     * and content stays null.
     */
    @ElementUnion({
        // Each operation has a request name and a reply name; note that the InventoryResponse
        // element is read into InventoryReply.
        @Element(name = "StatusRequest", type = GetStatusRequest.class),
        @Element(name = "StatusResponse", type = GetStatusResponse.class),
        @Element(name = "InventoryRequest", type = InventoryRequest.class),
        @Element(name = "InventoryResponse", type = InventoryReply.class),
        @Element(name = "ChangeRequest", type = ChangeRequest.class),
        @Element(name = "ChangeResponse", type = ChangeResponse.class),
        @Element(name = "ChangeDispenseRequest", type = ChangeDispenseRequest.class),
        @Element(name = "ChangeDispenseResponse", type = ChangeDispenseResponse.class),
        @Element(name = "StartCashinRequest", type = StartCashinRequest.class),
        @Element(name = "StartCashinResponse", type = StartCashinResponse.class),
        @Element(name = "EndCashinRequest", type = EndCashinRequest.class),
        @Element(name = "EndCashinResponse", type = EndCashinResponse.class),
        @Element(name = "CashoutRequest", type = CashoutRequest.class),
        @Element(name = "CashoutResponse", type = CashoutResponse.class),
        @Element(name = "PowerControlRequest", type = PowerControlRequest.class),
        @Element(name = "PowerControlResponse", type = PowerControlResponse.class)
    })
    private Object content;

    /**
     * Can be null. CoverChargeService.getBody returns a new, empty BaseProcedure when the envelope
     * has no body, so check the runtime type before casting.
     */
    public Object getContent() {
        return content;
    }

    /**
     * The element name written comes from matching this object's class against the union above.
     */
    public void setContent(Object content) {
        this.content = content;
    }
}
