/*
 * Declares a customer's data: organization, personal and tax data, address and contacts, four
 * decimal variations, a note, activation data, bank account, a lottery code, a sales-mode id and a
 * local flag. It also gives links to the related fidelity customer, organization and sales mode
 * objects. Every setter returns the customer for chaining except setId, which returns BaseEntity.
 * Being Parcelable, a customer can be passed between Android components.
 */
package com.torvifen.cassanova.bl.customer.entity;

import com.torvifen.cassanova.bl.items.entity.SalesMode;

import android.os.Parcelable;
import app.model.customer.ActivationChannel;
import app.model.customer.Gender;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Customer as the backend syncs it; its fields mirror the stored row (DAOCustomerImpl).
 */
public interface Customer extends Parcelable, SynchronizedEntity {

    String getIdOrganization();

    Customer setIdOrganization(String idOrganization);

    String getName();

    Customer setName(String name);

    Date getDateOfBirth();

    Customer setDateOfBirth(Date dateOfBirth);

    Gender getGender();

    Customer setGender(Gender gender);

    String getVatNumber();

    Customer setVatNumber(String vatNumber);

    String getTaxCode();

    Customer setTaxCode(String taxCode);

    String getStreet();

    Customer setStreet(String street);

    String getCity();

    Customer setCity(String city);

    String getZipcode();

    Customer setZipcode(String zipcode);

    String getDistrict();

    Customer setDistrict(String district);

    String getCountry();

    Customer setCountry(String country);

    String getPhoneNumber();

    Customer setPhoneNumber(String phoneNumber);

    String getEmail();

    Customer setEmail(String email);

    /**
     * The variations are BigDecimal, so they keep exact decimal values rather than binary
     * approximations.
     */
    BigDecimal getVariation1();

    Customer setVariation1(BigDecimal variation1);

    BigDecimal getVariation2();

    Customer setVariation2(BigDecimal variation2);

    BigDecimal getVariation3();

    Customer setVariation3(BigDecimal variation3);

    BigDecimal getVariation4();

    Customer setVariation4(BigDecimal variation4);

    String getNote();

    Customer setNote(String note);

    Date getActivationDate();

    Customer setActivationDate(Date activationDate);

    ActivationChannel getActivationChannel();

    Customer setActivationChannel(ActivationChannel activationChannel);

    String getExternalId();

    Customer setExternalId(String externalId);

    /**
     * A Boolean that may be null, so a caller must check for null before unboxing it.
     */
    Boolean getLocal();

    Customer setLocal(Boolean local);

    String getIdSalesMode();

    Customer setIdSalesMode(String idSalesMode);

    String getBankAccountHolder();

    Customer setBankAccountHolder(String bankAccountHolder);

    String getBankAccountInstitute();

    Customer setBankAccountInstitute(String bankAccountInstitute);

    String getBankAccountIBAN();

    Customer setBankAccountIBAN(String bankAccountIBAN);

    String getLotteryCode();

    Customer setLotteryCode(String lotteryCode);

    /**
     * Takes and returns the concrete ArrayList class rather than List, so both implementations and
     * callers are tied to that class.
     */
    java.util.ArrayList<com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgram> getCampaign();

    Customer setCampaign(java.util.ArrayList<com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgram> campaign);

    @Override
    String getId();

    /**
     * Unlike the other setters, it returns BaseEntity, so a chain that calls setId can go on only
     * with BaseEntity methods, or after a cast back to Customer.
     */
    @Override
    BaseEntity setId(String id);

    /**
     * Returns the related object, while getIdOrganization and getIdSalesMode return ids. Objects
     * and ids are set through separate setters.
     */
    com.torvifen.cassanova.bl.fidelity.entity.FidelityCustomer getFidelityCustomer();

    Customer setFidelityCustomer(com.torvifen.cassanova.bl.fidelity.entity.FidelityCustomer fidelityCustomer);

    com.torvifen.cassanova.bl.organization.entity.Organization getOrganization();

    Customer setOrganization(com.torvifen.cassanova.bl.organization.entity.Organization organization);

    SalesMode getSalesMode();

    Customer setSalesMode(SalesMode salesMode);
}
