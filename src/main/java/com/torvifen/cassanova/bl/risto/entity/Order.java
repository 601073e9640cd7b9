/*
 * Declares the order entity as a Parcelable SynchronizedEntity. It combines stored columns such as
 * seat and course counters, timestamps, status strings, BigDecimal amounts, payment fields and
 * variation data with related objects that are held next to their ids: user, table, cover charge,
 * summary, sales mode, collector, preset variation, reservation, customer, organization and lock.
 * It also holds lists of items, tags and payments. Every setter except setId returns Order, so
 * chained calls keep the full interface.
 */
package com.torvifen.cassanova.bl.risto.entity;

import com.torvifen.cassanova.bl.payment.entity.Payment;
import android.os.Parcelable;
import app.model.VariationType;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.customer.entity.Customer;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.reservation.entity.Reservation;
import java.util.List;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Order as the backend syncs it; its fields mirror the stored row (DAOOrderImpl).
 */
public interface Order extends Parcelable, SynchronizedEntity {

    Integer getSeatsBusy();

    Order setSeatsBusy(Integer seatsBusy);

    Integer getCurrentCourse();

    Order setCurrentCourse(Integer currentCourse);

    String getIdUser();

    Order setIdUser(String idUser);

    Date getOpeningTime();

    Order setOpeningTime(Date openingTime);

    Date getLastServiceTime();

    Order setLastServiceTime(Date lastServiceTime);

    /**
     * status and orderTicketStatus are plain Strings, so the interface itself restricts them to no
     * particular set of values.
     */
    String getStatus();

    Order setStatus(String status);

    String getOrderTicketStatus();

    Order setOrderTicketStatus(String orderTicketStatus);

    String getNote();

    Order setNote(String note);

    /**
     * amount and paidAmount are BigDecimal. Compare them with compareTo rather than equals,
     * because equals also compares scale: 10.0 and 10.00 are not equal under equals.
     */
    BigDecimal getAmount();

    Order setAmount(BigDecimal amount);

    Integer getMaxCourse();

    Order setMaxCourse(Integer maxCourse);

    /**
     * Each id such as idCoverCharge, idTable or idOrderLock is declared separately from the object
     * getter further down. Nothing in the interface ties setting one to the other.
     */
    String getIdCoverCharge();

    Order setIdCoverCharge(String idCoverCharge);

    String getIdTable();

    Order setIdTable(String idTable);

    Integer getWaitCourse();

    Order setWaitCourse(Integer waitCourse);

    Integer getTranches();

    Order setTranches(Integer tranches);

    Integer getPaidCovers();

    Order setPaidCovers(Integer paidCovers);

    Integer getPaidTranches();

    Order setPaidTranches(Integer paidTranches);

    String getIdOrderSummary();

    Order setIdOrderSummary(String idOrderSummary);

    BigDecimal getPaidAmount();

    Order setPaidAmount(BigDecimal paidAmount);

    String getIdSalesMode();

    Order setIdSalesMode(String idSalesMode);

    Integer getNextMenuNumber();

    Order setNextMenuNumber(Integer nextMenuNumber);

    String getIdOrderLock();

    Order setIdOrderLock(String idOrderLock);

    String getIdCollectorUser();

    Order setIdCollectorUser(String idCollectorUser);

    String getCode();

    Order setCode(String code);

    String getPaymentEmail();

    Order setPaymentEmail(String paymentEmail);

    String getPaymentDocumentType();

    Order setPaymentDocumentType(String paymentDocumentType);

    Boolean getPostponedProduction();

    Order setPostponedProduction(Boolean postponedProduction);

    /**
     * The variation, variationType, percentageVariation and idPresetVariation properties are
     * declared independently. The interface gives no rule about which combination applies.
     */
    BigDecimal getVariation();

    Order setVariation(BigDecimal variation);

    VariationType getVariationType();

    Order setVariationType(VariationType variationType);

    BigDecimal getPercentageVariation();

    Order setPercentageVariation(BigDecimal percentageVariation);

    String getIdPresetVariation();

    Order setIdPresetVariation(String idPresetVariation);

    String getIdReservation();

    Order setIdReservation(String idReservation);

    String getIdCustomer();

    Order setIdCustomer(String idCustomer);

    String getIdOrganization();

    Order setIdOrganization(String idOrganization);

    @Override
    String getId();

    /**
     * setId returns BaseEntity, so place it last in a chain of Order setters or cast its result.
     */
    @Override
    BaseEntity setId(String id);


    /** The rows, table, people and records OrderEnricher attaches to the order. */
    User getUser();

    Order setUser(User user);

    Table getRistoTable();

    Order setRistoTable(Table ristoTable);

    List<OrderItem> getOrderItems();

    Order setOrderItems(List<OrderItem> orderItems);

    CoverCharge getCoverCharge();

    Order setCoverCharge(CoverCharge coverCharge);

    OrderSummary getOrderSummary();

    Order setOrderSummary(OrderSummary orderSummary);

    SalesMode getSalesMode();

    Order setSalesMode(SalesMode salesMode);

    User getCollectorUser();

    Order setCollectorUser(User collectorUser);

    List<OrderTag> getOrderTags();

    Order setOrderTags(List<OrderTag> orderTags);

    PresetVariation getPresetVariation();

    Order setPresetVariation(PresetVariation presetVariation);

    Reservation getReservation();

    Order setReservation(Reservation reservation);

    Customer getCustomer();

    Order setCustomer(Customer customer);

    Organization getOrganization();

    Order setOrganization(Organization organization);

    /**
     * paingTranche is a single Integer, declared apart from tranches and paidTranches and without
     * an id counterpart.
     */
    Integer getPaingTranche();

    Order setPaingTranche(Integer paingTranche);

    OrderLock getOrderLock();

    Order setOrderLock(OrderLock orderLock);

    /**
     * The payments list is declared next to the other attached collections, orderItems and
     * orderTags, and is typed by the Payment entity.
     */
    List<Payment> getPayments();

    Order setPayments(List<Payment> payments);
}
