/*
 * Collection descriptor for Kotlin's LinkedHashSet; only the serial name is set here, and the rest
 * comes from CollectionDescriptorBase.
 */
package serialization.internal;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LinkedHashSetDescriptor extends CollectionDescriptorBase {

    public LinkedHashSetDescriptor(SerialDescriptor elementDescriptor) {
        super(elementDescriptor);
    }

    @Override
    public final String serialName() {
        return "kotlin.collections.LinkedHashSet";
    }
}
