/*
 * Collects the criteria for requesting points programs: a device id, an array of customer ids, a
 * visibility flag and two boundary dates. Each criterion is a nullable property mapped to JSON
 * through paired annotated accessors. Unlike most other entities here, the setters return void, so
 * they cannot be chained. The class has no Parcel support.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgramRetrieveFilter;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityPointsProgramRetrieveFilter mapped to JSON through the getter and setter annotations.
 */
public class FidelityPointsProgramRetrieveFilterImpl implements FidelityPointsProgramRetrieveFilter {

    private Long mIdDevice;

    /**
     * The customer ids are an array of strings mapped with type String[]. The setter stores the
     * array reference itself and does not copy it.
     */
    private String[] mIdCustomer;

    private Boolean mOnlyVisibileByCustomer;

    private Date mValidityStartDateTo;

    /**
     * Both boundary dates use the TIMESTAMP date type on the getter and on the setter. Either date
     * may be left null.
     */
    private Date mValidityEndDateFromOrNull;

    public FidelityPointsProgramRetrieveFilterImpl() {

    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Long getIdDevice() {
        return mIdDevice;
    }

    /**
     * The setters return void, so a filter is built with separate statements, not a chain.
     */
    @JSONElement(name = "idDevice", type = Long.class)
    public void setIdDevice(Long idDevice) {
        mIdDevice = idDevice;
    }

    @JSONElement(name = "idCustomer", type = String[].class)
    public String[] getIdCustomer() {
        return mIdCustomer;
    }

    @JSONElement(name = "idCustomer", type = String[].class)
    public void setIdCustomer(String[] idCustomer) {
        mIdCustomer = idCustomer;
    }

    @JSONElement(name = "onlyVisibileByCustomer", type = Boolean.class)
    public Boolean getOnlyVisibileByCustomer() {
        return mOnlyVisibileByCustomer;
    }

    @JSONElement(name = "onlyVisibileByCustomer", type = Boolean.class)
    public void setOnlyVisibileByCustomer(Boolean onlyVisibileByCustomer) {
        mOnlyVisibileByCustomer = onlyVisibileByCustomer;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityStartDateTo", type = Date.class)
    public Date getValidityStartDateTo() {
        return mValidityStartDateTo;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityStartDateTo", type = Date.class)
    public void setValidityStartDateTo(Date validityStartDateTo) {
        mValidityStartDateTo = validityStartDateTo;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityEndDateFromOrNull", type = Date.class)
    public Date getValidityEndDateFromOrNull() {
        return mValidityEndDateFromOrNull;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityEndDateFromOrNull", type = Date.class)
    public void setValidityEndDateFromOrNull(Date validityEndDateFromOrNull) {
        mValidityEndDateFromOrNull = validityEndDateFromOrNull;
    }

}
