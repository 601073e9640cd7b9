package di.binding;

/**
 * One class bound in a {@link BindingRegistry}, with the scope its instances live in.
 *
 * @param <T> The bound type.
 */
public class Binding<T> {
    public enum Scope {
        SIMPLE
    }

    public final int kind;
    public Class<T> boundClass;
    public Scope scope;

    public Binding(int kind) {
        this.kind = kind;
    }
}
