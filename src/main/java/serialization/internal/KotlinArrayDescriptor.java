/*
 * Collection descriptor for Kotlin arrays; only the serial name is set here, and the rest comes
 * from CollectionDescriptorBase.
 */
package serialization.internal;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class KotlinArrayDescriptor extends CollectionDescriptorBase {

    public KotlinArrayDescriptor(SerialDescriptor elementDescriptor) {
        super(elementDescriptor);
    }

    @Override
    public final String serialName() {
        return "kotlin.Array";
    }
}
