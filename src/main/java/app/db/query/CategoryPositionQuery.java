/*
 * Queries categories together with their category-level position row, adjusting the inherited
 * CategoryDao columns, ordering and selection to suit. getTableName joins only position rows that
 * have no item, and buildColumns swaps category.position for position.position. buildOrderBy sorts
 * by mobileCommercePosition or by position when the sort order asks for it, and buildSelection can
 * narrow the result to categories that have listed items. Each override starts from the parent's
 * result and adjusts it.
 */
package app.db.query;

import android.database.sqlite.SQLiteDatabase;

import app.criteria.ItemFlagColumns;
import app.criteria.impl.PermissionFilter;
import app.dao.NamedList;
import app.db2.CategoryDao;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.selection.FieldFilter;
import app.util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class CategoryPositionQuery extends CategoryDao {
    @Override
    public final String[] buildColumns(final FieldSelection fieldSelection) {
        final ArrayList<String> mutableList = new ArrayList<String>(Arrays.asList(super.buildColumns(fieldSelection)));
        // When the position field is requested, the joined position.position column is added so
        // the query reads that value.
        if (FieldFilter.contains("position", fieldSelection)) {
            mutableList.add("position.position");
        }
        final Iterator<String> iterator = mutableList.iterator();
        String s;
        // Finds the first category.position entry. s is reset to null on each pass, so it is
        // non-null after the loop only when a match stopped it.
        while (true) {
            final boolean hasNext = iterator.hasNext();
            s = null;
            if (!hasNext) {
                break;
            }
            s = iterator.next();
            if (s.equals("category.position")) {
                break;
            }
        }
        // The removal happens whether or not position was requested, so category.position never
        // reaches the projection. For example, [category.id, category.position] with position
        // requested becomes [category.id, position.position].
        if (s != null) {
            mutableList.remove(s);
        }
        return mutableList.toArray(new String[0]);
    }

    @Override
    public final String buildOrderBy(final SortOrder sortOrder) {
        // mobileCommercePosition is checked first, so it wins when both keys are present.
        if (sortOrder != null && sortOrder.containsKey("mobileCommercePosition")) {
            // IS NULL evaluates to 0 or 1, so categories that have a mobileCommercePosition come
            // before those that don't; ties are then ordered by that value and by description.
            return "category.mobileCommercePosition IS NULL, category.mobileCommercePosition,category.description";
        }
        if (sortOrder != null && sortOrder.containsKey("position")) {
            // Highest position comes first. Categories without a position row have NULL, which
            // SQLite sorts lowest and so places last in DESC order.
            return "position.position DESC, category.description";
        }
        return super.buildOrderBy(sortOrder);
    }

    @Override
    public final String getTableName() {
        // The position.idItem IS NULL test sits in the ON clause, so a category without such a row
        // is kept with a NULL position instead of being dropped.
        return "category LEFT OUTER JOIN position ON category.id = position.idCategory AND position.idItem IS NULL";
    }

    @Override
    public final NamedList buildSelection(final ItemFlagColumns itemFlagColumns) {
        final NamedList buildSelection = super.buildSelection(itemFlagColumns);
        String s = buildSelection.name;
        // The argument must be non-null, because hidden is read from it right after the cast.
        final Boolean hidden = ((PermissionFilter)itemFlagColumns).hidden;
        if (hidden != null && hidden) {
            if (!s.isEmpty()) {
                s = s.concat(" AND ");
            }
            // Keeps categories that have a live item with inItemList = 1, or that are themselves
            // inItemList = 1. The parentheses span both strings, so the OR stays grouped after any
            // earlier AND.
            s = StringUtils2.concat(StringUtils2.concat(StringUtils2.concat(s, "(category.id IN ( SELECT idCategory FROM item WHERE live = 1 AND inItemList = 1 )"), " OR "), "category.inItemList = 1)");
        }
        return new NamedList(s, buildSelection.items);
    }

    public CategoryPositionQuery(final SQLiteDatabase sqlite2) {
        super(sqlite2);
    }
}
