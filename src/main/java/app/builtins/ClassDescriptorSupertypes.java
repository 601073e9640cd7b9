/*
 * Singleton whose b method casts its argument to uk.b_2 and returns the Iterable produced by
 * calling a() and then i() on it.
 */
package app.builtins;

public final class ClassDescriptorSupertypes implements tm.a_2.c {
    public static final ClassDescriptorSupertypes INSTANCE = new ClassDescriptorSupertypes();

    @Override
    public final Iterable b(Object obj) {
        uk.b_2 current = (uk.b_2) obj;
        lk.m_2<Object>[] delegatedProperties = tk.m_2.h;
        return (Iterable) current.a().i();
    }
}
