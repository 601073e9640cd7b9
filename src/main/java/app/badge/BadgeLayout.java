/*
 * Computes a badge's size from its BadgeParams and a snapshot of the view's pivot and measured
 * size. The constructor sets width, height and the shared params.centerOffset. normalizeSize then
 * squares or widens the box by the circle, fixed-size and count rules.
 */
package app.badge;

import app.badgeparams.BadgeParams;

import ru.nikartm.support.ImageBadgeView;

public final class BadgeLayout {

    public static final int TOP_LEFT = 0;
    public static final int TOP_RIGHT = 1;
    public static final int BOTTOM_LEFT = 2;
    public static final int BOTTOM_RIGHT = 3;
    public static final int CENTER = 4;

    public final BadgeParams params;
    public boolean hasContent = false;
    public float badgeWidth;
    public float badgeHeight;
    public final float pivotX;
    public final float pivotY;
    public final float measuredWidth;
    public final float measuredHeight;
    public float offsetX;
    public float offsetY;

    public BadgeLayout(ImageBadgeView view, BadgeParams params) {
        this.params = params;
        // True whenever params.content is non-null; only then can the wider two-digit width below
        // apply.
        this.hasContent = params.content != null;
        this.pivotX = view.getPivotX();
        this.pivotY = view.getPivotY();
        this.measuredWidth = view.getMeasuredWidth();
        this.measuredHeight = view.getMeasuredHeight();

        // Width
        if (params.fixedSize != -1) {
            // A fixed size acts as a radius, so fixedSize 10 gives a 20 by 20 box whatever the
            // other settings are.
            this.badgeWidth = (int) (params.fixedSize * 2);
        } else if (hasContent && params.count > 9 && params.isSingle && !params.isCircle) {
            // Counts above 9 in a single, non-circle badge get four paddings instead of two:
            // margin 8 and padding 4 give 24 rather than 16. The int casts drop any fraction.
            this.badgeWidth = (int) (params.margin + 4 * params.padding);
        } else {
            this.badgeWidth = (int) (params.margin + 2 * params.padding);
        }
        // Height
        if (params.fixedSize != -1) {
            badgeHeight = (int) (params.fixedSize * 2);
        } else {
            badgeHeight = (int) (params.extraPadding + 2 * params.padding);
        }

        if (params.fixedSize != -1) {
            // centerOffset is written into the shared params and uses the width before
            // normalizeSize, e.g. 24 / 2 = 12.
            params.centerOffset = params.fixedSize;
        } else {
            params.centerOffset = badgeWidth / 2;
        }
    }

    public final void normalizeSize() {
        // Fixed-size and circle badges become squares of the larger side. Otherwise && binds
        // tighter than ||, so width takes the height for a single badge with count 9 or less, or
        // when keepMinimum is set and width is below height. A 16 by 14 single badge with count 5
        // becomes 14 by 14.
        if (params.fixedSize != -1 || params.isCircle) {
            badgeWidth = badgeHeight = Math.max(badgeWidth, badgeHeight);
        } else if (params.isSingle && params.count <= 9 ||
                params.keepMinimum && badgeWidth < badgeHeight) {
            badgeWidth = badgeHeight;
        }
    }
}
