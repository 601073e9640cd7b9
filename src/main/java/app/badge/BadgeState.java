/*
 * Groups a badge view with its parameters. paint and layout start null until they are assigned.
 */
package app.badge;

import android.graphics.Paint;

import app.badgeparams.BadgeParams;

import ru.nikartm.support.ImageBadgeView;

public final class BadgeState {

    public final ImageBadgeView view;
    public final BadgeParams params;
    public Paint paint;
    public BadgeLayout layout;

    public BadgeState(ImageBadgeView view, BadgeParams params) {
        this.view = view;
        this.params = params;
    }

}
