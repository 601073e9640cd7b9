/*
 * Keeps the suspended state of g.b, which its debug metadata ties to Zendesk$Companion.initialize.
 * invokeSuspend saves the result in f, sets the sign bit of h and re-enters g.b with null and
 * false arguments and this object.
 */
package zendesk.android;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.android.Zendesk$Companion", f = "Zendesk.kt", l = {368, 318, 331}, m = "initialize")
public final class b_2 extends ContinuationImpl {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public boolean e;
    public Object f;
    public int h;
    public final Zendesk.a_2 g;

    public b_2(Zendesk.a_2 companion, ContinuationImpl completion) {
        super(completion);
        g = companion;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f = result;
        h |= 0x80000000;
        return g.b(null, null, null, false, this);
    }
}
