package app.filter;

/**
 * Which barcode rows BarcodeRetriever reads and SqliteBarcodeManager updates. The slots hold:
 * ids = id, idsSecondary = idSku, clockIds = value, descriptionFilter = live, clockValue = clock
 * after, localFilter = local, liveFilter = local, textFilter = enableForSale. A null field adds no
 * condition.
 */
public final class BarcodeSelection {

    public String[] ids;
    public String[] idsSecondary;
    public String[] clockIds;
    public Boolean descriptionFilter;
    public Long clockValue;
    public Boolean localFilter;
    public Boolean liveFilter;
    public Object textFilter;

    public boolean isEmpty() {
        return ids == null && idsSecondary == null && clockIds == null && descriptionFilter == null
                && clockValue == null && localFilter == null && liveFilter == null && textFilter == null;
    }
}
