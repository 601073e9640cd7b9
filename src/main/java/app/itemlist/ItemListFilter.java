package app.itemlist;

/**
 * Filter of the item list binding reader: bindings of the given items OR of the given categories.
 * A null array sets no condition; an empty one matches no row.
 */
public final class ItemListFilter {
    public String[] itemIds;
    public String[] categoryIds;
}
