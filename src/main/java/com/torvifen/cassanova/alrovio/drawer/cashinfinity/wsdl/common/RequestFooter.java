package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/** The verification element that closes a status request; init() asks for none (type 0). */
@Root(name = "RequireVerification")
public class RequestFooter {

    @Attribute(name = "type", required = false)
    private Integer type;

    public void init() {
        type = 0;
    }
}
