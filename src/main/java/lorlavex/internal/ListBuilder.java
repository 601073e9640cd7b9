/*
 * Collects items into a list by running a builder action against itself during construction.
 */
package lorlavex.internal;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListBuilder {
    public final ArrayList items = new ArrayList<>();

    public ListBuilder(Function1<? super ListBuilder, Unit> builderAction) {
        builderAction.invoke(this);
    }

    public final void addIfNotNull(Function1 mapper, Object from) {
        // A null input is skipped without calling the mapper, so it adds no entry.
        if (from == null) {
            return;
        }
        items.add(mapper.invoke(from));
    }
}
