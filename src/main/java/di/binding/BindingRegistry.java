/*
 * Collects bindings. bind creates a Binding with SIMPLE scope for the given class, stores it in a
 * hash set and returns that same instance.
 */
package di.binding;

import java.util.HashSet;
import java.util.Set;

public class BindingRegistry {
    private Set<Binding> bindingSet = new HashSet<>();

    public <T> Binding<T> bind(Class<T> clazz) {
        Binding<T> b = new Binding<>(0);
        b.boundClass = clazz;
        b.scope = Binding.Scope.SIMPLE;
        // Whether a second binding for the same class is kept as a separate entry depends on
        // Binding's equals and hashCode.
        bindingSet.add(b);
        return b;
    }

    /**
     * Returns the live set, not a copy, so changes made by callers change the registry itself.
     */
    public Set<Binding> getBindingSet() {
        return bindingSet;
    }
}
