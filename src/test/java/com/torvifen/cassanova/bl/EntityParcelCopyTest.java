/*
 * Copies entities through BillUtils.copyParcelable under Robolectric, which provides the Android
 * Parcel, and checks that fields and nested entities survive the copy. The two cases are a bill
 * line with its print and payment state and its original department, and a reservation with a list
 * of tables.
 */
package com.torvifen.cassanova.bl;

import static org.junit.Assert.assertEquals;

import app.support.BillUtils;

import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.reservation.entity.Reservation;
import com.torvifen.cassanova.bl.reservation.entity.ReservationTable;
import com.torvifen.cassanova.bl.reservation.entity.enumeration.ReservationStatus;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationTableImpl;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entities copied through a parcel (BillUtils.copyParcelable, as the bill machine and the credit note copy them). */
@RunWith(RobolectricTestRunner.class)
public class EntityParcelCopyTest {

    @Test
    public void billLineCopyKeepsPrintPaymentAndOriginalDepartment() {
        DepartmentImpl food = new DepartmentImpl().setSalable(true);
        food.setId("dep-food");
        DepartmentImpl takeAway = new DepartmentImpl();
        takeAway.setId("dep-takeaway");
        BillItemImpl line = new BillItemImpl().setPrinted(true).setOrderItemPaidQuantity(2);
        // The two departments differ, so a copy that filled the original department from the
        // current one would show dep-takeaway.
        line.setDepartment(takeAway).setOriginalDepartment(food);

        // copyParcelable returns a general type, hence the cast. BillUtils is a Kotlin object,
        // reached from Java through INSTANCE.
        BillItem copy = (BillItem) BillUtils.INSTANCE.copyParcelable(line);

        assertEquals(Boolean.TRUE, copy.getPrinted());
        assertEquals(Integer.valueOf(2), copy.getOrderItemPaidQuantity());
        assertEquals("dep-food", copy.getOriginalDepartment().getId());
        // The nested department arrives with its own fields, not only its id.
        assertEquals(Boolean.TRUE, copy.getOriginalDepartment().getSalable());
    }

    @Test
    public void reservationWithTablesCopiesItsStatus() {
        ReservationImpl reservation = new ReservationImpl().setStatus(ReservationStatus.COMPLETED);
        reservation.setId("res-1");
        // The type witness makes the list a List<ReservationTable>, the element type the setter
        // takes.
        reservation.setReservationTables(Collections.<ReservationTable>singletonList(new ReservationTableImpl().setId("tab-1")));

        Reservation copy = (Reservation) BillUtils.INSTANCE.copyParcelable(reservation);

        assertEquals("res-1", copy.getId());
        assertEquals(ReservationStatus.COMPLETED, copy.getStatus());
    }
}
