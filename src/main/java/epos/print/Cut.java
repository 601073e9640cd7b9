/*
 * Maps the cut print command, whose single type attribute is optional.
 */
package epos.print;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "cut")
public final class Cut {
    @Attribute(required = false)
    private String type;
}
