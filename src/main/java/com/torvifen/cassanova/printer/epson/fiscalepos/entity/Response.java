package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The printer's reply: whether the request succeeded, the error code and printer status, and the
 * additional information the request returns.
 */
@Root(name = "response", strict = false)
public class Response {

    @Attribute(name = "success", required = false)
    private Boolean success;

    @Attribute(name = "code", required = false)
    private String code;

    @Attribute(name = "status", required = false)
    private String status;

    @Element(name = "addInfo", required = false)
    private AddInfo addInfo;

    public Boolean getSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public AddInfo getAddInfo() {
        return addInfo;
    }
}
