package app.criteria;

import app.bill.filter.PurchaseDocumentLinkKeys;

/**
 * Filter of purchase document links: first holds the ids, second the purchase document ids
 * (String arrays; a null side adds no condition). PurchaseOrderFinder sets from and to.
 */
public class IdCriteria implements PurchaseDocumentLinkKeys {
    public Object first;
    public Object second;
    public Object from;
    public Object to;
}
