/*
 * Adds to SynchronizedEntity the ids of a promo and a bill row, a BigDecimal variation, and the
 * BillPromo and AppCommunication objects attached to it; every setter returns BillItemPromo for
 * chaining.
 */
package com.torvifen.cassanova.bl.fidelity.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * A promotion applied to a bill row, with the variation (discount) it gives.
 */
public interface BillItemPromo extends Parcelable, SynchronizedEntity {

    String getIdPromo();

    BillItemPromo setIdPromo(String idPromo);

    String getIdBillItem();

    BillItemPromo setIdBillItem(String idBillItem);

    BigDecimal getVariation();

    BillItemPromo setVariation(BigDecimal variation);

    @Override
    String getId();

    /**
     * Overrides with a BillItemPromo return, so a chain starting with setId keeps this interface's
     * setters.
     */
    @Override
    BillItemPromo setId(String id);

    BillPromo getBillPromo();

    BillItemPromo setBillPromo(BillPromo billPromo);

    AppCommunication getAppCommunication();

    BillItemPromo setAppCommunication(AppCommunication appCommunication);
}
