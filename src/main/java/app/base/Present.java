/*
 * Optional variant that always holds a reference: get, or and orNull all return it, isPresent is
 * always true, and transform wraps the function's result in a new Present.
 */
package app.base;

public final class Present<T> extends Optional<T> {
    public final T reference;

    public Present(T obj) {
        this.reference = obj;
    }

    @Override
    public final T get() {
        return this.reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final Object or(com.google.common.base.Supplier supplier) {
        // The supplier is never called here.
        return this.reference;
    }

    @Override
    public final T orNull() {
        return this.reference;
    }

    @Override
    public final Optional transform(com.google.common.base.Function function) {
        // The function runs on every call, and its result is never cached.
        return new Present<>(function.apply(this.reference));
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Present) && this.reference.equals(((Present) obj).reference);
    }

    @Override
    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        Object obj = this.reference;
        // Capacity is the reference's text length plus 13: twelve for the prefix and one for the
        // closing parenthesis.
        StringBuilder sb = new StringBuilder(String.valueOf(obj).length() + 13);
        sb.append("Optional.of(");
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
