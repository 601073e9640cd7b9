/*
 * Builds the item query's WHERE clause from a UserFilter, producing SQL text together with the
 * list of arguments for its ? placeholders. buildSelection appends one condition per non-null
 * filter field, in a fixed order and joined with AND. It then adds the clauses from the
 * ItemMappingKt helpers and a tag-matching subquery. Arguments are added to items as each
 * placeholder is written, which keeps the list in step with the ? marks in the text. buildColumns
 * and the fixed ORDER BY rely on the position table joined in getTableName.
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
import app.util.StringBuilderUtils;
import app.util.StringUtils2;

import java.util.LinkedList;

public final class ItemQuery extends ItemRetriever {
    @Override
    public final String[] buildColumns(final FieldSelection fieldSelection) {
        // The parent's projection is passed to ItemMappingKt.buildProjection along with the
        // requested fields, and that result is returned as is.
        return ItemMappingKt.buildProjection(fieldSelection, super.buildColumns(fieldSelection));
    }

    @Override
    public final String buildOrderBy(final SortOrder sortOrder) {
        // sortOrder is ignored. SQLite sorts NULL lowest, so items with no position row come after
        // positioned ones, followed by ordering on descriptionLabel.
        return "position.position DESC , item.descriptionLabel";
    }

    public ItemQuery(final SQLiteDatabase sqlite2) {
        super(sqlite2);
    }

    @Override
    public final String getTableName() {
        // Only position rows with no category are joined. Because the condition is in the ON
        // clause, the outer join still keeps items that have no such row.
        return "item LEFT OUTER JOIN position ON item.id = position.idItem AND position.idCategory IS NULL ";
    }

    @Override
    public final NamedList buildSelection(final ItemSearchColumns itemSearchColumns) {
        final LinkedList<String> items = new LinkedList<String>();
        String s = "";
        // A null filter, or one whose isEmpty is true, yields an empty selection and no arguments.
        if (itemSearchColumns != null) {
            final UserFilter initialUserFilter = (UserFilter)itemSearchColumns;
            if (!initialUserFilter.isEmpty()) {
                final String[] ids = initialUserFilter.ids;
                // Used only by the tag loop near the end of the method.
                int tagIndex = 0;
                // Becomes true once any condition text has been written; each later block checks
                // it to decide whether to prefix AND.
                boolean hasCondition;
                if (ids != null) {
                    // An empty array writes 0=1, which no row satisfies, so an empty id list
                    // matches nothing instead of being ignored.
                    if (ids.length == 0) {
                        s = "0=1";
                    } else {
                        // s is still empty here, so this first clause needs no separator. With ids
                        // {"7","9"}, the loop writes item.id IN (?,?).
                        String in = "item.id IN (";
                        // The update step passes the current id and items to addArgumentAndAdvance
                        // and takes the next index from its result, so each ? gets its argument in
                        // the same pass.
                        for (int n = 0; n < initialUserFilter.ids.length; n = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(initialUserFilter.ids[n], items, n, 1)) {
                            if (n > 0) {
                                in = StringUtils2.concat(in, ",");
                            }
                            in = StringUtils2.concat(in, "?");
                        }
                        s = StringUtils2.concat(in, ")");
                    }
                    // Set even in the 0=1 case, so the next clause is still prefixed with AND.
                    hasCondition = true;
                } else {
                    hasCondition = false;
                }
                if (initialUserFilter.menu != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "item.menu = ?");
                    // The Boolean is handed to addBooleanArgument together with items, rather than
                    // being added as text like the numeric values further down.
                    androidx.collection.MixedOutlines.addBooleanArgument(initialUserFilter.menu, items);
                    hasCondition = true;
                }
                if (initialUserFilter.names != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    if (initialUserFilter.names.length == 0) {
                        s = StringUtils2.concat(s, "0=1");
                    } else {
                        // Built on top of s, which already holds any earlier clauses and the AND
                        // separator.
                        String in = StringUtils2.concat(s, "item.idCategory IN (");
                        for (int n = 0; n < initialUserFilter.names.length; n = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(initialUserFilter.names[n], items, n, 1)) {
                            if (n > 0) {
                                in = StringUtils2.concat(in, ",");
                            }
                            in = StringUtils2.concat(in, "?");
                        }
                        s = StringUtils2.concat(in, ")");
                    }
                    hasCondition = true;
                }
                if (initialUserFilter.roles != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "item.idDepartment = ?");
                    // roles is bound against item.idDepartment as its String.valueOf text.
                    items.add(String.valueOf(initialUserFilter.roles));
                    hasCondition = true;
                }
                if (initialUserFilter.groups != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    if (initialUserFilter.groups.length == 0) {
                        s = StringUtils2.concat(s, "0=1");
                    } else {
                        // Same pattern as the ids list, here matched against item.externalId; an
                        // empty groups array again writes 0=1.
                        String in = StringUtils2.concat(s, "item.externalId IN (");
                        for (int n = 0; n < initialUserFilter.groups.length; n = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(initialUserFilter.groups[n], items, n, 1)) {
                            if (n > 0) {
                                in = StringUtils2.concat(in, ",");
                            }
                            in = StringUtils2.concat(in, "?");
                        }
                        s = StringUtils2.concat(in, ")");
                    }
                    hasCondition = true;
                }
                if (initialUserFilter.active != null) {
                    // When visible is TRUE, the item.local condition is skipped even though active
                    // is set.
                    final Boolean visible = initialUserFilter.visible;
                    if (visible == null || !visible) {
                        if (hasCondition) {
                            s = StringUtils2.concat(s, " AND ");
                        }
                        s = StringUtils2.concat(s, "item.local = ?");
                        androidx.collection.MixedOutlines.addBooleanArgument(initialUserFilter.active, items);
                        hasCondition = true;
                    }
                }
                if (initialUserFilter.admin != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    // admin, verified and deleted bind to enableForSale, starred and live
                    // respectively, each through addBooleanArgument.
                    s = StringUtils2.concat(s, "item.enableForSale = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(initialUserFilter.admin, items);
                    hasCondition = true;
                }
                if (initialUserFilter.verified != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "item.starred = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(initialUserFilter.verified, items);
                    hasCondition = true;
                }
                if (initialUserFilter.deleted != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "item.live = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(initialUserFilter.deleted, items);
                    hasCondition = true;
                }
                if (initialUserFilter.email != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "item.description LIKE ?");
                    // email is bound exactly as given, so any LIKE wildcards must already be part
                    // of the value.
                    items.add(String.valueOf(initialUserFilter.email));
                    hasCondition = true;
                }
                if (initialUserFilter.favorite != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    // favorite and premium bind to the quoted identifiers composition and
                    // soldOnlyInComposition.
                    s = StringUtils2.concat(s, "item.\"composition\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(initialUserFilter.favorite, items);
                    hasCondition = true;
                }
                if (initialUserFilter.premium != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "item.\"soldOnlyInComposition\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(initialUserFilter.premium, items);
                    hasCondition = true;
                }
                if (initialUserFilter.createdFrom != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    // Each clock value is bound as text from String.valueOf, so createdFrom = 1500
                    // binds "1500".
                    s = StringUtils2.concat(s, "item.clock > ?");
                    items.add(String.valueOf(initialUserFilter.createdFrom));
                    hasCondition = true;
                }
                if (initialUserFilter.createdTo != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "item.clock > ?");
                    items.add(String.valueOf(initialUserFilter.createdTo));
                    hasCondition = true;
                }
                if (initialUserFilter.updatedFrom != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "item.clock <= ?");
                    items.add(String.valueOf(initialUserFilter.updatedFrom));
                    hasCondition = true;
                }
                if (initialUserFilter.updatedTo != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "item.clock = ?");
                    items.add(String.valueOf(initialUserFilter.updatedTo));
                    hasCondition = true;
                }
                if (initialUserFilter.registered != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    // registered, trial and subscribed compare unqualified column names with !=
                    // against the bound flag.
                    s = StringUtils2.concat(s, "composition != ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(initialUserFilter.registered, items);
                    hasCondition = true;
                }
                if (initialUserFilter.trial != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "soldOnlyInComposition != ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(initialUserFilter.trial, items);
                    hasCondition = true;
                }
                if (initialUserFilter.subscribed != null) {
                    if (hasCondition) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "menu != ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(initialUserFilter.subscribed, items);
                    hasCondition = true;
                }
                // descriptionFilterClause is appended with no separator added here, and it may add
                // its own arguments to items after the flag values. hasCondition is not updated
                // from it, so later separators depend only on clauses written in this method.
                String selection = androidx.collection.f.newBuilder(s).append(ItemMappingKt.descriptionFilterClause(itemSearchColumns, items)).toString();
                final Boolean enabled = initialUserFilter.enabled;
                // Requires the item's department to be live with a live tax, and its category to
                // be live; these subqueries carry no arguments.
                if (enabled != null && enabled) {
                    if (hasCondition) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(StringUtils2.concat(StringUtils2.concat(selection,
                            "item.idDepartment IN ( SELECT id FROM department WHERE live = 1 AND idTax IN ( SELECT id FROM tax WHERE live = 1 ))"),
                            " AND "), "item.idCategory IN ( SELECT id FROM category WHERE live = 1 )");
                    hasCondition = true;
                }
                // Appended after the enabled block, so its argument follows every argument added
                // above.
                if (initialUserFilter.confirmed != null) {
                    if (hasCondition) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "item.\"salesHidden\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(initialUserFilter.confirmed, items);
                    hasCondition = true;
                }
                // Both helpers receive hasCondition as their only indication of earlier
                // conditions. positionCategoryClause also gets items, so its arguments follow all
                // earlier ones.
                final StringBuilder builder = androidx.collection.f.newBuilder(androidx.collection.f.newBuilder(androidx.collection.f.newBuilder(selection)
                        .append(ItemMappingKt.categoryFilterClause(Boolean.valueOf(hasCondition), itemSearchColumns)).toString())
                        .append(ItemMappingKt.positionCategoryClause(Boolean.valueOf(hasCondition), itemSearchColumns, items)).toString());
                final String[] tagIds = initialUserFilter.tagIds;
                // Stays a single space when tagIds is null, and that space is still appended at
                // the end.
                String tagClause = " ";
                if (tagIds != null) {
                    // A two-space AND separator is used when a condition precedes; otherwise the
                    // subquery follows only the leading space.
                    if (hasCondition) {
                        tagClause = "  AND ";
                    }
                    // items carrying every one of the given tags
                    String in = tagClause.concat("item.id IN ( SELECT item_tag.idItem FROM item_tag WHERE item_tag.live = 1 AND    (SELECT COUNT(*) FROM item_tag        WHERE item_tag.idTag IN ( ");
                    for (; tagIndex < initialUserFilter.tagIds.length; tagIndex = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(initialUserFilter.tagIds[tagIndex], items, tagIndex, 1)) {
                        if (tagIndex > 0) {
                            in = StringUtils2.concat(in, ",");
                        }
                        in = StringUtils2.concat(in, "?");
                    }
                    // The closing text compares the count subquery with a number: the tag count is
                    // handed to appendNumberAndSuffix together with the final " )". With tagIds
                    // {"a","b"}, the IN list is ?,? and the count is compared with 2.
                    tagClause = StringBuilderUtils.appendNumberAndSuffix(androidx.collection.TwoPartBuilder.start(in, ") AND item_tag.idItem = item.id) = "), " )", initialUserFilter.tagIds.length);
                }
                // The tag clause goes last, after the helper clauses already held in builder.
                s = builder.append(tagClause).toString();
            }
        }
        return new NamedList(s, items);
    }
}
