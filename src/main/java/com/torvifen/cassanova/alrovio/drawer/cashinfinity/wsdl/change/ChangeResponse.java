package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.change;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlResponse;

import org.simpleframework.xml.Root;

/** The reply to a change request; its result code is all that is read. */
@Root(name = "ChangeResponse", strict = false)
public final class ChangeResponse extends WsdlResponse {
}
