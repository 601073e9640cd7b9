package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * What a role log records about a customer, fidelity or organization discount on a bill row: the discount info and its variation type.
 */
public interface FixedDiscountApplyAdditionalInfo extends DiscountApplyAdditionalInfo {

    String getVariationType();

    FixedDiscountApplyAdditionalInfo setVariationType(String variationType);
}
