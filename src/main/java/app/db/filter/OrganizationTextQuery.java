package app.db.filter;

/**
 * The text search of an organization query (BillFilter2.kind): an organization matches when its
 * name (key), VAT number (store) or tax code (valueClass) is LIKE the given value.
 */
public final class OrganizationTextQuery {
    public String key;

    public String store;

    public String valueClass;
}
