/*
 * Response mapping that, being non-strict, ignores XML elements it has no field for.
 */
package powercontrol;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlResponse;

import org.simpleframework.xml.Root;

@Root(strict = false)
public final class PowerControlResponse extends WsdlResponse {
}
