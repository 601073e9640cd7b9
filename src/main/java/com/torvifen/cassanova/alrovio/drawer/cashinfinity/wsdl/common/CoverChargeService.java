package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The SOAP envelope that CashinfinityManager.sendRequest writes to the Cashinfinity service and
 * reads its reply from: a header and a body holding the request or the reply.
 */
@Root(name = "Envelope", strict = false)
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
public class CoverChargeService {

    @Element(name = "Header", required = false)
    @Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
    private BaseLoader header;

    @Element(name = "Body", required = false)
    @Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
    private BaseProcedure body;

    public void setHeader(BaseLoader header) {
        this.header = header;
    }

    public BaseProcedure getBody() {
        return body == null ? new BaseProcedure() : body;
    }

    public void setBody(BaseProcedure body) {
        this.body = body;
    }
}
