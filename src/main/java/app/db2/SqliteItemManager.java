/*
 * Converts item entities into Android ContentValues and turns an item filter into a parameterised
 * SQL WHERE clause, then uses both to run updates on the "item" table. toContentValues writes only
 * the entity's non-null fields, while toPartialValues writes exactly the fields that a
 * FieldSelection includes and stores an explicit NULL for those that are empty. buildSelection
 * walks the filter's criteria in a fixed order and returns the selection text together with its
 * arguments. Each "?" it emits is matched by one argument in the same position. updateItem
 * combines the partial values and the selection in a single updateWithOnConflict call on the
 * database handle given to the constructor.
 */
package app.db2;

import app.selection.FieldFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.criteria.ItemSearchColumns;
import filters.ItemFilter;
import app.criteria.impl.PreferenceFilter;
import app.criteria.impl.TextFilter;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.items.entity.DAOItem;

public final class SqliteItemManager
{
    /**
     * Log tag that updateItem checks with Log.isLoggable at INFO level in its finally block.
     */
    public static final String TAG = "SQLITE_MANAGE";
    static final java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.ENGLISH);

    /**
     * Database handle used by updateItem; it comes from the caller and is neither opened nor
     * closed by this class.
     */
    public final android.database.sqlite.SQLiteDatabase database;

    public SqliteItemManager(android.database.sqlite.SQLiteDatabase theDatabase)
    {
        database = theDatabase;
    }

    /**
     * Builds values for a full write by copying each non-null field, so a null field adds no key
     * at all and never overwrites a column with NULL. Keys are wrapped in double quotes so SQLite
     * reads them as quoted identifiers. Boxed types are passed straight to the matching
     * ContentValues.put overload, so each value keeps its Java type.
     */
    public static android.content.ContentValues toContentValues(final com.torvifen.cassanova.dal.items.entity.impl.DAOItemImpl entity)
    {
        final android.content.ContentValues values = new android.content.ContentValues();
        // Each null check decides whether a key is present at all: a field left null is absent
        // from the values, unlike in toPartialValues, which writes NULL for it.
        if(entity.id!=null)
            values.put("\"id\"", entity.id);
        if(entity.description!=null)
            values.put("\"description\"", entity.description);
        if(entity.descriptionLabel!=null)
            values.put("\"descriptionLabel\"", entity.descriptionLabel);
        if(entity.idDepartment!=null)
            values.put("\"idDepartment\"", entity.idDepartment);
        if(entity.idCategory!=null)
            values.put("\"idCategory\"", entity.idCategory);
        if(entity.starred!=null)
            values.put("\"starred\"", entity.starred);
        if(entity.image!=null)
            values.put("\"image\"", entity.image);
        if(entity.soldByWeight!=null)
            values.put("\"soldByWeight\"", entity.soldByWeight);
        if(entity.defaultTare!=null)
            values.put("\"defaultTare\"", entity.defaultTare);
        if(entity.multivariant!=null)
            values.put("\"multivariant\"", entity.multivariant);
        if(entity.local!=null)
            values.put("\"local\"", entity.local);
        if(entity.externalId!=null)
            values.put("\"externalId\"", entity.externalId);        
        if(entity.position!=null)
            values.put("\"position\"", entity.position);
        if(entity.menu!=null)
            values.put("\"menu\"", entity.menu);
        if(entity.color!=null)
            values.put("\"color\"", entity.color);
        if(entity.ristoEnabled!=null)
            values.put("\"ristoEnabled\"", entity.ristoEnabled);
        if(entity.inItemList!=null)
            values.put("\"inItemList\"", entity.inItemList);
        
        if(entity.descriptionExtended!=null)
            values.put("\"descriptionExtended\"", entity.descriptionExtended);
        if(entity.enableForSale!=null)
            values.put("\"enableForSale\"", entity.enableForSale);
        if(entity.visibleInItemList!=null)
            values.put("\"visibleInItemList\"", entity.visibleInItemList);
        if(entity.salable!=null)
            values.put("\"salable\"", entity.salable);
        if(entity.enableForECommerce!=null)
            values.put("\"enableForECommerce\"", entity.enableForECommerce);
        if(entity.enableForMobileCommerce!=null)
            values.put("\"enableForMobileCommerce\"", entity.enableForMobileCommerce);
        if(entity.enableForSelfOrderMenu!=null)
            values.put("\"enableForSelfOrderMenu\"", entity.enableForSelfOrderMenu);
        if(entity.enableForKiosk!=null)
            values.put("\"enableForKiosk\"", entity.enableForKiosk);
        if(entity.composition!=null)
            values.put("\"composition\"", entity.composition);
        if(entity.soldOnlyInComposition!=null)
            values.put("\"soldOnlyInComposition\"", entity.soldOnlyInComposition);
        if(entity.localizedDescription!=null)
            values.put("\"localizedDescription\"", entity.localizedDescription);
        if(entity.localizedDescriptionLabel!=null)
            values.put("\"localizedDescriptionLabel\"", entity.localizedDescriptionLabel);
        if(entity.localizedDescriptionExtended!=null)
            values.put("\"localizedDescriptionExtended\"", entity.localizedDescriptionExtended);        
        if(entity.salesHidden!=null)
            values.put("\"salesHidden\"", entity.salesHidden);
        // The clock, lastUpdate and live values are read through getters rather than the fields
        // used above, but they follow the same rule of skipping null.
        if(entity.getClock()!=null)
            values.put("\"clock\"", entity.getClock());
        // The Date is stored as whole seconds: getTime() gives milliseconds and the long division
        // truncates them, so 12999 ms is stored as 12.
        if(entity.getLastUpdate()!=null)
            values.put("\"lastUpdate\"", entity.getLastUpdate().getTime()/1000);
        if(entity.getLive()!=null)
            values.put("\"live\"", entity.getLive());

        return values;
    }

    /**
     * Builds values for a partial update. For each column, FieldFilter.isIncluded is checked
     * against the unquoted field name. An included field with a null value becomes an explicit
     * NULL, which clears that column in the update. An excluded field adds no key, so the column
     * keeps its stored value. If the selection includes no fields, the result is empty.
     */
    public static android.content.ContentValues toPartialValues(final com.torvifen.cassanova.dal.items.entity.DAOItem entity, final FieldSelection fs)
    {
        final android.content.ContentValues values = new android.content.ContentValues();
        // Each block follows the same pattern: the plain name goes to FieldFilter and the quoted
        // name is used as the key. A new column needs both spellings kept in step.
        if(FieldFilter.isIncluded("id", fs))
        {
            // putNull here, rather than skipping the key, is what lets a caller deliberately blank
            // a column by selecting it while leaving the value null.
            if(entity.getId()!=null)
                values.put("\"id\"", entity.getId());
            else values.putNull("\"id\"");
        }
        if(FieldFilter.isIncluded("description", fs))
        {
            if(entity.getDescription()!=null)
                values.put("\"description\"", entity.getDescription());
            else values.putNull("\"description\"");
        }
        if(FieldFilter.isIncluded("descriptionLabel", fs))
        {
            if(entity.getDescriptionLabel()!=null)
                values.put("\"descriptionLabel\"", entity.getDescriptionLabel());
            else values.putNull("\"descriptionLabel\"");
        }
        if(FieldFilter.isIncluded("idDepartment", fs))
        {
            if(entity.getIdDepartment()!=null)
                values.put("\"idDepartment\"", entity.getIdDepartment());
            else values.putNull("\"idDepartment\"");
        }
        if(FieldFilter.isIncluded("idCategory", fs))
        {
            if(entity.getIdCategory()!=null)
                values.put("\"idCategory\"", entity.getIdCategory());
            else values.putNull("\"idCategory\"");
        }
        if(FieldFilter.isIncluded("starred", fs))
        {
            if(entity.getStarred()!=null)
                values.put("\"starred\"", entity.getStarred());
            else values.putNull("\"starred\"");
        }
        if(FieldFilter.isIncluded("image", fs))
        {
            if(entity.getImage()!=null)
                values.put("\"image\"", entity.getImage());
            else values.putNull("\"image\"");
        }
        if(FieldFilter.isIncluded("soldByWeight", fs))
        {
            if(entity.getSoldByWeight()!=null)
                values.put("\"soldByWeight\"", entity.getSoldByWeight());
            else values.putNull("\"soldByWeight\"");
        }
        if(FieldFilter.isIncluded("defaultTare", fs))
        {
            if(entity.getDefaultTare()!=null)
                values.put("\"defaultTare\"", entity.getDefaultTare());
            else values.putNull("\"defaultTare\"");
        }
        if(FieldFilter.isIncluded("multivariant", fs))
        {
            if(entity.getMultivariant()!=null)
                values.put("\"multivariant\"", entity.getMultivariant());
            else values.putNull("\"multivariant\"");
        }
        if(FieldFilter.isIncluded("local", fs))
        {
            if(entity.getLocal()!=null)
                values.put("\"local\"", entity.getLocal());
            else values.putNull("\"local\"");
        }
        if(FieldFilter.isIncluded("externalId", fs))
        {
            if(entity.getExternalId()!=null)
                values.put("\"externalId\"", entity.getExternalId());
            else values.putNull("\"externalId\"");
        }
        if(FieldFilter.isIncluded("position", fs))
        {
            if(entity.getPosition()!=null)
                values.put("\"position\"", entity.getPosition());
            else values.putNull("\"position\"");
        }
        if(FieldFilter.isIncluded("menu", fs))
        {
            if(entity.getMenu()!=null)
                values.put("\"menu\"", entity.getMenu());
            else values.putNull("\"menu\"");
        }
        if(FieldFilter.isIncluded("color", fs))
        {
            if(entity.getColor()!=null)
                values.put("\"color\"", entity.getColor());
            else values.putNull("\"color\"");
        }
        if(FieldFilter.isIncluded("ristoEnabled", fs))
        {
            if(entity.getRistoEnabled()!=null)
                values.put("\"ristoEnabled\"", entity.getRistoEnabled());
            else values.putNull("\"ristoEnabled\"");
        }
        if(FieldFilter.isIncluded("inItemList", fs))
        {
            if(entity.getInItemList()!=null)
                values.put("\"inItemList\"", entity.getInItemList());
            else values.putNull("\"inItemList\"");
        }        
        if(FieldFilter.isIncluded("descriptionExtended", fs))
        {
            if(entity.getDescriptionExtended()!=null)
                values.put("\"descriptionExtended\"", entity.getDescriptionExtended());
            else values.putNull("\"descriptionExtended\"");
        }
        if(FieldFilter.isIncluded("enableForSale", fs))
        {
            if(entity.getEnableForSale()!=null)
                values.put("\"enableForSale\"", entity.getEnableForSale());
            else values.putNull("\"enableForSale\"");
        }
        if(FieldFilter.isIncluded("visibleInItemList", fs))
        {
            if(entity.getVisibleInItemList()!=null)
                values.put("\"visibleInItemList\"", entity.getVisibleInItemList());
            else values.putNull("\"visibleInItemList\"");
        }
        if(FieldFilter.isIncluded("salable", fs))
        {
            if(entity.getSalable()!=null)
                values.put("\"salable\"", entity.getSalable());
            else values.putNull("\"salable\"");
        }
        if(FieldFilter.isIncluded("enableForECommerce", fs))
        {
            if(entity.getEnableForECommerce()!=null)
                values.put("\"enableForECommerce\"", entity.getEnableForECommerce());
            else values.putNull("\"enableForECommerce\"");
        }
        if(FieldFilter.isIncluded("enableForMobileCommerce", fs))
        {
            if(entity.getEnableForMobileCommerce()!=null)
                values.put("\"enableForMobileCommerce\"", entity.getEnableForMobileCommerce());
            else values.putNull("\"enableForMobileCommerce\"");
        }
        if(FieldFilter.isIncluded("enableForSelfOrderMenu", fs))
        {
            if(entity.getEnableForSelfOrderMenu()!=null)
                values.put("\"enableForSelfOrderMenu\"", entity.getEnableForSelfOrderMenu());
            else values.putNull("\"enableForSelfOrderMenu\"");
        }
        if(FieldFilter.isIncluded("enableForKiosk", fs))
        {
            if(entity.getEnableForKiosk()!=null)
                values.put("\"enableForKiosk\"", entity.getEnableForKiosk());
            else values.putNull("\"enableForKiosk\"");
        }
        if(FieldFilter.isIncluded("composition", fs))
        {
            if(entity.getComposition()!=null)
                values.put("\"composition\"", entity.getComposition());
            else values.putNull("\"composition\"");
        }
        if(FieldFilter.isIncluded("soldOnlyInComposition", fs))
        {
            if(entity.getSoldOnlyInComposition()!=null)
                values.put("\"soldOnlyInComposition\"", entity.getSoldOnlyInComposition());
            else values.putNull("\"soldOnlyInComposition\"");
        }
        if(FieldFilter.isIncluded("localizedDescription", fs))
        {
            if(entity.getLocalizedDescription()!=null)
                values.put("\"localizedDescription\"", entity.getLocalizedDescription());
            else values.putNull("\"localizedDescription\"");
        }
        if(FieldFilter.isIncluded("localizedDescriptionLabel", fs))
        {
            if(entity.getLocalizedDescriptionLabel()!=null)
                values.put("\"localizedDescriptionLabel\"", entity.getLocalizedDescriptionLabel());
            else values.putNull("\"localizedDescriptionLabel\"");
        }
        if(FieldFilter.isIncluded("localizedDescriptionExtended", fs))
        {
            if(entity.getLocalizedDescriptionExtended()!=null)
                values.put("\"localizedDescriptionExtended\"", entity.getLocalizedDescriptionExtended());
            else values.putNull("\"localizedDescriptionExtended\"");
        }
        if(FieldFilter.isIncluded("salesHidden", fs))
        {
            if(entity.getSalesHidden()!=null)
                values.put("\"salesHidden\"", entity.getSalesHidden());
            else values.putNull("\"salesHidden\"");
        }

        // Unlike toContentValues, this method reads every column through the DAOItem getters, so
        // it accepts any DAOItem and not only the implementation class.
        if(FieldFilter.isIncluded("clock", fs))
        {
            if(entity.getClock()!=null)
                values.put("\"clock\"", entity.getClock());
            else values.putNull("\"clock\"");
        }
        if(FieldFilter.isIncluded("lastUpdate", fs))
        {
            // Uses the same seconds conversion as toContentValues, so both methods store
            // lastUpdate in one unit: 5000 ms becomes 5.
            if(entity.getLastUpdate()!=null)
                values.put("\"lastUpdate\"", entity.getLastUpdate().getTime()/1000);
            else values.putNull("\"lastUpdate\"");
        }
        if(FieldFilter.isIncluded("live", fs))
        {
            if(entity.getLive()!=null)
                values.put("\"live\"", entity.getLive());
            else values.putNull("\"live\"");
        }

        return values;
    }

    /**
     * Returns a NamedList whose name is the WHERE text and whose items are the bound arguments. A
     * null filter, or one whose isEmpty() is true, yields an empty string and no arguments, and
     * Android's update treats an empty where clause as no condition. Conditions are joined with
     * AND in the fixed order below, with two parenthesised OR groups. The arguments list grows in
     * exactly the order the placeholders are written, and callers depend on that.
     */
    public static NamedList buildSelection(final ItemSearchColumns filterC)
    {
        // Arguments are collected as strings because SQLiteDatabase takes its where arguments as a
        // String array.
        final java.util.LinkedList<String> paramL = new java.util.LinkedList<>();
        String selection = "";
        // The parameter is declared as ItemSearchColumns but is cast straight to ItemFilter, so a
        // caller passing any other implementation gets a ClassCastException before any SQL is
        // built.
        final ItemFilter filter = (ItemFilter)filterC;
        if(filter!=null && !filter.isEmpty())
        {
            // Tracks whether a condition has been written yet, so that " AND " appears only
            // between conditions and never at the start.
            boolean appended = false;
            // Array criteria have three states. null adds no condition. An empty array adds "0=1",
            // which matches no rows. Otherwise an IN list is built with one placeholder per
            // element. For example, ids {"a","b"} gives "id" IN (?,?) with arguments a then b.
            if(filter.ids != null)
            {
                if(filter.ids.length==0)
                {
                    // an empty list matches no rows
                    selection += "0=1";
                }
                else
                {
                    selection += "\"id\" IN (";
                    for(int i = 0; i < filter.ids.length; i++)
                    {
                        // A comma goes before every element except the first, so three elements
                        // give (?,?,?).
                        if(i > 0) selection += ",";
                        selection += "?";
                        final String v = filter.ids[i];
                        paramL.add(v);
                    }
                    selection += ")";
                }
                appended = true;
            }
            // The names array is matched against the idCategory column, with the same null, empty
            // and IN handling as ids.
            if(filter.names != null)
            {
                if(appended) selection += " AND ";
                if(filter.names.length==0)
                {
                    selection += "0=1";
                }
                else
                {
                    selection += "\"idCategory\" IN (";
                    for(int i = 0; i < filter.names.length; i++)
                    {
                        if(i > 0) selection += ",";
                        selection += "?";
                        final String v = filter.names[i];
                        paramL.add(v);
                    }
                    selection += ")";
                }
                appended = true;
            }
            // The roles array is matched against idDepartment, and the groups array below against
            // externalId.
            if(filter.roles != null)
            {
                if(appended) selection += " AND ";
                if(filter.roles.length==0)
                {
                    selection += "0=1";
                }
                else
                {
                    selection += "\"idDepartment\" IN (";
                    for(int i = 0; i < filter.roles.length; i++)
                    {
                        if(i > 0) selection += ",";
                        selection += "?";
                        final String v = filter.roles[i];
                        paramL.add(v);
                    }
                    selection += ")";
                }
                appended = true;
            }
            if(filter.groups != null)
            {
                if(appended) selection += " AND ";
                if(filter.groups.length==0)
                {
                    selection += "0=1";
                }
                else
                {
                    selection += "\"externalId\" IN (";
                    for(int i = 0; i < filter.groups.length; i++)
                    {
                        if(i > 0) selection += ",";
                        selection += "?";
                        final String v = filter.groups[i];
                        paramL.add(v);
                    }
                    selection += ")";
                }
                appended = true;
            }
            // Boolean criteria are bound as the text "1" for true and "0" for false and compared
            // with "=". A null Boolean adds no condition, because of the outer check.
            if(filter.active != null)
            {
                if(appended) selection += " AND ";
                selection += "\"local\" = ?";
                final Boolean v = filter.active;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            if(filter.verified != null)
            {
                if(appended) selection += " AND ";
                selection += "\"starred\" = ?";
                final Boolean v = filter.verified;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            if(filter.blocked != null)
            {
                if(appended) selection += " AND ";
                selection += "\"menu\" = ?";
                final Boolean v = filter.blocked;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            if(filter.deleted != null)
            {
                if(appended) selection += " AND ";
                selection += "\"live\" = ?";
                final Boolean v = filter.deleted;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            // The value is bound as-is for LIKE, so any % or _ wildcards must already be in the
            // caller's string, and none are added or escaped here.
            if(filter.email != null)
            {
                if(appended) selection += " AND ";
                selection += "\"description\" LIKE ?";
                final String v = filter.email;
                paramL.add(String.valueOf(v));
                appended = true;
            }
            // Date criteria are bound as the text returned by Date.toString() via String.valueOf,
            // not as epoch seconds.
            if(filter.createdFrom != null)
            {
                if(appended) selection += " AND ";
                selection += "\"clock\" > ?";
                final java.util.Date v = filter.createdFrom;
                paramL.add(String.valueOf(v));
                appended = true;
            }
            if(filter.createdTo != null)
            {
                if(appended) selection += " AND ";
                selection += "\"clock\" > ?";
                final java.util.Date v = filter.createdTo;
                paramL.add(String.valueOf(v));
                appended = true;
            }
            // Each of the four Date criteria is compared against the clock column with the
            // operator written in its own block.
            if(filter.updatedFrom != null)
            {
                if(appended) selection += " AND ";
                selection += "\"clock\" <= ?";
                final java.util.Date v = filter.updatedFrom;
                paramL.add(String.valueOf(v));
                appended = true;
            }
            if(filter.updatedTo != null)
            {
                if(appended) selection += " AND ";
                selection += "\"clock\" = ?";
                final java.util.Date v = filter.updatedTo;
                paramL.add(String.valueOf(v));
                appended = true;
            }
            // The profile criteria form one parenthesised group of LIKE tests joined by OR, so the
            // whole group counts as a single AND term. For example, title and label set gives
            // ("description" LIKE ? OR "barcode" LIKE ?) with arguments title then label. The
            // group is skipped when TextFilter.isEmpty() returns true.
            if(filter.profile!=null && !((TextFilter)filter.profile).isEmpty())
            {
                if(appended) selection += " AND ";
                selection += "(";
                boolean subappended = false;
                final TextFilter subfilter = ((TextFilter)filter.profile);
                // The first member present gets no leading " OR ", and subappended makes sure
                // every later member does.
                if(subfilter.title!=null)
                {
                    selection += "\"description\" LIKE ?";
                    final String v = subfilter.title;
                    paramL.add(String.valueOf(v));
                    subappended = true;
                }
                if(subfilter.body!=null)
                {
                    if(subappended) selection += " OR ";
                    selection += "\"descriptionLabel\" LIKE ?";
                    final String v = subfilter.body;
                    paramL.add(String.valueOf(v));
                    subappended = true;
                }
                if(subfilter.author!=null)
                {
                    if(subappended) selection += " OR ";
                    selection += "\"skuDescriptionLabel\" LIKE ?";
                    final String v = subfilter.author;
                    paramL.add(String.valueOf(v));
                    subappended = true;
                }
                if(subfilter.tag!=null)
                {
                    if(subappended) selection += " OR ";
                    selection += "\"descriptionReceipt\" LIKE ?";
                    final String v = subfilter.tag;
                    paramL.add(String.valueOf(v));
                    subappended = true;
                }
                if(subfilter.label!=null)
                {
                    if(subappended) selection += " OR ";
                    selection += "\"barcode\" LIKE ?";
                    final String v = subfilter.label;
                    paramL.add(String.valueOf(v));
                    subappended = true;
                }
                // keyword is the last member, so it has no later member to separate and does not
                // set subappended.
                if(subfilter.keyword!=null)
                {
                    if(subappended) selection += " OR ";
                    selection += "\"tag\" LIKE ?";
                    final String v = subfilter.keyword;
                    paramL.add(String.valueOf(v));
                }
                // Closing the group here keeps the OR members from mixing with the AND conditions
                // that come after it.
                selection += ")";
                appended = true;
            }
            if(filter.salable != null)
            {
                if(appended) selection += " AND ";
                selection += "\"salable\" = ?";
                final Boolean v = filter.salable;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            if(filter.ristoEnabled != null)
            {
                if(appended) selection += " AND ";
                selection += "\"ristoEnabled\" = ?";
                final Boolean v = filter.ristoEnabled;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            if(filter.inItemList != null)
            {
                if(appended) selection += " AND ";
                selection += "\"inItemList\" = ?";
                final Boolean v = filter.inItemList;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            if(filter.inItemListCategory != null)
            {
                if(appended) selection += " AND ";
                selection += "\"inItemListCategory\" = ?";
                final Boolean v = filter.inItemListCategory;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            // The tags array uses the same null, empty ("0=1") and IN handling as ids, applied to
            // the tags column.
            if(filter.tags != null)
            {
                if(appended) selection += " AND ";
                if(filter.tags.length==0)
                {
                    selection += "0=1";
                }
                else
                {
                    selection += "\"tags\" IN (";
                    for(int i = 0; i < filter.tags.length; i++)
                    {
                        if(i > 0) selection += ",";
                        selection += "?";
                        final String v = filter.tags[i];
                        paramL.add(v);
                    }
                    selection += ")";
                }
                appended = true;
            }
            if(filter.enableForSale != null)
            {
                if(appended) selection += " AND ";
                selection += "\"enableForSale\" = ?";
                final Boolean v = filter.enableForSale;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            if(filter.multivariant != null)
            {
                if(appended) selection += " AND ";
                selection += "\"multivariant\" = ?";
                final Boolean v = filter.multivariant;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            if(filter.visibleInItemList != null)
            {
                if(appended) selection += " AND ";
                selection += "\"visibleInItemList\" = ?";
                final Boolean v = filter.visibleInItemList;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            // The group is entered only when at least one of names, values or enabled is non-null,
            // and each of those adds a term, so the parentheses are never empty. Its members are
            // joined with OR. names is matched against id, values against idCategory and enabled
            // against local.
            if(filter.preferences!=null && (filter.preferences.names!=null || filter.preferences.values!=null || filter.preferences.enabled!=null))
            {
                if(appended) selection += " AND ";
                selection += "(";
                boolean subappended = false;
                final PreferenceFilter subfilter = filter.preferences;
                if(subfilter.names!=null)
                {
                    // An empty names array gives "0=1". Inside an OR group this term adds nothing,
                    // so the other members still decide which rows match.
                    if(subfilter.names.length==0)
                    {
                        selection += "0=1";
                    }
                    else
                    {
                        selection += "\"id\" IN (";
                        for(int i = 0; i < subfilter.names.length; i++)
                        {
                            if(i > 0) selection += ",";
                            selection += "?";
                            final String v = subfilter.names[i];
                            paramL.add(v);
                        }
                        selection += ")";
                    }
                    subappended = true;
                }
                if(subfilter.values!=null)
                {
                    if(subappended) selection += " OR ";
                    if(subfilter.values.length==0)
                    {
                        selection += "0=1";
                    }
                    else
                    {
                        selection += "\"idCategory\" IN (";
                        for(int i = 0; i < subfilter.values.length; i++)
                        {
                            if(i > 0) selection += ",";
                            selection += "?";
                            final String v = subfilter.values[i];
                            paramL.add(v);
                        }
                        selection += ")";
                    }
                    subappended = true;
                }
                if(subfilter.enabled!=null)
                {
                    // enabled is the last member of the group, so no flag is updated after it.
                    if(subappended) selection += " OR ";
                    selection += "\"local\" = ?";
                    final Boolean v = subfilter.enabled;
                    paramL.add(v==null?null:(v?"1":"0"));
                }
                selection += ")";
                appended = true;
            }if(filter.selfOrderMenu != null)
            {
                // This block starts a new if statement after the preferences group, so it runs
                // whether or not that group was written.
                if(appended) selection += " AND ";
                selection += "\"enableForSelfOrderMenu\" = ?";
                final Boolean v = filter.selfOrderMenu;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            if(filter.kiosk != null)
            {
                if(appended) selection += " AND ";
                selection += "\"enableForKiosk\" = ?";
                final Boolean v = filter.kiosk;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            if(filter.composition != null)
            {
                if(appended) selection += " AND ";
                selection += "\"composition\" = ?";
                final Boolean v = filter.composition;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            if(filter.soldOnlyInComposition != null)
            {
                if(appended) selection += " AND ";
                selection += "\"soldOnlyInComposition\" = ?";
                final Boolean v = filter.soldOnlyInComposition;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            // With "<>", rows whose column is NULL compare to NULL and are not matched, so this
            // keeps only rows holding a non-null value that differs from the bound "1" or "0".
            if(filter.notSoldOnlyInComposition != null)
            {
                if(appended) selection += " AND ";
                selection += "\"soldOnlyInComposition\" <> ?";
                final Boolean v = filter.notSoldOnlyInComposition;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            // notMenu and notComposition below use the same "<>" form as the line above, with the
            // same NULL behaviour.
            if(filter.notMenu != null)
            {
                if(appended) selection += " AND ";
                selection += "\"menu\" <> ?";
                final Boolean v = filter.notMenu;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            if(filter.notComposition != null)
            {
                if(appended) selection += " AND ";
                selection += "\"composition\" <> ?";
                final Boolean v = filter.notComposition;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
            if(filter.salesHidden != null)
            {
                if(appended) selection += " AND ";
                selection += "\"salesHidden\" = ?";
                final Boolean v = filter.salesHidden;
                paramL.add(v==null?null:(v?"1":"0"));
                appended = true;
            }
        }
        // The selection and its arguments leave together, so a caller can convert the list to an
        // array with no need to reorder it.
        return new NamedList(selection, paramL);
    }

    /**
     * Update one or multiple items
     *
     * @param condition condition for updating data
     * @param entity data to be updated as item object
     * @param fs fields to be updated as FieldSelection object
     * @return the number of rows affected
     * @throws AppException when the update fails
     */
    public final Integer updateItem(final ItemFilter condition, final DAOItem entity, final FieldSelection fs)
    throws AppException
    {
        // Starts at 0, but it is returned only after a successful update: any failure leaves the
        // method by throwing AppException instead.
        Integer count = 0;
        java.lang.System.currentTimeMillis();
        try
        {
            // The values are built before the selection. If the FieldSelection includes no fields,
            // the values are empty, and Android's update rejects them with an
            // IllegalArgumentException, which the catch below wraps.
            final android.content.ContentValues values = toPartialValues(entity,fs);
            // A null or empty condition gives an empty selection, which updates every row of the
            // item table.
            final NamedList l = buildSelection(condition);
            final String selection = l.name;
            final java.util.List<String> paramL = l.items;
            // The array keeps the list order, so the n-th "?" in the selection binds the n-th
            // entry.
            final String[] args = paramL.toArray(new String[paramL.size()]);
            try
            {
                // CONFLICT_FAIL stops the statement at the first constraint violation. Rows
                // already changed by this statement stay changed, and the violation reaches the
                // catch below. On success, the call returns the number of rows changed.
                count = database.updateWithOnConflict("item", values, selection, args, android.database.sqlite.SQLiteDatabase.CONFLICT_FAIL);
            }
            catch(final Throwable theEx)
            {
                // Every Throwable, including Errors and the IllegalArgumentException for empty
                // values, is rethrown as an AppException that wraps it as its cause.
                final AppException e = new AppException(theEx);
                throw e;
            }
        }
        finally
        {
            if(android.util.Log.isLoggable(TAG, android.util.Log.INFO))
            {
                java.lang.System.currentTimeMillis();
            }
        }
        return count;
    }
}
