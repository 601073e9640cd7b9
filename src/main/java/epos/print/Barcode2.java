/*
 * Maps a barcode print command to a Simple XML element: every attribute is optional, the value
 * becomes the element text, and null fields are left out when written.
 */
package epos.print;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "barcode")
public final class Barcode2 {
    @Attribute(required = false)
    private String font;
    @Attribute(required = false)
    private Integer height;
    @Attribute(required = false)
    private String hri;
    @Attribute(required = false)
    private String type;
    @Text(required = false)
    private String value;
    @Attribute(required = false)
    private Integer width;
}
