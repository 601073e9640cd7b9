/*
 * Encodes a Bill customer screen through CustomerScreen's Kotlin serializer, checks the exact JSON
 * and decodes it back to an equal screen. It then checks how ScreenTypesKt maps screens to feature
 * names and type codes.
 */
package app.customerdisplay;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Collections;
import kotlinx.serialization.json.Json;
import org.junit.Test;

public class CustomerScreenTest {

    @Test
    public void billScreenIsSentWithItsTypeAndExactAmounts() {
        CDBill bill = new CDBill(new BigDecimal("12.50"), new BigDecimal("0.10"), null,
                Collections.emptyList(), new CDCustomer("Anna", null), "EUR");
        CustomerScreen screen = new Bill(bill);

        String json = Json.Default.encodeToString(CustomerScreen.Companion.serializer(), screen);

        // Amounts are written as strings that keep their scale, 12.50 and 0.10, and null fields
        // such as note and prepaidAmount appear explicitly; the "type" field names the screen
        // kind.
        assertEquals("{\"type\":\"BILL\",\"bill\":{\"amount\":\"12.50\",\"change\":\"0.10\",\"note\":null,"
                + "\"rows\":[],\"customer\":{\"name\":\"Anna\",\"prepaidAmount\":null},\"currency\":\"EUR\"}}", json);
        assertEquals(screen, Json.Default.decodeFromString(CustomerScreen.Companion.serializer(), json));
    }

    @Test
    public void eachScreenMapsToItsFeature() {
        assertEquals(DisplayFeatureName.QR, ScreenTypesKt.toScreenType(new Qr("code", Collections.emptyMap(), null)));
        assertEquals(DisplayFeatureName.SLIDESHOW, ScreenTypesKt.toScreenType(Slideshow.INSTANCE));
        assertEquals(5, ScreenTypesKt.toTypeCode(NFC.INSTANCE));
    }
}
