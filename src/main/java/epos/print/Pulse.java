/*
 * Maps the pulse command, an empty element with no attributes or text.
 */
package epos.print;

import org.simpleframework.xml.Root;

@Root(name = "pulse")
public final class Pulse {
}
