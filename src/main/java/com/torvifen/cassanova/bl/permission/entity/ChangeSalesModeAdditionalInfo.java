package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;

/**
 * What a role log records about a change sales mode action granted by permission.
 */
public interface ChangeSalesModeAdditionalInfo extends Parcelable {

    String getIdSalesModeNew();

    String getIdSalesModeOld();

    String getSalesModeNewDescr();

    String getSalesModeOldDescr();

    ChangeSalesModeAdditionalInfo setIdSalesModeNew(String idSalesModeNew);

    ChangeSalesModeAdditionalInfo setIdSalesModeOld(String idSalesModeOld);

    ChangeSalesModeAdditionalInfo setSalesModeNewDescr(String salesModeNewDescr);

    ChangeSalesModeAdditionalInfo setSalesModeOldDescr(String salesModeOldDescr);

}
