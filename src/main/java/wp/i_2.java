/*
 * Holds n_2.b's state across suspensions, with an xp.b_2 in a and the label in d. invokeSuspend
 * keeps the resumed result in b, sets d's sign bit and calls n_2.b again with null arguments and
 * itself.
 */
package wp;

// Continuation state of the suspending "initialiseLorlaVex" call.
@wj.e(c = "zendesk.android.internal.ZendeskFactory", f = "ZendeskFactory.kt", l = 172, m = "initialiseLorlaVex")
public final class i_2 extends wj.c {
    public xp.b_2 a;
    public Object b;
    public int d;
    public final n_2 c;

    public i_2(n_2 factory, wj.c completion) {
        super(completion);
        this.c = factory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.b = result;
        this.d |= Integer.MIN_VALUE;
        n_2 instance = n_2.INSTANCE;
        return this.c.b(null, null, null, this);
    }
}
