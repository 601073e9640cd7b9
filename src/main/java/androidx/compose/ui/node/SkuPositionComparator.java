package androidx.compose.ui.node;

import com.torvifen.cassanova.bl.items.entity.Sku;

import java.util.Comparator;

/**
 * R8 comparator group of the app (R8 put it in this package). Kind 1 orders skus by position,
 * those without a position last.
 */
public final class SkuPositionComparator implements Comparator<Object> {

    public final int kind;

    public SkuPositionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 1: {
                Integer a = ((Sku) first).getPosition();
                Integer b = ((Sku) second).getPosition();
                if (a == null || b == null) {
                    return a == null ? (b == null ? 0 : 1) : -1;
                }
                return a.compareTo(b);
            }
            default:
                throw new IllegalStateException("lambda " + kind);
        }
    }
}
