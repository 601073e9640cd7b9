/*
 * Pairs a course number with the order ticket lines that belong to it, through chained setters
 * that return this. The list is held by reference, never copied, so a caller that changes it
 * afterwards changes this object too. Parceling writes the course and then the list, and the
 * Parcel constructor reads them back in that order.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.risto.entity.LinePerCourse;
import com.torvifen.cassanova.bl.risto.entity.OrderTicketLine;
import java.util.List;

/**
 * Implementation of LinePerCourse: plain fields, written to a parcel in declaration order.
 */
public class LinePerCourseImpl implements LinePerCourse {

    public static final Parcelable.Creator<LinePerCourse> CREATOR = new Parcelable.Creator<LinePerCourse>() {

        public LinePerCourse createFromParcel(Parcel in) {
            return new LinePerCourseImpl(in);
        }

        public LinePerCourse[] newArray(int size) {
            return (new LinePerCourse[size]);
        }

    };

    private Integer mCourse;
    private List<OrderTicketLine> mOrderTicketLineList;

    public LinePerCourseImpl() {
    }

    public LinePerCourseImpl(Integer course, List<OrderTicketLine> orderTicketLineList) {
        mCourse = course;
        mOrderTicketLineList = orderTicketLineList;
    }

    @SuppressWarnings("unchecked")
    protected LinePerCourseImpl(Parcel in) {
        mCourse = (Integer) in.readValue(LinePerCourseImpl.class.getClassLoader());
        // writeValue sends a List element by element and readValue rebuilds it as a new list, so
        // each OrderTicketLine must itself be a value Parcel can write; the cast is unchecked
        // because the element type is not kept.
        mOrderTicketLineList = (List<OrderTicketLine>) in.readValue(LinePerCourseImpl.class.getClassLoader());
    }

    @Override
    public Integer getCourse() {
        return mCourse;
    }

    @Override
    public LinePerCourse setCourse(Integer course) {
        mCourse = course;
        return this;
    }

    @Override
    public List<OrderTicketLine> getOrderTicketLineList() {
        return mOrderTicketLineList;
    }

    @Override
    public LinePerCourse setOrderTicketLineList(List<OrderTicketLine> orderTicketLineList) {
        mOrderTicketLineList = orderTicketLineList;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mCourse);
        dest.writeValue(mOrderTicketLineList);
    }
}
