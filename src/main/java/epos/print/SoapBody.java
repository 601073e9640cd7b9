/*
 * SOAP Body whose single child is either a print request or a printer response, chosen on read by
 * the element's name.
 */
package epos.print;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementUnion;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(prefix = "s", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name = "Body")
public final class SoapBody {
    @ElementUnion({
            @Element(name = "epos-print", type = EposPrint.class),
            @Element(name = "response", type = PrintResponse.class)
    })
    private Object data;

    /**
     * The result is typed as Object, so the caller must check which of the two classes it holds.
     */
    public final Object getData() {
        return this.data;
    }

    /**
     * Accepts only EposPrint, so a body built through this setter always carries a print request.
     */
    public final void setData(EposPrint data2) {
        this.data = data2;
    }
}
