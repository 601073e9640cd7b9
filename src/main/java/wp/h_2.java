/*
 * Holds n_2.a's state across suspensions in fields a to f. invokeSuspend stores the resumed result
 * in g, sets the sign bit of label i and calls n_2.a again with null and false arguments, passing
 * itself as the continuation.
 */
package wp;

// Continuation state of the suspending "create" call.
@wj.e(c = "zendesk.android.internal.ZendeskFactory", f = "ZendeskFactory.kt", l = {48, 58, 90}, m = "create")
public final class h_2 extends wj.c {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public lr.a_2 e;
    public boolean f;
    public Object g;
    public int i;
    public final n_2 h;

    public h_2(n_2 factory, wj.c completion) {
        super(completion);
        this.h = factory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.g = result;
        this.i |= Integer.MIN_VALUE;
        return this.h.a(null, null, false, this);
    }
}
