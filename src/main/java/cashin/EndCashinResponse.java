/*
 * Maps the EndCashinResponse reply; strict = false skips unmapped elements, while the Cash element
 * is required by default.
 */
package cashin;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlResponse;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.inventory.Cash;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "EndCashinResponse", strict = false)
public final class EndCashinResponse extends WsdlResponse {
	@Element(name = "Cash")
	private Cash cash;
}
