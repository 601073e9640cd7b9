package util.collections;

/**
 * An open addressing with linear probing hash set implementation
 * using equals and hashCode of the stored keys.
 *
 * @param <T> the element type
 */
public final class IdentitySet<T> {

    /**
     * The hash table of keys.
     */
    public T[] table;

    /**
     * The table length minus one; used as the index mask.
     */
    public int mask;

    /**
     * The current number of stored items.
     */
    public int size;

    /**
     * The resize threshold.
     */
    public int threshold;

    /**
     * Adds the given key to the set.
     *
     * @param key the key
     */
    @SuppressWarnings("unchecked")
    public void add(T key) {
        T[] tab = this.table;
        int mask = this.mask;
        // Before add, table needs a power-of-two length, mask set to length - 1, and a threshold
        // below the length. The multiply and fold bring the high hash bits into the low bits that
        // mask keeps.
        int hash = key.hashCode() * 0x9e3779b9;
        int idx = (hash ^ hash >>> 16) & mask;

        T k1 = tab[idx];
        // An equal key leaves the set unchanged. Probing steps by one and wraps, so with mask 15,
        // slot 15 is followed by slot 0. The loop ends only if some slot is null.
        if (k1 != null) {
            if (k1.equals(key)) {
                return;
            }
            for (;;) {
                idx = (idx + 1) & mask;
                k1 = tab[idx];
                if (k1 == null) {
                    break;
                }
                if (k1.equals(key)) {
                    return;
                }
            }
        }
        tab[idx] = key;
        int s = size + 1;
        this.size = s;
        // Example: at length 16 and threshold 12, the 12th key doubles the table to 32 and raises
        // the threshold to 24.
        if (s >= threshold) {
            // Double the table and rehash every stored key into it.
            T[] oldTab = this.table;
            int oldIndex = oldTab.length;
            int newLength = oldIndex << 1;
            int newMask = newLength - 1;
            Object[] newTab = new Object[newLength];
            // Walks the old table downward and moves exactly s entries, so size must equal the
            // number of non-null slots.
            for (int count = s; count != 0; count--) {
                Object entry;
                do {
                    oldIndex--;
                    entry = oldTab[oldIndex];
                } while (entry == null);
                int entryHash = entry.hashCode() * 0x9e3779b9;
                int slot = (entryHash ^ entryHash >>> 16) & newMask;
                // Keys are already distinct, so only an empty slot is searched for.
                while (newTab[slot] != null) {
                    slot = (slot + 1) & newMask;
                }
                newTab[slot] = oldTab[oldIndex];
            }
            this.mask = newMask;
            this.threshold = (int) (newLength * 0.75f);
            this.table = (T[]) newTab;
        }
    }

    /**
     * Clears the slot at the given index and moves later entries of the
     * probe chain back so that they stay reachable; decrements the size.
     *
     * @param index the index of the removed element
     * @param mask  the table mask
     * @param tab   the table
     */
    public void shiftBack(int index, int mask, Object[] tab) {
        // index must hold a key of tab, and mask must belong to that table.
        size--;
        for (;;) {
            int slot = index + 1;
            for (;;) {
                slot &= mask;
                Object e = tab[slot];
                // At the first empty slot the current gap is cleared and the chain ends.
                if (e == null) {
                    tab[index] = null;
                    return;
                }
                int hash = e.hashCode() * 0x9e3779b9;
                int home = (hash ^ hash >>> 16) & mask;
                // Moves e into the gap unless its home lies cyclically in (index, slot]. With mask
                // 7 and index 2, an entry at slot 3 with home 2 moves back; one with home 3 stays.
                if (index <= slot ? index >= home || home > slot : index >= home && home > slot) {
                    tab[index] = e;
                    index = slot;
                    break;
                }
                slot++;
            }
        }
    }

}
