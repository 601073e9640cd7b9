/*
 * Declares an organization's fields as getter and setter pairs, with each setter returning the
 * entity so calls can chain. The interface is also Parcelable and a SynchronizedEntity. setId
 * returns BaseEntity and the sync setters return SynchronizedEntity rather than Organization, so
 * the static type of a chain changes after calling them.
 */
package com.torvifen.cassanova.bl.organization.entity;

import com.torvifen.cassanova.bl.items.entity.SalesMode;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Organization as the backend syncs it; its fields mirror the stored row (DAOOrganizationImpl).
 */
public interface Organization extends Parcelable, SynchronizedEntity {

    String getName();

    Organization setName(String name);

    String getStreet();

    Organization setStreet(String street);

    String getCity();

    Organization setCity(String city);

    String getZipcode();

    Organization setZipcode(String zipcode);

    String getDistrict();

    Organization setDistrict(String district);

    String getVatNumber();

    Organization setVatNumber(String vatNumber);

    String getPhoneNumber();

    Organization setPhoneNumber(String phoneNumber);

    String getEmail();

    Organization setEmail(String email);

    String getNote();

    Organization setNote(String note);

    String getTaxCode();

    Organization setTaxCode(String taxCode);

    Boolean getLocal();

    Organization setLocal(Boolean local);

    BigDecimal getVariation1();

    Organization setVariation1(BigDecimal variation1);

    BigDecimal getVariation2();

    Organization setVariation2(BigDecimal variation2);

    BigDecimal getVariation3();

    Organization setVariation3(BigDecimal variation3);

    BigDecimal getVariation4();

    Organization setVariation4(BigDecimal variation4);

    String getCountry();

    Organization setCountry(String country);

    String getEInvoiceCode();

    Organization setEInvoiceCode(String eInvoiceCode);

    String getPec();

    Organization setPec(String pec);

    Boolean getSplitPayment();

    Organization setSplitPayment(Boolean splitPayment);

    String getIdSalesMode();

    Organization setIdSalesMode(String idSalesMode);

    String getBankAccountHolder();

    Organization setBankAccountHolder(String bankAccountHolder);

    String getBankAccountInstitute();

    Organization setBankAccountInstitute(String bankAccountInstitute);

    String getBankAccountIBAN();

    Organization setBankAccountIBAN(String bankAccountIBAN);

    @Override
    String getId();

    /**
     * Returns BaseEntity, not Organization, so after setId a chain sees only BaseEntity's methods.
     * Call setId last, or cast back, before calling setName and the other setters here.
     */
    @Override
    BaseEntity setId(String id);

    /**
     * An object kept beside the string idSalesMode. In OrganizationImpl, setting one leaves the
     * other unchanged, and only idSalesMode is carried by JSON or a parcel.
     */
    SalesMode getSalesMode();

    Organization setSalesMode(SalesMode salesMode);
}
