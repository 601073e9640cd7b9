package com.torvifen.cassanova.bl.talrotix.entity;

import android.os.Parcelable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A payment or top-up on a prepaid card of a payment circuit.
 */
public interface TalrotixPrepaidTransaction extends Parcelable {

    String getId();

    TalrotixPrepaidTransaction setId(String id);

    BigDecimal getAmount();

    TalrotixPrepaidTransaction setAmount(BigDecimal amount);

    Date getDate();

    TalrotixPrepaidTransaction setDate(Date date);

}
