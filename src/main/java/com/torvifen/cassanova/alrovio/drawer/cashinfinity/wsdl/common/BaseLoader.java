package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common;

import org.simpleframework.xml.Root;

/** The SOAP header of a Cashinfinity request: the service reads nothing from it. */
@Root(name = "Header", strict = false)
public class BaseLoader {
}
