/*
 * Request body that Simple XML writes as an ns1:ChangeDispenseRequest element, with Id, SeqNo,
 * Option and Amount in that order. The caller sets the Option and the amount before sending, and
 * getOperationName names the operation.
 */
package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.change;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.RequestHeader;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/** Asks the Cashinfinity device to dispense an amount, in hundredths. */
@Root(name = "ChangeDispenseRequest")
@Namespace(prefix = "ns1", reference = "http://www.glory.co.jp/bruebox.xsd")
@Order(elements = {"Id", "SeqNo", "Option", "Amount"})
public final class ChangeDispenseRequest extends WsdlRequest {

    // Written as the Option element although the field is called header; a null value is left out
    // because it is not required.
    @Element(name = "Option", required = false)
    private RequestHeader header;

    // Kept as a String, so the caller formats the amount; a null amount leaves the element out.
    @Element(name = "Amount", required = false)
    private String amount;

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String getOperationName() {
        // WsdlRequest.getSoapAction also sends this as the SOAPAction value.
        return "ChangeDispenseOperation";
    }
}
