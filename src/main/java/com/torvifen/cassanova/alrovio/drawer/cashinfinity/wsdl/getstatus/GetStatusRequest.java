/*
 * Request body written as an ns1:StatusRequest element with Id, SeqNo, Option and
 * RequireVerification in that order. The caller sets the Option and the verification element
 * through the setters before serializing.
 */
package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.getstatus;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.RequestFooter;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.RequestHeader;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/** Asks the Cashinfinity service for the device's status. */
@Root(name = "StatusRequest")
@Namespace(prefix = "ns1", reference = "http://www.glory.co.jp/bruebox.xsd")
@Order(elements = {"Id", "SeqNo", "Option", "RequireVerification"})
public final class GetStatusRequest extends WsdlRequest {

    // Written as the Option element; a null value is left out because it is not required.
    @Element(name = "Option", required = false)
    private RequestHeader header;

    // Written last, after Option, as the Order above requires; a null value is left out.
    @Element(name = "RequireVerification", required = false)
    private RequestFooter footer;

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    public void setFooter(RequestFooter footer) {
        this.footer = footer;
    }

    @Override
    public String getOperationName() {
        // WsdlRequest.getSoapAction also sends this as the SOAPAction value.
        return "GetStatusOperation";
    }
}
