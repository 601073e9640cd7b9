/*
 * Builds the SQL pieces for reading sku rows joined to their item: the parent's column list plus
 * item columns, a joined table expression, and a WHERE clause with positional arguments derived
 * from a ShareFilter. buildSelection checks the filter's fields in a fixed order and appends each
 * non-null condition together with its ? arguments in that same order, so placeholders and
 * arguments stay aligned. The result is returned as a NamedList pairing the clause with its
 * argument strings, and the database is handed to SkuRetriever at construction.
 */
package app.db.query;

import app.db2.SkuRetriever;
import app.criteria.ItemCodeColumns;
import app.criteria.impl.ShareFilter;
import app.util.SqlUtils;
import app.dao.NamedList;
import app.listing.criteria.CachedValues;
import app.selection.FieldSelection;

import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Query over sku rows joined with their item, filtered by a
 * {@link ShareFilter}.
 */
public final class SkuItemQuery extends SkuRetriever {
	/**
	 * Gets the qualified names of the columns to retrieve.
	 */
	@Override
	public String[] columnNames(FieldSelection fields) {
		// Starts from the parent's columns for this field selection, so the item columns follow
		// the sku ones.
		String[] columns = super.columnNames(fields);

		// ArrayUtils.addAll returns a new array with the four item columns at the end, e.g. a
		// parent list of n names becomes n + 4.
		return ArrayUtils.addAll(columns,
				"item.menu",
				"item.idCategory",
				"item.idDepartment",
				"item.inItemList");
	}

	/**
	 * Gets the name of the table to query.
	 */
	@Override
	public String tableName() {
		// The inner join keeps only sku rows whose idItem matches an item id, which is why
		// conditions below qualify columns with sku. or item.
		return "sku JOIN item ON sku.idItem = item.id";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public NamedList buildSelection(ItemCodeColumns criteria) {
		// Arguments are added in the same order as their ? placeholders; adding a condition means
		// keeping both in step.
		LinkedList<String> args = new LinkedList<>();
		String where = "";

		// A null or empty filter leaves where as "" and args empty.
		if (criteria != null) {
			// The cast throws ClassCastException for any other ItemCodeColumns implementation.
			ShareFilter filter = (ShareFilter) criteria;

			if (!filter.isEmpty()) {
				// Records whether a condition is already in where, so the next one is joined with
				// AND.
				boolean prepend = false;

				if (filter.ids != null) {
					// An empty array yields 0=1, which matches no rows, instead of an empty IN
					// list; the same holds for names, roles and tags.
					if (filter.ids.length == 0) {
						where = "0=1";
					} else {
						where = SqlUtils.concat(where, "sku.id IN (");

						// Example: ids {4, 9} gives "sku.id IN (?,?)" with args "4" and "9".
						for (int i = 0; i < filter.ids.length; ++i) {
							if (i > 0) {
								where = SqlUtils.concat(where, ",");
							}

							where = SqlUtils.concat(where, "?");
							args.add(String.valueOf(filter.ids[i]));
						}

						where = SqlUtils.concat(where, ")");
					}

					prepend = true;
				}

				if (filter.names != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					if (filter.names.length == 0) {
						where = SqlUtils.concat(where, "0=1");
					} else {
						where = SqlUtils.concat(where, "sku.idItem IN (");

						for (int i = 0; i < filter.names.length; ++i) {
							if (i > 0) {
								where = SqlUtils.concat(where, ",");
							}

							where = SqlUtils.concat(where, "?");
							args.add(String.valueOf(filter.names[i]));
						}

						where = SqlUtils.concat(where, ")");
					}

					prepend = true;
				}

				if (filter.keyword != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					// With archived true, the barcode must also be enabled for sale.
					if ((filter.archived != null) && filter.archived) {
						where = SqlUtils.concat(where, "sku.id IN (  SELECT idSku FROM barcode WHERE live = 1 AND value LIKE ? AND enableForSale = 1 )");
					} else {
						where = SqlUtils.concat(where, "sku.id IN (  SELECT idSku FROM barcode WHERE live = 1 AND value LIKE ? )");
					}

					// The keyword is bound as given, so any LIKE wildcards must already be in it.
					args.add(String.valueOf(filter.keyword));
					prepend = true;
				}

				// Entered only when at least one of the three values is set, so an empty "()" is
				// never written.
				if ((filter.owner != null) && ((filter.owner.first != null)
						|| (filter.owner.second != null) || (filter.owner.third != null))) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					CachedValues owner = filter.owner;
					// prepend is reused inside the parentheses to join the alternatives with OR
					// rather than AND.
					prepend = false;

					where = SqlUtils.concat(where, "(");

					if (owner.first != null) {
						where = SqlUtils.concat(where, "sku.descriptionLabel LIKE ? ");
						args.add(String.valueOf(owner.first));
						prepend = true;
					}

					if (owner.second != null) {
						if (prepend) {
							where = SqlUtils.concat(where, " OR ");
						}

						where = SqlUtils.concat(where, "sku.descriptionReceipt LIKE ? ");
						args.add(String.valueOf(owner.second));
						prepend = true;
					}

					if (owner.third != null) {
						if (prepend) {
							where = SqlUtils.concat(where, " OR ");
						}

						if ((filter.archived != null) && filter.archived) {
							where = SqlUtils.concat(where, "sku.id IN (  SELECT idSku FROM barcode WHERE live = 1 AND value LIKE ? AND enableForSale = 1 )");
						} else {
							where = SqlUtils.concat(where, "sku.id IN (  SELECT idSku FROM barcode WHERE live = 1 AND value LIKE ? )");
						}

						args.add(String.valueOf(owner.third));
					}

					where = SqlUtils.concat(where, ")");
					// Set after the closing parenthesis so later conditions are joined with AND.
					prepend = true;
				}

				if (filter.shared != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					where = SqlUtils.concat(where, "sku.live = ?");
					// The Boolean is bound as 1 or 0 for the integer column.
					args.add(String.valueOf((filter.shared) ? 1 : 0));
					prepend = true;
				}

				if (filter.roles != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					if (filter.roles.length == 0) {
						where = SqlUtils.concat(where, "0=1");
					} else {
						where = SqlUtils.concat(where, "sku.\"code\" IN (");

						for (int i = 0; i < filter.roles.length; ++i) {
							if (i > 0) {
								where = SqlUtils.concat(where, ",");
							}

							where = SqlUtils.concat(where, "?");
							args.add(String.valueOf(filter.roles[i]));
						}

						where = SqlUtils.concat(where, ")");
					}

					prepend = true;
				}

				if (filter.since != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					where = SqlUtils.concat(where, "sku.clock > ?");
					// since is compared with a strict greater-than on sku.clock.
					args.add(String.valueOf(filter.since));
					prepend = true;
				}

				if (filter.until != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					where = SqlUtils.concat(where, "sku.clock > ?");
					args.add(String.valueOf(filter.until));
					prepend = true;
				}

				if (filter.from != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					where = SqlUtils.concat(where, "sku.clock <= ?");
					args.add(String.valueOf(filter.from));
					prepend = true;
				}

				if (filter.to != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					where = SqlUtils.concat(where, "sku.clock = ?");
					args.add(String.valueOf(filter.to));
					prepend = true;
				}

				if (filter.hidden != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					where = SqlUtils.concat(where, "sku.local = ?");
					args.add(String.valueOf((filter.hidden) ? 1 : 0));
					prepend = true;
				}

				if (filter.tags != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					if (filter.tags.length == 0) {
						where = SqlUtils.concat(where, "0=1");
					} else {
						where = SqlUtils.concat(where, "sku.externalId IN (");

						for (int i = 0; i < filter.tags.length; ++i) {
							if (i > 0) {
								where = SqlUtils.concat(where, ",");
							}

							where = SqlUtils.concat(where, "?");
							args.add(String.valueOf(filter.tags[i]));
						}

						where = SqlUtils.concat(where, ")");
					}

					prepend = true;
				}

				// Any non-null value, true or false, adds the live department, tax, category and
				// item requirements; these bind no arguments.
				if (filter.archived != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					where = SqlUtils.concat(where, "item.idDepartment IN ( SELECT department.id FROM department WHERE department.live = 1 AND department.idTax IN ( SELECT tax.id FROM tax WHERE tax.live = 1 ))");
					where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "item.idCategory IN ( SELECT category.id FROM category WHERE category.live = 1 )");
					where = SqlUtils.concat(where, "AND item.live = 1");

					prepend = true;
				}

				if (filter.enabled != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					where = SqlUtils.concat(where, "item.menu" + " = ? ");
					// true binds 0 and false binds 1.
					args.add(String.valueOf((filter.enabled ? 0 : 1)));
					prepend = true;
				}

				if (filter.visible != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					where = SqlUtils.concat(where, "item.composition" + " = ? ");
					args.add(String.valueOf(filter.visible ? 0 : 1));
					prepend = true;
				}

				// Only the presence of starred matters; its value is not bound.
				if (filter.starred != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					where = SqlUtils.concat(where,
							"item.live = 1 ");
					prepend = true;
				}

				if (filter.pinned != null) {
					if (prepend) {
						where = SqlUtils.concat(where, " AND ");
					}

					where = SqlUtils.concat(where,
							" (item.local = 1 OR item.inItemList = ? OR ");
					// The same value is bound twice, once for each placeholder in this condition.
					args.add(String.valueOf((filter.pinned) ? 1 : 0));

					where = SqlUtils.concat(where,
							"item.idCategory IN ( SELECT id FROM category WHERE inItemList = ? AND live = 1 ))");
					args.add(String.valueOf((filter.pinned) ? 1 : 0));
				}
			}
		}

		// Example: a filter with only shared = true and hidden = false yields "sku.live = ? AND
		// sku.local = ?" with args "1" and "0".
		return new NamedList(where, args);
	}

	/**
	 * Creates an instance of {@link SkuItemQuery}.
	 *
	 * @param db
	 *            {@link SQLiteDatabase} to query.
	 */
	public SkuItemQuery(SQLiteDatabase db) {
		// The database is passed to SkuRetriever.
		super(db);
	}
}
