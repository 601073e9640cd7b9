package cashout.xml;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlResponse;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.inventory.Cash;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Represents the response to a cashout operation.
 */
@Root(strict = false) // Non-strict parsing ignores elements and attributes that are not mapped.
public final class CashoutResponse extends WsdlResponse {

    /**
     * The cash returned in the response.
     */
    @Element(name = "Cash")
    private Cash cash;
}
