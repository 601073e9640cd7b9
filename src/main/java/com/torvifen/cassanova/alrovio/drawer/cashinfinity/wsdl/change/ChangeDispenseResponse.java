package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.change;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlResponse;

import org.simpleframework.xml.Root;

/**
 * The reply to a dispense request. Its result code tells how the change went out: 0 all of it,
 * 9, 10, 12 and 100 partly or not at all (GetStatusTask prints a change slip for these).
 */
@Root(name = "ChangeDispenseResponse", strict = false)
public final class ChangeDispenseResponse extends WsdlResponse {
}
