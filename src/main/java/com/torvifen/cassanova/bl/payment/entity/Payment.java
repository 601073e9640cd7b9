/*
 * Declares one payment kept with a bill or purchase document: its PaymentType, its BigDecimal
 * amount and change, optional ids of a custom payment, ticket, ticket option, order and fidelity
 * identifier, account and transaction, plus a note and bank account details. Every setter is
 * declared to return a Payment, and PaymentImpl returns the same object, so several values can be
 * set in one chained expression. Extending Parcelable lets a payment be handed between Android
 * components inside a Parcel.
 */
package com.torvifen.cassanova.bl.payment.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import fidelity.FidelitySystem;
import payment.PaymentType;
import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * One payment of a bill (or of a purchase document): its type, amount and change.
 */
public interface Payment extends Parcelable, SynchronizedEntity {

    String getIdBill();

    Payment setIdBill(String idBill);

    String getIdPurchaseDocument();

    Payment setIdPurchaseDocument(String idPurchaseDocument);

    PaymentType getPaymentType();

    Payment setPaymentType(PaymentType paymentType);

    BigDecimal getAmount();

    Payment setAmount(BigDecimal amount);

    String getIdFidelityIdentifier();

    Payment setIdFidelityIdentifier(String idFidelityIdentifier);

    String getIdFidelityAccount();

    Payment setIdFidelityAccount(String idFidelityAccount);

    String getIdFidelityTransaction();

    Payment setIdFidelityTransaction(String idFidelityTransaction);

    FidelitySystem getFidelitySystem();

    Payment setFidelitySystem(FidelitySystem fidelitySystem);

    String getNote();

    Payment setNote(String note);

    String getBankAccountHolder();

    Payment setBankAccountHolder(String bankAccountHolder);

    String getBankAccountInstitute();

    Payment setBankAccountInstitute(String bankAccountInstitute);

    String getBankAccountIBAN();

    Payment setBankAccountIBAN(String bankAccountIBAN);

    BigDecimal getChange();

    Payment setChange(BigDecimal change);

    String getIdCustomPayment();

    Payment setIdCustomPayment(String idCustomPayment);

    String getIdTicket();

    Payment setIdTicket(String idTicket);

    String getIdTicketOption();

    Payment setIdTicketOption(String idTicketOption);

    Integer getTicketNumber();

    Payment setTicketNumber(Integer ticketNumber);

    String getIdOrder();

    Payment setIdOrder(String idOrder);

    /**
     * Besides idCustomPayment, the payment can hold the whole CustomPayment object; nothing in
     * this interface ties the two values together.
     */
    CustomPayment getCustomPayment();

    Payment setCustomPayment(CustomPayment customPayment);

    @Override
    String getId();

    /**
     * Narrowed to return Payment, so a chain can go on with payment setters after setId; Ticket
     * and TicketOption keep BaseEntity here.
     */
    @Override
    Payment setId(String id);

    /** The terminal receipt of this payment, printed with the bill (set when the payment step ends). */
    String getPaymentReceipt();

    Payment setPaymentReceipt(String paymentReceipt);

    /** Whether the payment is printed on the receipt; null counts as printed. */
    Boolean getPrint();

    Payment setPrint(Boolean print);

}
