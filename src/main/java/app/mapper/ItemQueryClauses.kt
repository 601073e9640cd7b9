/*
 * Builds one SQL fragment for an item query and appends each bound value to args in the same order
 * as its placeholder, so the caller can bind them by position. Text conditions are joined with OR.
 * The composition, soldOnlyInComposition and menu flags are joined with AND. Everything sits in a
 * single parenthesised group after AND. When there is no usable text filter, the result is a
 * single space.
 */
@file:JvmName("ItemMappingKt")

package app.mapper

import androidx.collection.MixedOutlines
import app.criteria.ItemSearchColumns
import app.criteria.impl.TextFilter
import app.criteria.impl.UserFilter
import app.util.StringUtils2
import java.util.LinkedList

/**
 * The item queries' text search clause (ItemQuery, ItemPositionQuery, ItemDepartmentQuery): the
 * filter's text criteria (profile: title = description, body = descriptionLabel, author = sku label
 * or code, tag = descriptionReceipt, label = barcode, keyword = tag, the slots AbstractItemQuery
 * fills) ORed inside " AND ( ... )", with the composition (registered), sold-only-in-composition
 * (trial) and menu (subscribed) conditions. Moved here from ItemMapping.kt's companion, where it
 * stood among library code under the criteria's names rather than their slots.
 */
fun descriptionFilterClause(criteria: ItemSearchColumns, args: LinkedList<String>): String {
    // These are unchecked casts: criteria must be a UserFilter and its profile a TextFilter, or a
    // ClassCastException is thrown.
    val filter = criteria as UserFilter
    val textCriteria = filter.profile
    if (textCriteria != null && !(textCriteria as TextFilter).isEmpty()) {
        val text = filter.profile as TextFilter
        val description = text.title
        var hasClause: Boolean
        var clause: String
        // hasClause records whether any condition has been written after the opening parenthesis,
        // so each later condition knows whether it needs a joining operator.
        if (description != null) {
            args.add(description.toString())
            clause = "  AND (item.description LIKE ?"
            hasClause = true
        } else {
            hasClause = false
            clause = "  AND ("
        }
        if (text.body != null) {
            if (hasClause) {
                clause = StringUtils2.concat(clause, " OR ")
            }
            clause = StringUtils2.concat(clause, "item.descriptionLabel LIKE ?")
            args.add(text.body.toString())
            hasClause = true
        }
        if (text.author != null) {
            if (hasClause) {
                clause = StringUtils2.concat(clause, " OR ")
            }
            clause = StringUtils2.concat(
                clause,
                "item.id IN ( SELECT idItem FROM sku WHERE live = 1 AND (descriptionLabel LIKE ? OR code LIKE ?))"
            )
            // The value is added twice because the sku subquery has two placeholders,
            // descriptionLabel and code, in that order.
            args.add(text.author.toString())
            args.add(text.author.toString())
            hasClause = true
        }
        if (text.tag != null) {
            if (hasClause) {
                clause = StringUtils2.concat(clause, " OR ")
            }
            clause = StringUtils2.concat(
                clause,
                "item.id IN ( SELECT idItem FROM sku WHERE live = 1 AND descriptionReceipt LIKE ? )"
            )
            args.add(text.tag.toString())
            hasClause = true
        }
        // AND binds tighter than OR in SQL. With title, body and registered all set, the group
        // reads description LIKE ? OR descriptionLabel LIKE ? AND composition != ?, which SQL
        // groups as description OR (descriptionLabel AND composition).
        if (filter.registered != null) {
            if (hasClause) {
                clause = StringUtils2.concat(clause, " AND ")
            }
            clause = StringUtils2.concat(clause, "composition != ?")
            // The flag's value enters args at the point where its placeholder is written, so the
            // positions stay aligned.
            MixedOutlines.addBooleanArgument(filter.registered, args)
            hasClause = true
        }
        if (filter.trial != null) {
            if (hasClause) {
                clause = StringUtils2.concat(clause, " AND ")
            }
            clause = StringUtils2.concat(clause, "soldOnlyInComposition != ?")
            MixedOutlines.addBooleanArgument(filter.trial, args)
            hasClause = true
        }
        // hasPrevious carries hasClause past the menu condition. The barcode and tag conditions
        // that follow use it to decide whether they need an OR.
        var hasPrevious: Boolean
        if (filter.subscribed != null) {
            if (hasClause) {
                clause = StringUtils2.concat(clause, " AND ")
            }
            clause = StringUtils2.concat(clause, "menu != ?")
            MixedOutlines.addBooleanArgument(filter.subscribed, args)
            hasPrevious = true
        } else {
            hasPrevious = hasClause
        }
        if (text.label != null) {
            if (hasPrevious) {
                clause = StringUtils2.concat(clause, " OR ")
            }
            clause = StringUtils2.concat(
                clause,
                "item.id IN ( SELECT idItem FROM sku WHERE live = 1 AND id IN ( SELECT idSku FROM barcode WHERE live = 1 AND value LIKE ? ))"
            )
            args.add(text.label.toString())
            hasPrevious = true
        }
        if (text.keyword != null) {
            if (hasPrevious) {
                clause = StringUtils2.concat(clause, " OR ")
            }
            clause = StringUtils2.concat(
                clause,
                "item.id IN ( SELECT item.id FROM item LEFT OUTER JOIN item_tag ON item.id = item_tag.idItem LEFT OUTER JOIN tag ON item_tag.idTag = tag.id WHERE tag.live = 1 AND tag.value LIKE ?)"
            )
            // The tag condition is the last one, so no flag is updated after it.
            args.add(text.keyword.toString())
        }
        // Closes the parenthesis that both opening branches wrote.
        return StringUtils2.concat(clause, " )")
    }
    // Without text criteria nothing is added, not even the registered, trial or subscribed
    // conditions.
    return " "
}
