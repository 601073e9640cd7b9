/*
 * Declares read access to one customer row and adds the synchronization values of
 * DAOSynchronizedEntity. Every getter returns an object type, so any of them can yield null.
 */
package com.torvifen.cassanova.dal.customer.entity;

import app.model.customer.ActivationChannel;
import app.model.customer.Gender;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A customer: personal and tax data, address, contacts, discounts and activation.
 */
public interface DAOCustomer extends DAOSynchronizedEntity {

    String getId();

    String getIdOrganization();

    String getName();

    Date getDateOfBirth();

    Gender getGender();

    String getVatNumber();

    String getTaxCode();

    String getStreet();

    String getCity();

    String getZipcode();

    String getDistrict();

    String getCountry();

    String getPhoneNumber();

    String getEmail();

    /**
     * The four variation values are plain BigDecimals with no declared range or relation between
     * them.
     */
    BigDecimal getVariation1();

    BigDecimal getVariation2();

    BigDecimal getVariation3();

    BigDecimal getVariation4();

    String getNote();

    Date getActivationDate();

    ActivationChannel getActivationChannel();

    String getExternalId();

    /**
     * Returns a boxed Boolean, so test it against null before unboxing.
     */
    Boolean getLocal();

    String getIdSalesMode();

    String getBankAccountHolder();

    String getBankAccountInstitute();

    String getBankAccountIBAN();

    String getLotteryCode();
}
