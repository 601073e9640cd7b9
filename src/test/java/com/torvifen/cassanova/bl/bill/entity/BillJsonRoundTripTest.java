/*
 * Serializes a bill with two rows and a cash payment through the shared JSONSerializer and reads
 * it back as a BillImpl. It checks that the bill read back keeps its types, amounts, flags, row
 * order and department.
 */
package com.torvifen.cassanova.bl.bill.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import billing.BillType;
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl;
import java.math.BigDecimal;
import payment.PaymentType;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.JSONSerializer;
import org.junit.Test;

/**
 * A bill goes to and from the server as JSON (sync): its rows and payments come back as the
 * entities the bill machine reads, with their amounts, flags and department.
 */
public class BillJsonRoundTripTest {

    @Test
    public void billWithRowsAndPaymentsSurvivesTheSyncJson() throws Exception {
        // The figures agree: 2 × 3.50 − 1.20 refunded = 5.80, the amount of the bill, and 10.00
        // paid in cash leaves 4.20 in change. The test checks only that these values come back.
        BillItem sold = new BillItemImpl().setRowNumber(1).setQuantity(new BigDecimal("2"))
                .setPrice(new BigDecimal("3.50")).setRefund(false).setSubtotal(false);
        // The cast is needed because setId does not return a Department.
        sold.setDepartment((Department) new DepartmentImpl().setId("dep-1"));
        BillItem refunded = new BillItemImpl().setRowNumber(2).setQuantity(BigDecimal.ONE)
                .setPrice(new BigDecimal("1.20")).setRefund(true).setSubtotal(false);
        List<BillItem> items = new ArrayList<>();
        items.add(sold);
        items.add(refunded);
        List<Payment> payments = new ArrayList<>();
        payments.add(new PaymentImpl().setPaymentType(PaymentType.CASH)
                .setAmount(new BigDecimal("10.00")).setChange(new BigDecimal("4.20")).setId("pay-1"));
        Bill bill = new BillImpl().setBillType(BillType.RECEIPT).setAmount(new BigDecimal("5.80"))
                .setDate(new Date(1_700_000_000_000L)).setItems(items).setPayments(payments).setId("bill-1");

        JSONSerializer serializer = JSONSerializer.getInstance();
        // getJSON returns Object, and fromJSON takes that same value along with the concrete class
        // to build.
        Object json = serializer.getJSON(bill);
        Bill back = serializer.fromJSON(json, BillImpl.class);

        assertEquals("bill-1", back.getId());
        assertEquals(BillType.RECEIPT, back.getBillType());
        // compareTo ignores scale, so the amount passes whether it comes back as 5.8 or 5.80;
        // equals would fail on 5.8.
        assertEquals(0, new BigDecimal("5.80").compareTo(back.getAmount()));
        assertEquals(1_700_000_000_000L, back.getDate().getTime());
        assertEquals(2, back.getItems().size());
        // The rows come back as the concrete entity class.
        assertTrue(back.getItems().get(0) instanceof BillItemImpl);
        // The second row keeps row number 2, so the order of the list survives.
        assertEquals(Integer.valueOf(2), back.getItems().get(1).getRowNumber());
        assertTrue(back.getItems().get(1).getRefund());
        assertEquals(0, new BigDecimal("3.50").compareTo(back.getItems().get(0).getPrice()));
        assertEquals("dep-1", back.getItems().get(0).getDepartment().getId());
        Payment paid = back.getPayments().get(0);
        assertEquals(PaymentType.CASH, paid.getPaymentType());
        // The payment type and the change survive inside the payment list.
        assertEquals(0, new BigDecimal("4.20").compareTo(paid.getChange()));
    }
}
