/*
 * Tests that MessageFormatter puts "Level: " before the text when a level is given, and "(tag) "
 * when the tag is neither null nor empty, in that order.
 */
package app.logging2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageFormatterTest {

    @Test
    public void prefixesSeverityAndTagWhenGiven() {
        assertEquals("Warn: (net) timeout", MessageFormatter.INSTANCE.format(LogLevel.Warn, "net", "timeout"));
        assertEquals("(net) timeout", MessageFormatter.INSTANCE.format(null, "net", "timeout"));
        assertEquals("Error: timeout", MessageFormatter.INSTANCE.format(LogLevel.Error, "", "timeout"));
        assertEquals("timeout", MessageFormatter.INSTANCE.format(null, null, "timeout"));
    }
}
