package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * What a role log records about a change organization discount action granted by permission.
 */
public interface ChangeOrganizationDiscountAdditionalInfo extends Parcelable {

    String getCustomerName();

    String getIdCustomer();

    BigDecimal getNewDiscount();

    BigDecimal getOldDiscount();

    ChangeOrganizationDiscountAdditionalInfo setCustomerName(String customerName);

    ChangeOrganizationDiscountAdditionalInfo setIdCustomer(String idCustomer);

    ChangeOrganizationDiscountAdditionalInfo setNewDiscount(BigDecimal newDiscount);

    ChangeOrganizationDiscountAdditionalInfo setOldDiscount(BigDecimal oldDiscount);

}
