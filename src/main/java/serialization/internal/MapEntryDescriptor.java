/*
 * Map-entry descriptor that passes a serial name and both element descriptors unchanged to
 * PairDescriptorBase.
 */
package serialization.internal;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class MapEntryDescriptor extends PairDescriptorBase {

    public MapEntryDescriptor(
            String str, SerialDescriptor firstDescriptor,
            SerialDescriptor secondDescriptor) {
        super(str, firstDescriptor, secondDescriptor);
    }
}
