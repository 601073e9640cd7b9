/*
 * Stateless ar.a_2 used through INSTANCE. Each method reads f.e.INSTANCE.a and fs.a_2.a into
 * locals, leaves its arguments untouched and returns g0_2.INSTANCE at once.
 */
package wp;

import java.util.Map;

import coroutines.g0_2;

// Implementation that does nothing and completes immediately.
public final class e implements ar.a_2 {
    public static final e INSTANCE = new e();

    @Override
    public final Object a(_e input) {
        String value = f.e.INSTANCE.a;
        int constant = fs.a_2.a;
        return g0_2.INSTANCE;
    }

    @Override
    public final Object b(Map map, kt.a_2 continuation) {
        String value = f.e.INSTANCE.a;
        int constant = fs.a_2.a;
        return g0_2.INSTANCE;
    }
}
