package cashout.xml;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlRequest;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.inventory.Cash;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * XML request for a cashout operation, serialized with the elements Id, SeqNo and Cash.
 */
@Root(name = "CashoutRequest")
@Namespace(prefix = "ns1", reference = "http://www.glory.co.jp/bruebox.xsd")
@Order(elements = {"Id", "SeqNo", "Cash"})
public final class CashoutRequest extends WsdlRequest {

    /**
     * The cash to pay out.
     */
    @Element(name = "Cash")
    private Cash cash;

    // This returns a constant, so every cashout request carries the same operation name whatever
    // cash it holds.
    @Override
    public final String getOperationName() {
        return "CashoutOperation";
    }
}
