/*
 * Accumulates elements into an ArrayList held in rawJson. addAll spreads an array, collection,
 * iterable or iterator into it one level deep.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class ListBuilder {
    public final Object rawJson;

    /**
     * size only sets the initial capacity; the list starts empty.
     */
    public ListBuilder(int size) {
        this.rawJson = new ArrayList(size);
    }

    public final void add(Object element) {
        ((ArrayList) this.rawJson).add(element);
    }

    /**
     * A null argument or an empty array adds nothing. Collection is tested before Iterable so that
     * collections use the bulk addAll. Primitive arrays such as int[] are not Object[], so they
     * fall through to the exception.
     */
    public final void addAll(Object elements) {
        ArrayList arrayList = (ArrayList) this.rawJson;
        if (elements != null) {
            if (elements instanceof Object[]) {
                Object[] items = (Object[]) elements;
                if (items.length > 0) {
                    arrayList.ensureCapacity(arrayList.size() + items.length);
                    Collections.addAll(arrayList, items);
                    return;
                }
                return;
            }
            if (elements instanceof Collection) {
                arrayList.addAll((Collection) elements);
                return;
            }
            if (elements instanceof Iterable) {
                Iterator it = ((Iterable) elements).iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next());
                }
            } else if (elements instanceof Iterator) {
                Iterator it2 = (Iterator) elements;
                while (it2.hasNext()) {
                    arrayList.add(it2.next());
                }
            } else {
                throw new UnsupportedOperationException("Don't know how to spread " + elements.getClass());
            }
        }
    }

    /**
     * Stores the component itself in rawJson instead of creating a list.
     */
    public ListBuilder(MessagingComponentImpl component) {
        this.rawJson = component;
    }
}
