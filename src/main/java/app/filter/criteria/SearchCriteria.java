/*
 * Plain data holder with three untyped serializable values and an optional id array; it has no
 * behaviour of its own.
 */
package app.filter.criteria;

import java.io.Serializable;

import app.json.BaseJsonKeys;
import app.payment3.OrderBillKeys;

public final class SearchCriteria implements BaseJsonKeys, OrderBillKeys, app.filter.BarcodeScannerSelection {

    public Serializable firstValue;
    public Serializable secondValue;

    public Serializable thirdValue;

    //trova per ids
    public String[]  ids;

}
