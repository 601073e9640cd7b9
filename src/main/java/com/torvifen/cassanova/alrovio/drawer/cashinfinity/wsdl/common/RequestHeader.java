package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/** The Option element of a Cashinfinity request; init() asks for the operation's default mode (type 0). */
@Root(name = "Option")
public class RequestHeader {

    @Attribute(name = "type", required = false)
    private Integer type;

    public void init() {
        type = 0;
    }
}
