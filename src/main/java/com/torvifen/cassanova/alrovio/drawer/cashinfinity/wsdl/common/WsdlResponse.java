package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Body of a reply of the Cashinfinity (BrueBox) SOAP service. Its "result" attribute is 0 when the
 * operation succeeded.
 */
@Root(strict = false)
public class WsdlResponse {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILED = -1;

    @Attribute(name = "result", required = false)
    private int result = RESULT_SUCCESS;

    public boolean isSuccess() {
        return result == RESULT_SUCCESS;
    }

    /** Marks a reply that could not be read as failed. */
    public void markFailed() {
        result = RESULT_FAILED;
    }

    /** The service's result code: 0 on success, -1 when no reply could be read. */
    public int errorCode() {
        return result;
    }

    /** A reply put in place of one that never came: failed, as when the service is off line. */
    public void init() {
        markFailed();
    }
}
