package either;

import app.selection.ArrayUtils2;

import java.util.Arrays;

import optional.BaseLoader;
import optional.BaseProcedure;
import optional.ReconciliationTaxService;

/**
 * Holds two loaders, one per side; toString prints the left side whenever it is present.
 */
public final class Either<L, R> {
    public final BaseLoader<L> left;
    public final BaseLoader<R> right;

    public Either(BaseLoader<L> left, BaseLoader<R> right) {
        this.left = left;
        this.right = right;
    }

    /**
     * The left side is the shared BaseProcedure.INSTANCE and the integer goes in the right loader.
     */
    public static Either ofRight(Integer value) {
        return new Either(BaseProcedure.INSTANCE, new ReconciliationTaxService<Integer>(value));
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Either)) {
            return false;
        }
        Either either = (Either)object;
        return ArrayUtils2.equalsNullSafe(this.left, either.left) && ArrayUtils2.equalsNullSafe(this.right, either.right);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares.
        return Arrays.hashCode(new Object[]{this.left, this.right});
    }

    @Override
    public final String toString() {
        BaseLoader<L> baseLoader = this.left;
        if (baseLoader.isPresent()) {
            return String.format("Left(%s)", baseLoader.get());
        }
        return String.format("Right(%s)", this.right.get());
    }
}
