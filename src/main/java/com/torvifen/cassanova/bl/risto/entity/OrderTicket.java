/*
 * Declares a printable ticket as a fluent Parcelable value that is not a SynchronizedEntity. It
 * carries no id or clock, only the user, the lines grouped per course and the text fields printed
 * with them. Every setter returns OrderTicket, so a builder can fill it in one chained expression.
 */
package com.torvifen.cassanova.bl.risto.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.risto.entity.enumeration.OrderTicketType;
import java.util.List;

/**
 * The order ticket of one workstation: the ordered lines grouped per course, with the table, delivery and payment notes printed above them.
 */
public interface OrderTicket extends Parcelable {

    User getUser();

    OrderTicket setUser(User user);

    List<LinePerCourse> getLinesPerCourse();

    OrderTicket setLinesPerCourse(List<LinePerCourse> linesPerCourse);

    /**
     * The info fields that follow are plain Strings, so any formatting of dates, channels or
     * payment state is the job of whoever sets them.
     */
    Integer getSeatBusy();

    OrderTicket setSeatBusy(Integer seatBusy);

    /**
     * prod is a boxed Boolean and may be null as well as true or false;
     * Boolean.TRUE.equals(getProd()) reads it without unboxing a null.
     */
    Boolean getProd();

    OrderTicket setProd(Boolean prod);

    String getIdPrinter();

    OrderTicket setIdPrinter(String idPrinter);

    String getCustomerOrganizationInfo();

    OrderTicket setCustomerOrganizationInfo(String customerOrganizationInfo);

    String getDeliveryInfo();

    OrderTicket setDeliveryInfo(String deliveryInfo);

    String getDeliveryDueDateInfo();

    OrderTicket setDeliveryDueDateInfo(String deliveryDueDateInfo);

    String getDeliveryChannelInfo();

    OrderTicket setDeliveryChannelInfo(String deliveryChannelInfo);

    String getPaidInfo();

    OrderTicket setPaidInfo(String paidInfo);

    String getTableName();

    OrderTicket setTableName(String tableName);

    String getCode();

    OrderTicket setCode(String code);

    String getNote();

    OrderTicket setNote(String note);

    String getWorkstationName();

    OrderTicket setWorkstationName(String workstationName);

    OrderTicketType getOrderTicketType();

    OrderTicket setOrderTicketType(OrderTicketType orderTicketType);
}
