/*
 * Single that feeds its observer from a SingleFutureSource: f() wraps the observer in a
 * FutureSingleEmitter and lets the source drive it. The emitter keeps one pending value, a done
 * flag and the current subscription. emitItem stores the value, emitValue delivers it or a
 * NoSuchElementException, and emitError delivers a failure. Each terminal call happens at most
 * once, because done is checked first and set before downstream is called.
 */
package app.rx;

import ii.i_2;
import ii.j;

import java.util.NoSuchElementException;

public final class SingleFromFuture<T> extends i_2<T> {
    public final SingleFutureSource source;

    public static final class FutureSingleEmitter<T> implements li.b_2 {
        public Object subscription;
        public boolean done;
        public T value;
        public final j<? super T> downstream;

        /**
         * The pending value is taken and cleared before downstream is called. If no value was
         * stored, the observer gets NoSuchElementException instead of onSuccess.
         */
        public final void emitValue() {
            if (this.done) {
                return;
            }
            this.done = true;
            this.subscription = zi.b_2.CANCELLED;
            Object obj = this.value;
            this.value = null;
            if (obj == null) {
                obj = null;
            }
            j<? super T> observer = this.downstream;
            if (obj != null) {
                observer.onSuccess((T) obj);
            } else {
                observer.onError(new NoSuchElementException());
            }
        }

        @Override
        public final void dispose() {
            ((so.a_2) this.subscription).cancel();
            this.subscription = zi.b_2.CANCELLED;
        }

        public FutureSingleEmitter(j<? super T> observer) {
            this.downstream = observer;
        }

        /**
         * A second non-null item ends the stream with an error and cancels the subscription. For
         * example, items a then b give onError, and a later emitValue returns early because done
         * is set.
         */
        public final void emitItem(T obj) {
            if (this.done) {
                return;
            }
            if (this.value != null) {
                this.done = true;
                ((so.a_2) this.subscription).cancel();
                this.subscription = zi.b_2.CANCELLED;
                IllegalArgumentException exception = new IllegalArgumentException("Sequence contains more than one element!");
                this.downstream.onError(exception);
                return;
            }
            this.value = obj;
        }

        /**
         * A failure that arrives after done is passed to cj.a_2.b, because the observer has
         * already had its terminal call.
         */
        public final void emitError(Throwable th) {
            if (this.done) {
                cj.a_2.b(th);
                return;
            }
            this.done = true;
            this.subscription = zi.b_2.CANCELLED;
            this.downstream.onError(th);
        }
    }

    public SingleFromFuture(SingleFutureSource singleFutureSource) {
        this.source = singleFutureSource;
    }

    @Override
    public final void f(j<? super T> observer) {
        FutureSingleEmitter futureSingleEmitter = new FutureSingleEmitter<>(observer);
        SingleFutureSource futureSource = this.source;
        futureSource.getClass();
        // A NullPointerException is rethrown unchanged. Any other throwable goes to e8.a_2.m and
        // cj.a_2.b, and is then rethrown as the cause of a new NullPointerException.
        try {
            futureSource.subscribeActual(futureSingleEmitter);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            e8.a_2.m(th);
            cj.a_2.b(th);
            NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }
}
