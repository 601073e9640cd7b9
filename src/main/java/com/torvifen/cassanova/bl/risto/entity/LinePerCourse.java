package com.torvifen.cassanova.bl.risto.entity;

import android.os.Parcelable;
import java.util.List;

/**
 * The lines of an order ticket that belong to one course (a null course takes any line).
 */
public interface LinePerCourse extends Parcelable {

    Integer getCourse();

    LinePerCourse setCourse(Integer course);

    List<OrderTicketLine> getOrderTicketLineList();

    LinePerCourse setOrderTicketLineList(List<OrderTicketLine> orderTicketLineList);
}
