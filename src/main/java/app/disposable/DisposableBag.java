/*
 * Holds a set of RxJava disposables and disposes them together, either through clear(), which
 * leaves the bag usable, or through dispose(), which also sets the disposed flag so any later add
 * disposes its argument at once. The entries live in an IdentitySet that the first add creates.
 * Each mutating method reads the volatile disposed flag, then locks on this and reads it again, so
 * the set is only changed under the lock. clear and dispose detach the set under the lock and run
 * disposeAll outside it.
 */
package app.disposable;

import util.collections.IdentitySet;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

public final class DisposableBag implements Disposable, DisposableContainer {


    @Override
    public final boolean add(Disposable d) {

        boolean boo = this.disposed;

        if (!boo) {

            synchronized(this) {

                boo = this.disposed;

                if (!boo) {

                    IdentitySet<Disposable> set = disposables;

                    if (set == null) {

                        set = new IdentitySet<>();
                        // Integer.numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16, mask
                        // is 15 and threshold is 16 * 0.75 = 12.
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        int mask = capacity - 1;
                        set.threshold = (int)((float)capacity * 0.75f);
                        set.mask = mask;
                        ((IdentitySet) set).table = new Object[capacity];

                        disposables = set;
                    }

                    set.add(d);
                    return true;
                }
            }
        }

        // Reached only when the bag is already disposed: the argument is disposed here instead of
        // stored, and false is returned.
        d.dispose();

        return false;
    }

    @Override
    public final boolean delete(Disposable d) {

        boolean b = disposed;

        if (b) return false;

        synchronized(this) {

            b = disposed;

            if (b) return false;

            IdentitySet<Disposable> set = disposables;

            if (set == null) return false;

            Object[] els = set.table;

            int mask = set.mask;

            // Multiplies the hash code by -1640531527, XORs the product shifted right by 16 into
            // itself, and masks the result to a table index; delete finds entries only if
            // IdentitySet places them by this same formula.
            int i = ((d.hashCode() * -1640531527) >>> 16 ^ d.hashCode() * -1640531527) & mask;

            Object k = els[i];

            if (k == null) return false;

            if (k.equals(d)) {

                set.shiftBack(i, mask, els);
                return true;
            }

            // linear probing until the element or an empty slot is found
            do {

                k = els[i = i + 1 & mask];

                if (k == null) return false;

            } while(!k.equals(d));

            set.shiftBack(i, mask, els);

            return true;

        }
    }

    @Override
    public final boolean remove(Disposable d) {

        // Unlike delete, which only detaches the entry, remove also disposes it, and only when it
        // was found.
        if (delete(d)) {
            d.dispose();
            return true;
        }

        return false;
    }

    public final void clear() {

        IdentitySet<Disposable> set;

        if (disposed) return;

        synchronized(this) {

            if (disposed) return;

            set = this.disposables;
            // Nulling the field lets a later add build a fresh set while disposeAll works on the
            // detached one.
            this.disposables = null;
        }

        disposeAll(set);
    }

    @Override
    public final void dispose() {

        IdentitySet<Disposable> set;

        if (disposed) return;

        synchronized(this) {

            if (disposed) return;

            disposed = true;
            set = this.disposables;
            this.disposables = null;
        }

        disposeAll(set);
    }

    public static void disposeAll(IdentitySet<Disposable> set) {

        if (set == null) return;

        List<Throwable> err = null;

        Object[] o = set.table;

        // Scans every table slot, skipping empty slots and anything that is not a Disposable.
        for (Object obj : o) {

            if (!(obj instanceof Disposable)) continue;

            try {
                ((Disposable)obj).dispose();
            }

            catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);

                if (err == null)
                    err = new ArrayList<>();

                err.add(ex);
            }
        }

        // Every entry is tried before anything is thrown; a single failure is rethrown through
        // ExceptionHelper.wrapOrThrow, and two or more are bundled into a CompositeException.
        if (err != null) {

            if (err.size() == 1) throw ExceptionHelper.wrapOrThrow(err.get(0));

            throw new CompositeException(err);
        }
    }

    public IdentitySet<Disposable> disposables;

    public volatile boolean disposed;

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
