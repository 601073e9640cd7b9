/*
 * Value key over three fields with null-safe equality, hashing and printing, so it can serve as a
 * map key.
 */
package data.keys;

import j$.util.Objects;

public final class TripleKey {
    public final s2.b_2 first;
    public final s2.b_2 second;
    public final s2.c third;

    public TripleKey(s2.b_2 first, s2.b_2 second, s2.c third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TripleKey)) {
            return false;
        }
        TripleKey tripleKey = (TripleKey) o;
        return Objects.equals(this.first, tripleKey.first) && Objects.equals(this.second, tripleKey.second) && Objects.equals(this.third, tripleKey.third);
    }

    @Override
    public final int hashCode() {
        // XOR of the three hashes, with null counting as 0. When first and second are equal, their
        // hashes cancel, leaving only third's hash.
        return Objects.hashCode(this.first) ^ Objects.hashCode(this.second) ^ Objects.hashCode(this.third);
    }

    @Override
    public final String toString() {
        // Prints third through its a value, or "null". For example, a third whose a is 5 gives "[
        // <first> , <second> : 5 ]".
        return "[ " + this.first + " , " + this.second + " : " + (this.third == null ? "null" : Integer.valueOf(this.third.a)) + " ]";
    }
}
