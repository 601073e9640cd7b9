/*
 * Maps the printer's response element, and isSuccess exposes its parsed success flag. All four
 * attributes are required, so Simple rejects a response that lacks any of them.
 */
package epos.print;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.epson-pos.com/schemas/2011/03/epos-print")
@Root(name = "response")
public final class PrintResponse {
    @Attribute
    private String battery;
    @Attribute
    private String code;
    @Attribute
    private String status;
    @Attribute
    private boolean success;

    public final boolean isSuccess() {
        return this.success;
    }
}
