/*
 * Holds n_2.d's state across suspensions, with an at.f in a and the label in d. invokeSuspend
 * keeps the resumed result in b, sets d's sign bit and calls n_2.d again with four nulls, false
 * and itself.
 */
package wp;

// Continuation state of the suspending "resolveUserColors" call.
@wj.e(c = "zendesk.android.internal.ZendeskFactory", f = "ZendeskFactory.kt", l = {217, 219, 223}, m = "resolveUserColors")
public final class m_2 extends wj.c {
    public at.f a;
    public Object b;
    public int d;
    public final n_2 c;

    public m_2(n_2 factory, wj.c completion) {
        super(completion);
        this.c = factory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.b = result;
        this.d |= Integer.MIN_VALUE;
        n_2 instance = n_2.INSTANCE;
        return this.c.d(null, null, null, null, false, this);
    }
}
