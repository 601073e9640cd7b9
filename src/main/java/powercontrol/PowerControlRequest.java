/*
 * Simple XML request mapped to the PowerControlRequest root element under the ns1 prefix, with
 * child elements written in the order Id, SeqNo, Option.
 */
package powercontrol;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlRequest;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "PowerControlRequest")
@Namespace(reference = "http://www.glory.co.jp/bruebox.xsd", prefix = "ns1")
@Order(elements = {"Id", "SeqNo", "Option"})
public final class PowerControlRequest extends WsdlRequest {
	@Override
	public String getOperationName() {
		return "PowerControlOperation";
	}
}
