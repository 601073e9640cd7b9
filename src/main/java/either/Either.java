package either;

import java.util.Objects;

import java.util.Arrays;

import java.util.Optional;

/**
 * Holds two optional sides; toString prints the left side whenever it is present.
 */
public final class Either<L, R> {
    public final Optional<L> left;
    public final Optional<R> right;

    public Either(Optional<L> left, Optional<R> right) {
        this.left = left;
        this.right = right;
    }

    /**
     * The left side is empty and the integer goes in the right side.
     */
    public static Either ofRight(Integer value) {
        return new Either(Optional.empty(), Optional.of(value));
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Either)) {
            return false;
        }
        Either either = (Either)object;
        return Objects.equals(this.left, either.left) && Objects.equals(this.right, either.right);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares.
        return Arrays.hashCode(new Object[]{this.left, this.right});
    }

    @Override
    public final String toString() {
        Optional<L> baseLoader = this.left;
        if (baseLoader.isPresent()) {
            return String.format("Left(%s)", baseLoader.get());
        }
        return String.format("Right(%s)", this.right.get());
    }
}
