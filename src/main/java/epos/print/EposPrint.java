/*
 * Root epos-print element of a print request, holding an ordered list of commands written in the
 * epos-print namespace.
 */
package epos.print;

import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.epson-pos.com/schemas/2011/03/epos-print")
@Root(name = "epos-print")
public final class EposPrint {
    /**
     * Each list item is written under the entry name that matches its class, inline with no
     * wrapping element, so list order is the command order in the document.
     */
    @ElementListUnion({
            @ElementList(entry = "text", inline = true, type = TextCommand.class),
            @ElementList(entry = "cut", inline = true, type = Cut.class),
            @ElementList(entry = "pulse", inline = true, type = Pulse.class),
            @ElementList(entry = "barcode", inline = true, type = Barcode2.class),
            @ElementList(entry = "symbol", inline = true, type = Symbol.class)
    })
    private List<Object> list;

    public final void setList(LinkedList linkedList) {
        this.list = linkedList;
    }
}
