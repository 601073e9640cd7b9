/*
 * SOAP Envelope that wraps one required Body under the s prefix. The body's union lets this one
 * envelope type carry either a request or a response.
 */
package epos.print;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(prefix = "s", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name = "Envelope")
public final class SoapEnvelope {
    @Element(name = "Body")
    private SoapBody body;

    public final SoapBody getBody() {
        return this.body;
    }

    public final void setBody(SoapBody soapBody) {
        this.body = soapBody;
    }
}
