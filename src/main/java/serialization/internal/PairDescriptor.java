/*
 * Pair descriptor that passes a serial name and both element descriptors unchanged to
 * PairDescriptorBase.
 */
package serialization.internal;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PairDescriptor extends PairDescriptorBase {

    public PairDescriptor(
            String str, SerialDescriptor firstDescriptor,
            SerialDescriptor secondDescriptor) {
        super(str, firstDescriptor, secondDescriptor);
    }
}
