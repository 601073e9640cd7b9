/*
 * SAXException subclass carrying a message and, optionally, the exception that caused it.
 */
package app.svg;

import org.xml.sax.SAXException;

public final class SvgParseException extends SAXException {
   public SvgParseException(String message) {
      super(message);
   }

   public SvgParseException(String message, Exception e) {
      super(message, e);
   }
}
