/*
 * Function0 that builds element descriptors, each named from a parent name and one entry of an
 * ElementNames list.
 */
package serialization.internal;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DescriptorArrayFactory implements Function0<SerialDescriptor[]> {

    public final int size;

    public final String name;

    public final ElementNames elementNames;

    public DescriptorArrayFactory(int size, String name, ElementNames names) {
        this.size = size;
        this.name = name;
        this.elementNames = names;
    }

    // Builds one descriptor per element, named "<name>.<element name>".
    @Override
    public final SerialDescriptor[] invoke() {
        int i = 0;
        SerialDescriptor[] descArray = new SerialDescriptor[size];
        String str = name;
        while (i < size) {
            // For example, name "Color", size 2 and names {"RED", "GREEN"} give "Color.RED" and
            // "Color.GREEN". names must hold at least size entries or indexing throws, and each
            // call builds a fresh array.
            descArray[i] = qn.i_2.e(str + '.' + elementNames.names[i], qn.k.d.INSTANCE,
                    new SerialDescriptor[0]);
            i++;
        }
        return descArray;
    }
}
