/*
 * Maps a text print command: the value becomes the element text, and every styling attribute is
 * optional, so any field left null is omitted from the written XML.
 */
package epos.print;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "text")
public final class TextCommand {
    @Attribute(required = false)
    private String align;
    @Attribute(required = false)
    private String color;
    @Attribute(required = false)
    private String dh;
    @Attribute(required = false)
    private String dw;
    @Attribute(required = false)
    private String em;
    @Attribute(required = false)
    private String font;
    /**
     * Numeric attributes use Integer rather than int so they can stay null and be omitted; a
     * primitive field would always be written.
     */
    @Attribute(required = false)
    private Integer height;
    @Attribute(required = false)
    private String lang;
    @Attribute(required = false)
    private Integer linespc;
    @Attribute(required = false)
    private String reverse;
    @Attribute(required = false)
    private String rotate;
    @Attribute(required = false)
    private String smooth;
    @Attribute(required = false)
    private String ul;
    @Text(required = false)
    private String value;
    @Attribute(required = false)
    private Integer width;
    @Attribute(required = false)
    private Integer x;
    @Attribute(required = false)
    private Integer y;

    /**
     * Setters exist only for align, em, height, reverse, ul, value and width, so the other
     * attributes cannot be set through this class.
     */
    public final void setAlign(String str) {
        this.align = str;
    }

    public final void setEm(String str) {
        this.em = str;
    }

    public final void setHeight(Integer num) {
        this.height = num;
    }

    public final void setReverse(String str) {
        this.reverse = str;
    }

    public final void setUl(String str) {
        this.ul = str;
    }

    public final void setValue(String str) {
        this.value = str;
    }

    public final void setWidth(Integer num) {
        this.width = num;
    }
}
