/*
 * Request body written as an ns1:ChangeRequest element with Id, SeqNo and Option in that order.
 * Unlike the dispense request it has no amount; the caller sets the Option before sending.
 */
package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.change;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.RequestHeader;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/** Starts a change operation on the Cashinfinity device (sent when the status reports code 3). */
@Root(name = "ChangeRequest")
@Namespace(prefix = "ns1", reference = "http://www.glory.co.jp/bruebox.xsd")
@Order(elements = {"Id", "SeqNo", "Option"})
public final class ChangeRequest extends WsdlRequest {

    // Written as the Option element; a null value is left out because it is not required.
    @Element(name = "Option", required = false)
    private RequestHeader header;

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    @Override
    public String getOperationName() {
        // WsdlRequest.getSoapAction also sends this as the SOAPAction value.
        return "ChangeOperation";
    }
}
