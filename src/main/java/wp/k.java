/*
 * Holds n_2.c's state across suspensions in fields a to e, with the label in h. invokeSuspend
 * keeps the resumed result in f, sets h's sign bit and calls n_2.c again with six nulls, false and
 * itself as the continuation.
 */
package wp;

// Continuation state of the suspending "initialiseNativeMessaging" call.
@wj.e(c = "zendesk.android.internal.ZendeskFactory", f = "ZendeskFactory.kt", l = 133, m = "initialiseNativeMessaging")
public final class k extends wj.c {
    public nq.b_2 a;
    public xp.b_2 b;
    public tq.c c;
    public lr.a_2 d;
    public pq.b_2 e;
    public Object f;
    public int h;
    public final n_2 g;

    public k(n_2 factory, wj.c completion) {
        super(completion);
        this.g = factory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.f = result;
        this.h |= Integer.MIN_VALUE;
        n_2 instance = n_2.INSTANCE;
        return this.g.c(null, null, null, null, null, null, false, this);
    }
}
