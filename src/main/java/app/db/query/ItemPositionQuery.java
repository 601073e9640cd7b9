/*
 * Queries items joined with their position rows, ordered by position and then by description. Its
 * buildSelection builds its own text and does not call the inherited one: it starts from live
 * items and adds the description, category and position-category clauses from ItemMappingKt. All
 * their arguments are collected in one list, which is returned with the text.
 */
package app.db.query;

import android.database.sqlite.SQLiteDatabase;

import app.criteria.ItemSearchColumns;
import app.criteria.impl.UserFilter;
import app.dao.NamedList;
import app.db2.ItemRetriever;
import app.mapper.ItemMappingKt;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import java.util.LinkedList;

public final class ItemPositionQuery extends ItemRetriever {
    @Override
    public final String[] buildColumns(final FieldSelection fieldSelection) {
        return ItemMappingKt.buildProjection(fieldSelection, super.buildColumns(fieldSelection));
    }

    @Override
    public final String buildOrderBy(final SortOrder sortOrder) {
        // sortOrder is ignored. SQLite sorts NULL lowest, so items without a position row come
        // last, followed by ordering on descriptionLabel.
        return "position.position DESC , item.descriptionLabel";
    }

    @Override
    public final NamedList buildSelection(final ItemSearchColumns itemSearchColumns) {
        final LinkedList<String> items = new LinkedList<String>();
        String s = "";
        build: {
            if (itemSearchColumns != null) {
                // A null or empty filter leaves the selection empty, so not even the live = 1
                // condition applies.
                if (((UserFilter) itemSearchColumns).isEmpty()) {
                    break build;
                }
                final StringBuilder d = androidx.collection.f.newBuilder("item.live = 1 "
                        + ItemMappingKt.descriptionFilterClause(itemSearchColumns, items));
                // TRUE is passed where ItemQuery passes whether a condition precedes, because
                // item.live = 1 is always written first here.
                final Boolean true1 = Boolean.TRUE;
                s = androidx.collection.f.newBuilder(d
                        .append(ItemMappingKt.categoryFilterClause(true1, itemSearchColumns)).toString())
                        .append(ItemMappingKt.positionCategoryClause(true1, itemSearchColumns, items)).toString();
            }
            else {
                s = "";
            }
        }
        return new NamedList(s, items);
    }

    @Override
    public final String getTableName() {
        // A plain LEFT JOIN on the item id, unlike ItemQuery: position rows for any category
        // match, so an item can appear once per position row.
        return "item LEFT JOIN position ON item.id = position.idItem";
    }

    public ItemPositionQuery(final SQLiteDatabase sqlite2) {
        super(sqlite2);
    }
}
