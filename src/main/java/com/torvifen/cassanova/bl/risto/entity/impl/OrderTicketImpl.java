/*
 * Holds the data for one order ticket: the user, the order lines grouped by course, seat count,
 * production flag, printer id, text for customer, delivery, payment, table, code, note and
 * workstation, and the ticket type. Values arrive either through the fifteen-argument constructor
 * or through fluent setters that store the value and return this. The Parcelable implementation
 * writes the fifteen fields with writeValue, and the Parcel constructor reads them back in the
 * same order. Those two lists must stay aligned whenever a field is added or moved.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.risto.entity.LinePerCourse;
import com.torvifen.cassanova.bl.risto.entity.OrderTicket;
import com.torvifen.cassanova.bl.risto.entity.enumeration.OrderTicketType;
import java.util.List;

/**
 * Implementation of OrderTicket: plain fields, written to a parcel in declaration order.
 */
public class OrderTicketImpl implements OrderTicket {

    /**
     * Delegates to the protected Parcel constructor; newArray returns an array typed as
     * OrderTicket.
     */
    public static final Parcelable.Creator<OrderTicket> CREATOR = new Parcelable.Creator<OrderTicket>() {

        public OrderTicket createFromParcel(Parcel in) {
            return new OrderTicketImpl(in);
        }

        public OrderTicket[] newArray(int size) {
            return (new OrderTicket[size]);
        }

    };

    /**
     * mUser goes through Parcel.writeValue, which accepts only types a Parcel knows, such as
     * Parcelable or Serializable. With any other User implementation, writeToParcel throws a
     * RuntimeException.
     */
    private User mUser;
    /**
     * writeValue writes a List as its size followed by each element through writeValue again, and
     * readValue returns a new ArrayList. Every LinePerCourse must therefore itself be writable by
     * writeValue, and the original list class is not preserved.
     */
    private List<LinePerCourse> mLinesPerCourse;
    private Integer mSeatBusy;
    private Boolean mProd;
    private String mIdPrinter;
    private String mCustomerOrganizationInfo;
    private String mDeliveryInfo;
    private String mDeliveryDueDateInfo;
    private String mDeliveryChannelInfo;
    private String mPaidInfo;
    private String mTableName;
    private String mCode;
    private String mNote;
    private String mWorkstationName;
    /**
     * Enums are Serializable, so writeValue sends the type through its Serializable path, and
     * reading returns the same enum constant.
     */
    private OrderTicketType mOrderTicketType;

    /**
     * Leaves every field null until a setter assigns it.
     */
    public OrderTicketImpl() {
    }

    /**
     * Assigns the arguments in declaration order. Ten of them are Strings, so passing two in
     * swapped positions still compiles and silently stores them under the wrong fields. The list
     * is kept by reference, so later changes the caller makes to it show through
     * getLinesPerCourse.
     */
    public OrderTicketImpl(User user, List<LinePerCourse> linesPerCourse, Integer seatBusy, Boolean prod, String idPrinter, String customerOrganizationInfo, String deliveryInfo, String deliveryDueDateInfo, String deliveryChannelInfo, String paidInfo, String tableName, String code, String note, String workstationName, OrderTicketType orderTicketType) {
        mUser = user;
        mLinesPerCourse = linesPerCourse;
        mSeatBusy = seatBusy;
        mProd = prod;
        mIdPrinter = idPrinter;
        mCustomerOrganizationInfo = customerOrganizationInfo;
        mDeliveryInfo = deliveryInfo;
        mDeliveryDueDateInfo = deliveryDueDateInfo;
        mDeliveryChannelInfo = deliveryChannelInfo;
        mPaidInfo = paidInfo;
        mTableName = tableName;
        mCode = code;
        mNote = note;
        mWorkstationName = workstationName;
        mOrderTicketType = orderTicketType;
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The unchecked warning is suppressed
     * for the List cast, because the element type cannot be checked at runtime.
     */
    @SuppressWarnings("unchecked")
    protected OrderTicketImpl(Parcel in) {
        mUser = (User) in.readValue(OrderTicketImpl.class.getClassLoader());
        mLinesPerCourse = (List<LinePerCourse>) in.readValue(OrderTicketImpl.class.getClassLoader());
        mSeatBusy = (Integer) in.readValue(OrderTicketImpl.class.getClassLoader());
        mProd = (Boolean) in.readValue(OrderTicketImpl.class.getClassLoader());
        mIdPrinter = (String) in.readValue(OrderTicketImpl.class.getClassLoader());
        mCustomerOrganizationInfo = (String) in.readValue(OrderTicketImpl.class.getClassLoader());
        mDeliveryInfo = (String) in.readValue(OrderTicketImpl.class.getClassLoader());
        mDeliveryDueDateInfo = (String) in.readValue(OrderTicketImpl.class.getClassLoader());
        mDeliveryChannelInfo = (String) in.readValue(OrderTicketImpl.class.getClassLoader());
        mPaidInfo = (String) in.readValue(OrderTicketImpl.class.getClassLoader());
        mTableName = (String) in.readValue(OrderTicketImpl.class.getClassLoader());
        mCode = (String) in.readValue(OrderTicketImpl.class.getClassLoader());
        mNote = (String) in.readValue(OrderTicketImpl.class.getClassLoader());
        mWorkstationName = (String) in.readValue(OrderTicketImpl.class.getClassLoader());
        mOrderTicketType = (OrderTicketType) in.readValue(OrderTicketImpl.class.getClassLoader());
    }

    @Override
    public User getUser() {
        return mUser;
    }

    @Override
    public OrderTicket setUser(User user) {
        mUser = user;
        return this;
    }

    @Override
    public List<LinePerCourse> getLinesPerCourse() {
        return mLinesPerCourse;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    @Override
    public OrderTicket setLinesPerCourse(List<LinePerCourse> linesPerCourse) {
        mLinesPerCourse = linesPerCourse;
        return this;
    }

    @Override
    public Integer getSeatBusy() {
        return mSeatBusy;
    }

    @Override
    public OrderTicket setSeatBusy(Integer seatBusy) {
        mSeatBusy = seatBusy;
        return this;
    }

    @Override
    public Boolean getProd() {
        return mProd;
    }

    @Override
    public OrderTicket setProd(Boolean prod) {
        mProd = prod;
        return this;
    }

    @Override
    public String getIdPrinter() {
        return mIdPrinter;
    }

    @Override
    public OrderTicket setIdPrinter(String idPrinter) {
        mIdPrinter = idPrinter;
        return this;
    }

    @Override
    public String getCustomerOrganizationInfo() {
        return mCustomerOrganizationInfo;
    }

    @Override
    public OrderTicket setCustomerOrganizationInfo(String customerOrganizationInfo) {
        mCustomerOrganizationInfo = customerOrganizationInfo;
        return this;
    }

    @Override
    public String getDeliveryInfo() {
        return mDeliveryInfo;
    }

    @Override
    public OrderTicket setDeliveryInfo(String deliveryInfo) {
        mDeliveryInfo = deliveryInfo;
        return this;
    }

    @Override
    public String getDeliveryDueDateInfo() {
        return mDeliveryDueDateInfo;
    }

    @Override
    public OrderTicket setDeliveryDueDateInfo(String deliveryDueDateInfo) {
        mDeliveryDueDateInfo = deliveryDueDateInfo;
        return this;
    }

    @Override
    public String getDeliveryChannelInfo() {
        return mDeliveryChannelInfo;
    }

    @Override
    public OrderTicket setDeliveryChannelInfo(String deliveryChannelInfo) {
        mDeliveryChannelInfo = deliveryChannelInfo;
        return this;
    }

    @Override
    public String getPaidInfo() {
        return mPaidInfo;
    }

    @Override
    public OrderTicket setPaidInfo(String paidInfo) {
        mPaidInfo = paidInfo;
        return this;
    }

    @Override
    public String getTableName() {
        return mTableName;
    }

    @Override
    public OrderTicket setTableName(String tableName) {
        mTableName = tableName;
        return this;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public OrderTicket setCode(String code) {
        mCode = code;
        return this;
    }

    @Override
    public String getNote() {
        return mNote;
    }

    @Override
    public OrderTicket setNote(String note) {
        mNote = note;
        return this;
    }

    @Override
    public String getWorkstationName() {
        return mWorkstationName;
    }

    @Override
    public OrderTicket setWorkstationName(String workstationName) {
        mWorkstationName = workstationName;
        return this;
    }

    @Override
    public OrderTicketType getOrderTicketType() {
        return mOrderTicketType;
    }

    @Override
    public OrderTicket setOrderTicketType(OrderTicketType orderTicketType) {
        mOrderTicketType = orderTicketType;
        return this;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. A null field is written as a typed null and restored as null
     * in the matching field on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mUser);
        dest.writeValue(mLinesPerCourse);
        dest.writeValue(mSeatBusy);
        dest.writeValue(mProd);
        dest.writeValue(mIdPrinter);
        dest.writeValue(mCustomerOrganizationInfo);
        dest.writeValue(mDeliveryInfo);
        dest.writeValue(mDeliveryDueDateInfo);
        dest.writeValue(mDeliveryChannelInfo);
        dest.writeValue(mPaidInfo);
        dest.writeValue(mTableName);
        dest.writeValue(mCode);
        dest.writeValue(mNote);
        dest.writeValue(mWorkstationName);
        dest.writeValue(mOrderTicketType);
    }
}
