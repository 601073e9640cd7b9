package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The SOAP envelope every request to the printer's fpmate service, and its reply, travels in.
 */
@Root(name = "Envelope", strict = false)
@Namespace(prefix = "s", reference = "http://schemas.xmlsoap.org/soap/envelope/")
public class Envelope {

    @Element(name = "Body")
    @Namespace(prefix = "s", reference = "http://schemas.xmlsoap.org/soap/envelope/")
    private Body body;

    public Body getBody() {
        return body;
    }

    public Envelope setBody(Body body) {
        this.body = body;
        return this;
    }
}
