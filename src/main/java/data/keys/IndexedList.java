/*
 * Value object that pairs a copied list of items with an int index.
 */
package data.keys;

import java.util.ArrayList;

public final class IndexedList {
    public final ArrayList items;
    public final int index;

    public IndexedList(ArrayList arrayList, int index) {
        // Copies the list, so later changes to the caller's list do not alter this object. A null
        // list throws NullPointerException.
        this.items = new ArrayList(arrayList);
        this.index = index;
    }

    // Equality and hashing depend on the items only, not on the index.
    @Override
    public final boolean equals(Object o) {
        if (o instanceof IndexedList) {
            return this.items.equals(((IndexedList) o).items);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with the constant Boolean.FALSE hash (1237) keeps equal item lists hashing equally.
        // For example, an empty list hashes to 1, and 1 ^ 1237 = 1236.
        return Boolean.FALSE.hashCode() ^ this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + this.items + " }";
    }
}
