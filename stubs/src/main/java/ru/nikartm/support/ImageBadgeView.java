// Stand-in for the image-badge library's ImageBadgeView (ru.nikartm:image-badge-view), which no
// registry serves. It is a plain ImageView: the app only binds it, and no badge is drawn.
package ru.nikartm.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageBadgeView extends ImageView {
    public ImageBadgeView(Context context) {
        super(context);
    }

    public ImageBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
