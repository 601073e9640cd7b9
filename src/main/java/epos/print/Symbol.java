/*
 * Maps a two-dimensional symbol command in which every attribute is an optional string that is
 * omitted when null.
 */
package epos.print;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "symbol")
public final class Symbol {
    @Attribute(required = false)
    private String align;
    @Attribute(required = false)
    private String height;
    @Attribute(required = false)
    private String level;
    @Attribute(required = false)
    private String type;
    @Text(required = false)
    private String value;
    @Attribute(required = false)
    private String width;

    /**
     * Apart from setValue, the setters take no argument and write fixed values. A caller can only
     * pick a centered QR code model 2 with level M and width 5, or leave each attribute unset.
     */
    public final void setAlignCenter() {
        this.align = "center";
    }

    public final void setLevelM() {
        this.level = "level_m";
    }

    public final void setTypeQrcode() {
        this.type = "qrcode_model_2";
    }

    public final void setValue(String str) {
        this.value = str;
    }

    public final void setWidthFive() {
        this.width = "5";
    }
}
