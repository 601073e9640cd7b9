package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common;

import org.simpleframework.xml.Element;

/**
 * Body of a request to the Cashinfinity (BrueBox) SOAP service: the request id and sequence number
 * that every operation carries. Each subclass names its operation.
 */
public abstract class WsdlRequest {

    @Element(name = "Id", required = false)
    private String id;

    @Element(name = "SeqNo", required = false)
    private String seqNo;

    public abstract String getOperationName();

    /** The SOAPAction header value: the service dispatches on the operation name. */
    public String getSoapAction() {
        return getOperationName();
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The sequence number is the request's time of day (see CashinfinityManager.currentTime). */
    public void setTime(String time) {
        this.seqNo = time;
    }
}
