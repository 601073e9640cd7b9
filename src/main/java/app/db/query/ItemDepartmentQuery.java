/*
 * Extends the inherited item selection with a description filter and, when the filter's enabled
 * flag is TRUE, a requirement that the item's department, that department's tax and the item's
 * category are live. profile and enabled are hidden from ItemRetriever's buildSelection and
 * applied here instead. The description clause shares the parent's argument list, so placeholders
 * and values stay in the same order.
 */
package app.db.query;

import android.database.sqlite.SQLiteDatabase;

import app.criteria.BarcodeLabelColumns;
import app.criteria.ItemSearchColumns;
import app.criteria.impl.UserFilter;
import app.dao.NamedList;
import app.db2.ItemRetriever;
import app.mapper.ItemMappingKt;
import app.util.StringUtils2;

import java.util.LinkedList;

public final class ItemDepartmentQuery extends ItemRetriever {
    @Override
    public final NamedList buildSelection(final ItemSearchColumns itemSearchColumns) {
        // Must be a non-null UserFilter, since it is cast and read with no null check. Its fields
        // are written back on the caller's own object.
        final UserFilter initialUserFilter = (UserFilter)itemSearchColumns;
        final BarcodeLabelColumns profile = initialUserFilter.profile;
        final Boolean enabled = initialUserFilter.enabled;
        // cleared so the parent query ignores them; restored right after
        initialUserFilter.profile = null;
        initialUserFilter.enabled = null;
        final NamedList buildSelection = super.buildSelection(initialUserFilter);
        String s = buildSelection.name;
        final LinkedList<String> items = buildSelection.items;
        initialUserFilter.profile = profile;
        initialUserFilter.enabled = enabled;
        // Runs after the restore, so the helper sees profile and enabled again. It receives the
        // parent's items list for any arguments it adds.
        final String descriptionFilterClause = ItemMappingKt.descriptionFilterClause(initialUserFilter, items);
        // True when either the parent's text or the description clause is non-empty. For example,
        // both empty with enabled TRUE gives the department clause with no leading AND.
        final boolean value = !(s.isEmpty() && descriptionFilterClause.isEmpty());
        s = StringUtils2.concat(s, descriptionFilterClause);
        if (enabled != null && enabled) {
            if (value) {
                s = StringUtils2.concat(s, " AND ");
            }
            // These subqueries bind no arguments, so items is unchanged by this step.
            s = StringUtils2.concat(StringUtils2.concat(StringUtils2.concat(s, "idDepartment IN ( SELECT id FROM department WHERE live = 1 AND idTax IN ( SELECT id FROM tax WHERE live = 1 ))"), " AND "), "idCategory IN ( SELECT id FROM category WHERE live = 1 )");
        }
        return new NamedList(s, items);
    }

    public ItemDepartmentQuery(final SQLiteDatabase sqlite2) {
        super(sqlite2);
    }
}
