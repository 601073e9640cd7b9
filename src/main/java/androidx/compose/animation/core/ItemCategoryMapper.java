/*
 * Three independent helpers that share no state: a string joiner, a path drawer, and a Transformer
 * that reads the category id of an item.
 */
package androidx.compose.animation.core;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.torvifen.cassanova.dal.items.entity.DAOItem;

import app.base.Transformer;

/**
 * Maps a {@link DAOItem} to its category id; also holds string and path building helpers.
 */
public final class ItemCategoryMapper implements Transformer {

    public static String concat(String prefix, int value, char suffix) {
        // For example, concat("id", 7, ';') builds "id7;".
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static void moveAndDrawHorizontalVertical(
            PathBuilder builder, float x, float y, float dx, float dy) {
        // The absolute move comes first, so both relative lines start at (x, y) and the path ends
        // at (x + dx, y + dy).
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
    }

    @Override
    public Object apply(Object keyObject) {
        // A key that is not a DAOItem throws ClassCastException.
        return ((DAOItem) keyObject).getIdCategory();
    }
}
