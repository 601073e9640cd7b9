/*
 * Declares the parcelable contract for a prepaid card movement: the amount, a bonus and the
 * balance after it, with the identifier, account, customer device, card value and date it belongs
 * to; setters return the transaction so calls chain.
 */
package com.torvifen.cassanova.bl.fidelity.entity;

import android.os.Parcelable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A top-up or payment on a prepaid fidelity card; updatedBalance is the card balance after it.
 */
public interface FidelityPrepaidTransaction extends Parcelable {

    Long getId();

    FidelityPrepaidTransaction setId(Long id);

    Long getIdFidelityIdentifier();

    FidelityPrepaidTransaction setIdFidelityIdentifier(Long idFidelityIdentifier);

    Long getIdFidelityAccount();

    FidelityPrepaidTransaction setIdFidelityAccount(Long idFidelityAccount);

    /**
     * The three money fields (amount, updatedBalance, bonus) are BigDecimal, so sums stay exact,
     * and equality checks should use compareTo because equals also compares scale.
     */
    BigDecimal getAmount();

    FidelityPrepaidTransaction setAmount(BigDecimal amount);

    BigDecimal getUpdatedBalance();

    FidelityPrepaidTransaction setUpdatedBalance(BigDecimal updatedBalance);

    Date getDate();

    FidelityPrepaidTransaction setDate(Date date);

    Long getIdAppCustomerDevice();

    FidelityPrepaidTransaction setIdAppCustomerDevice(Long idAppCustomerDevice);

    String getCardValue();

    FidelityPrepaidTransaction setCardValue(String cardValue);

    BigDecimal getBonus();

    FidelityPrepaidTransaction setBonus(BigDecimal bonus);
}
