package com.torvifen.cassanova.bl.fentemex.entity.impl;

/**
 * Which parked bill items a search returns; a null field does not filter. FenteMexItemMapper copies the fields,
 * in this order, into the slots of FenteMexItemQuery's WHERE clause: ids, the parked bill's id, department ids,
 * sku ids, live, tax ids and the clock bounds (&gt;, &gt;, &lt;=, =).
 */
public class FenteMexItemFilterImpl {

    public String[] ids;

    public String uuid;

    public String[] fenteMex;

    public String[] idCategory;

    public Boolean rowNumber;

    public String[] gainShare;

    public Long gainBilling;

    public Long gainPayment;

    public Long gainDate;

    public Long minId;

    public FenteMexItemFilterImpl() {
    }
}
