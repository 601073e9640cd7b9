/*
 * Keeps one shared instance named FallbackBuiltIns; the static block creates it and calls c(true)
 * before publishing it as INSTANCE. o() always answers with wk.c.a_2.INSTANCE.
 */
package app.builtins;

public final class FallbackBuiltIns extends rk.j {
    public static final Companion Companion = new Companion();
    public static final FallbackBuiltIns INSTANCE;

    public static final class Companion {
    }

    @Override
    public final wk.c o() {
        return wk.c.a_2.INSTANCE;
    }

    public FallbackBuiltIns(jm.c name) {
        super(name);
    }

    static {
        FallbackBuiltIns builtIns = new FallbackBuiltIns(new jm.c("FallbackBuiltIns"));
        builtIns.c(true);
        INSTANCE = builtIns;
    }
}
