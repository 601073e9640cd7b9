/*
 * Read-only view of an organization row: identity, address, contact, tax and e-invoicing codes,
 * four variation values, split payment flag, sales mode and bank account, plus inherited sync
 * metadata.
 */
package com.torvifen.cassanova.dal.organization.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;

/**
 * An organization (company customer): address, tax data, discounts and bank account.
 */
public interface DAOOrganization extends DAOSynchronizedEntity {

    String getId();

    String getName();

    String getStreet();

    String getCity();

    String getZipcode();

    String getDistrict();

    String getVatNumber();

    String getPhoneNumber();

    String getEmail();

    String getNote();

    String getTaxCode();

    Boolean getLocal();

    /**
     * The four variations are independent nullable BigDecimals with no defaults.
     */
    BigDecimal getVariation1();

    BigDecimal getVariation2();

    BigDecimal getVariation3();

    BigDecimal getVariation4();

    String getCountry();

    String getEInvoiceCode();

    String getPec();

    /**
     * Boxed Boolean, so null is possible as well as true and false.
     */
    Boolean getSplitPayment();

    String getIdSalesMode();

    String getBankAccountHolder();

    String getBankAccountInstitute();

    String getBankAccountIBAN();
}
