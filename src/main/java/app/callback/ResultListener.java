/*
 * Declares a callback that takes a string and a function receiving a Boolean result.
 */
package app.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ResultListener {
    void notifyResult(String str, Function1<? super Boolean, Unit> function1);
}
