/*
 * Request body written as an ns1:InventoryRequest element with Id, SeqNo and Option in that order.
 * It has no other parameters.
 */
package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.inventory;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.RequestHeader;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/** Asks the Cashinfinity service for the cash it holds, per list and denomination. */
@Root(name = "InventoryRequest")
@Namespace(prefix = "ns1", reference = "http://www.glory.co.jp/bruebox.xsd")
@Order(elements = {"Id", "SeqNo", "Option"})
public final class InventoryRequest extends WsdlRequest {

    // Written as the Option element; a null value is left out because it is not required.
    @Element(name = "Option", required = false)
    private RequestHeader header;

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    @Override
    public String getOperationName() {
        // WsdlRequest.getSoapAction also sends this as the SOAPAction value.
        return "InventoryOperation";
    }
}
