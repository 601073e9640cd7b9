package app.callback;

import coroutines.UnitValue;

import function.Function1;

/**
 * Callers pass a string and a callback that receives a Boolean.
 */
public interface ResultListener {
    void notifyResult(String str, Function1<? super Boolean, UnitValue> function1);
}
