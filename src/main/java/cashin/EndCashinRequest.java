/*
 * Defines the XML request that ends a cash-in; Simple XML writes it under the ns1 namespace with
 * child elements ordered Id, SeqNo, Option.
 */
package cashin;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlRequest;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(prefix = "ns1", reference = "http://www.glory.co.jp/bruebox.xsd")
@Order(elements = { "Id", "SeqNo", "Option" })
@Root(name = "EndCashinRequest")
public final class EndCashinRequest extends WsdlRequest {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getOperationName() {
		return "EndCashinOperation";
	}
}
