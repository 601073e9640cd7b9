/*
 * Reference array that grows on demand. Reads go through whichever AtomicReferenceArray the
 * volatile field currently holds, and a write past the end copies into a larger array and then
 * publishes it.
 */
package coroutines.support;

import scheduling.Scheduler;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ExpandableArray<T> {
    private volatile AtomicReferenceArray<T> array;

    public ExpandableArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final int length() {
        return this.array.length();
    }

    public final T get(int i) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        // Indices past the current end read as null rather than throwing, while negative indices
        // still throw from the array.
        if (i >= atomicReferenceArray.length()) {
            return null;
        }
        return atomicReferenceArray.get(i);
    }

    public final void set(int i, Scheduler.Worker worker) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i >= length) {
            // The new size is max(i + 1, 2 * length): length 4 with i 5 gives 8, with i 10 gives
            // 11, and length 0 with i 0 gives 1.
            AtomicReferenceArray<T> atomicReferenceArray2 = new AtomicReferenceArray<>(Math.max(i + 1, length * 2));
            for (int i2 = 0; i2 < length; i2++) {
                atomicReferenceArray2.set(i2, atomicReferenceArray.get(i2));
            }
            atomicReferenceArray2.set(i, (T) worker);
            this.array = atomicReferenceArray2;
            return;
        }
        atomicReferenceArray.set(i, (T) worker);
    }
}
