/*
 * Maps the StartCashinResponse reply; strict = false skips unmapped elements.
 */
package cashin;

import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlResponse;

import org.simpleframework.xml.Root;

@Root(name = "StartCashinResponse", strict = false)
public final class StartCashinResponse extends WsdlResponse {}
