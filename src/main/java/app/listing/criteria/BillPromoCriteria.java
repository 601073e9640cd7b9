package app.listing.criteria;

import app.bill.filter.FidelityKeys;

/**
 * Filter of the bill promo DAOs: each array restricts one column to its values (an empty array
 * matches no row); a null array adds no condition.
 */
public final class BillPromoCriteria implements FidelityKeys {

    public String[] ids;
    public String[] idBills;
    public String[] idPromos;
    public String[] idCommunications;
    public String[] fidelitySystems;
    public String[] idCustomerDevices;
    public String[] idFidelityAccounts;

    public boolean isEmpty() {
        return ids == null && idBills == null && idPromos == null && idCommunications == null
                && fidelitySystems == null && idCustomerDevices == null && idFidelityAccounts == null;
    }
}
