/*
 * Builds a print request as an object tree (envelope, body, epos-print, command list), writes it
 * with Simple XML's Persister and checks the markup. The second test parses a reply envelope and
 * checks that the body's data comes out as a PrintResponse. The two tests share no state, and each
 * makes its own Persister.
 */
package epos.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.LinkedList;

import org.junit.Test;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/** The ePOS-Print SOAP request a printer's web service gets, and the reply it reads back. */
public class EposSoapTest {

    @Test
    public void requestHoldsCommandsInListOrderInsideTheSoapBody() throws Exception {
        TextCommand text = new TextCommand();
        text.setAlign("center");
        text.setEm("true");
        text.setValue("TOTALE 12,50\n");
        // The list order sets the order in which the commands are written: text first, then cut,
        // as the contains check below expects.
        LinkedList commands = new LinkedList();
        commands.add(text);
        commands.add(new Cut());
        EposPrint print = new EposPrint();
        print.setList(commands);
        SoapBody body = new SoapBody();
        body.setData(print);
        SoapEnvelope envelope = new SoapEnvelope();
        envelope.setBody(body);

        StringWriter out = new StringWriter();
        new Persister().write(envelope, out);
        // The Persister indents its output, so whitespace between a closing and an opening bracket
        // is removed before comparing. The newline inside the text value follows a digit, not a
        // bracket, so it survives and is matched below.
        String xml = out.toString().replaceAll(">\\s+<", "><").trim();

        assertTrue(xml, xml.startsWith("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<epos-print xmlns=\"http://www.epson-pos.com/schemas/2011/03/epos-print\">"));
        assertTrue(xml, xml.contains("<text align=\"center\" em=\"true\">TOTALE 12,50\n</text><cut/></epos-print>"));
        assertTrue(xml, xml.endsWith("</s:Body></s:Envelope>"));
    }

    @Test
    public void replyIsReadIntoPrintResponse() throws Exception {
        String reply = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<response xmlns=\"http://www.epson-pos.com/schemas/2011/03/epos-print\""
                + " success=\"false\" code=\"EPTR_COVER_OPEN\" status=\"251658262\" battery=\"0\"/>"
                + "</s:Body></s:Envelope>";
        Serializer serializer = new Persister();

        SoapEnvelope envelope = serializer.read(SoapEnvelope.class, reply);

        PrintResponse response = (PrintResponse) envelope.getBody().getData();
        assertFalse(response.isSuccess());
        assertEquals(PrintResponse.class, response.getClass());
    }
}
