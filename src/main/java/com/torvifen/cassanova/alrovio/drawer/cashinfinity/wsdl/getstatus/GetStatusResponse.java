package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.getstatus;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** The device's status: its status code (1 idle and ready to dispense, 3 waiting for change). */
@Root(name = "StatusResponse", strict = false)
public final class GetStatusResponse extends WsdlResponse {

    @Element(name = "Status", required = false)
    private Status status = new Status();

    public Status response() {
        return status;
    }

    /** The Status element of the reply. */
    @Root(name = "Status", strict = false)
    public static final class Status {

        @Element(name = "Code", required = false)
        private int code;

        public int code() {
            return code;
        }
    }
}
