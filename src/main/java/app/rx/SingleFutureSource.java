/*
 * Source that subscribes a FutureSingleEmitter, blocks on the wrapped future, and pushes the
 * result through a zi.a_2 subscription. The integer state of that subscription decides whether the
 * value is emitted at once or parked in its b field.
 */
package app.rx;

import ii.d;

import java.util.concurrent.Future;

import mi.c;

public final class SingleFutureSource<T> extends d<T> {
    public final a2.a_2 future;

    public final void subscribeActual(SingleFromFuture.FutureSingleEmitter futureSingleEmitter) {
        Future future = this.future;
        zi.a_2 valueSubscription = new zi.a_2<>(futureSingleEmitter);
        // If the emitter already holds a subscription, it keeps that one; the new subscription is
        // cancelled and the clash is reported to cj.a_2.b.
        if (futureSingleEmitter.subscription != null) {
            valueSubscription.cancel();
            cj.a_2.b(new c("Subscription already set!"));
        } else {
            futureSingleEmitter.subscription = valueSubscription;
            futureSingleEmitter.downstream.onSubscribe(futureSingleEmitter);
            valueSubscription.b();
        }
        Object obj;
        // get() blocks the calling thread. A failure goes to emitError, unless the state already
        // reads 4, in which case it is dropped.
        try {
            obj = future.get();
        } catch (Throwable th) {
            e8.a_2.m(th);
            if (valueSubscription.get() == 4) {
                return;
            }
            futureSingleEmitter.emitError(th);
            return;
        }
        // A null result becomes a NullPointerException error instead of a success.
        if (obj == null) {
            futureSingleEmitter.emitError(new NullPointerException("The future returned null"));
            return;
        }
        int state = valueSubscription.get();
        // States 8 and 2 emit the value at once and run emitValue unless the state has become 4.
        // State 0 parks the value in b and moves the state to 1. If that compareAndSet loses, the
        // loop reads the state again, clears b and stops if it is 4. Any other state ends the loop
        // without emitting.
        while (true) {
            SingleFromFuture.FutureSingleEmitter actual = valueSubscription.a;
            if (state == 8) {
                valueSubscription.b = obj;
                valueSubscription.lazySet(16);
                actual.emitItem(obj);
                if (valueSubscription.get() != 4) {
                    actual.emitValue();
                    return;
                }
                break;
            }
            if ((state & ~2) != 0) {
                break;
            }
            if (state == 2) {
                valueSubscription.lazySet(3);
                actual.emitItem(obj);
                if (valueSubscription.get() != 4) {
                    actual.emitValue();
                    return;
                }
                break;
            }
            valueSubscription.b = obj;
            if (valueSubscription.compareAndSet(0, 1)) {
                break;
            }
            state = valueSubscription.get();
            if (state == 4) {
                valueSubscription.b = null;
                return;
            }
        }
    }

    public SingleFutureSource(a2.a_2 baseProcedure) {
        this.future = baseProcedure;
    }
}
