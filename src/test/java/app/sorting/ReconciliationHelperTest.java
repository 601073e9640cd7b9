/*
 * Drives ReconciliationHelper.accumulateAmounts once with a receipts sum-up and a credit-note
 * sum-up. It checks where each amount lands: on the closure, on its single tax line, and in that
 * line's per-department and per-payment entries. Small helpers build the fixtures: set zeroes an
 * amount through its setter, sumUp wraps one tax line into a bill sum-up, and payment makes a
 * payment whose whole amount goes to one department.
 */
package app.sorting;

import static org.junit.Assert.assertEquals;

import com.torvifen.cassanova.app.bl.billutils.entity.BillSumUp;
import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp;
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp;
import com.torvifen.cassanova.app.bl.billutils.entity.impl.BillSumUpImpl;
import com.torvifen.cassanova.app.bl.billutils.entity.impl.DepartmentSumpUpImpl;
import com.torvifen.cassanova.app.bl.billutils.entity.impl.PaymentSumpUpImpl;
import com.torvifen.cassanova.app.bl.billutils.entity.impl.TaxSumUpImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

import payment.PaymentType;

/** The daily closure's totals (RT 10 printer): receipts split into cash and electronic per closure, tax and department; credit notes as absolute values. */
public class ReconciliationHelperTest {

    @Test
    public void receiptsSplitByPaymentAndCreditNotesCountAsAbsoluteAmounts() {
        TaxImpl tax = new TaxImpl();
        tax.setId("t22");
        DepartmentImpl bar = new DepartmentImpl();
        bar.setId("bar");
        ReconciliationImpl closure = new ReconciliationImpl();
        // Each original amount starts at zero, so every figure asserted below comes from this one
        // call.
        for (String field : new String[] {"Receipts", "Cash", "Electronic", "NotCashed", "DiscountOnPayment", "Tickets", "DeferredReceipts", "CreditNotes"}) {
            set(closure, "setOriginal" + field + "Amount");
        }
        ReconciliationTaxImpl taxLine = new ReconciliationTaxImpl();
        taxLine.setTax(tax);
        for (String field : new String[] {"Receipts", "Cash", "Electronic", "NotCashed", "DiscountOnPayment", "Tickets", "DeferredReceipts", "CreditNotes"}) {
            set(taxLine, "setOriginal" + field + "Amount");
        }
        // Empty mutable lists: the helper adds the department and payment entries into them, as
        // the later assertions on their contents show.
        taxLine.setReconciliationTaxDepartments(new LinkedList<>());
        taxLine.setReconciliationTaxPayments(new ArrayList<>());
        List<ReconciliationTax> taxes = new ArrayList<>();
        taxes.add(taxLine);
        closure.setReconciliationTaxes(taxes);

        // Receipts: a gross of 30.00 on tax t22, all for bar, paid 10.00 in cash and 20.00 by
        // credit card.
        BillSumUp receipts = sumUp(tax, "30.00", new DepartmentSumpUpImpl(bar, new BigDecimal("30.00"), null, null),
                payment(PaymentType.CASH, "10.00", bar), payment(PaymentType.CREDITCARD, "20.00", bar));
        // Credit notes: a negative gross of -5.00 for bar, with no payments.
        BillSumUp creditNotes = sumUp(tax, "-5.00", new DepartmentSumpUpImpl(bar, new BigDecimal("-5.00"), null, null));

        // The receipts go in the third argument and the credit notes in the fifth; the closure and
        // its tax line are updated in place.
        ReconciliationHelper.INSTANCE.accumulateAmounts(closure, null, receipts, null, creditNotes, null, null, null, true);

        assertEquals(new BigDecimal("30.00"), closure.getOriginalReceiptsAmount());
        assertEquals(new BigDecimal("10.00"), closure.getOriginalCashAmount());
        // The credit-card payment counts as electronic, so 30.00 splits into 10.00 cash and 20.00
        // electronic.
        assertEquals(new BigDecimal("20.00"), closure.getOriginalElectronicAmount());
        // The -5.00 of credit notes is stored as 5.00.
        assertEquals(new BigDecimal("5.00"), closure.getOriginalCreditNotesAmount());
        assertEquals(new BigDecimal("10.00"), taxLine.getOriginalCashAmount());
        // The tax line started with no departments, so this entry for bar is created from the
        // sum-ups.
        assertEquals("bar", taxLine.getReconciliationTaxDepartments().get(0).getIdDepartment());
        assertEquals(new BigDecimal("10.00"), taxLine.getReconciliationTaxDepartments().get(0).getOriginalCashAmount());
        assertEquals(new BigDecimal("5.00"), taxLine.getReconciliationTaxDepartments().get(0).getOriginalCreditNotesAmount());
        // There is one payment entry for each payment of the receipts, and index 1 holds the 20.00
        // credit-card payment.
        assertEquals(2, taxLine.getReconciliationTaxPayments().size());
        assertEquals(new BigDecimal("20.00"), taxLine.getReconciliationTaxPayments().get(1).getOriginalReceiptsAmount());
    }

    /**
     * Builds a bill sum-up with a single tax line that carries the department and payments; the
     * varargs may be empty, as for credit notes.
     */
    private static BillSumUp sumUp(TaxImpl tax, String gross, DepartmentSumpUp department, PaymentSumpUp... payments) {
        TaxSumUpImpl line = new TaxSumUpImpl();
        line.setTax(tax);
        line.setGrossAmount(new BigDecimal(gross));
        line.setDepartments(List.of(department));
        line.setPayments(List.of(payments));
        BillSumUpImpl sumUp = new BillSumUpImpl();
        sumUp.setTaxesSumUp(List.of(line));
        return sumUp;
    }

    /**
     * The whole amount is given to one department, so the department and payment totals agree.
     */
    private static PaymentSumpUp payment(PaymentType type, String amount, DepartmentImpl department) {
        PaymentSumpUpImpl payment = new PaymentSumpUpImpl();
        payment.setPayment(new PaymentImpl().setPaymentType(type));
        payment.setTotalAmount(new BigDecimal(amount));
        payment.setDepartments(List.of(new DepartmentSumpUpImpl(department, new BigDecimal(amount), null, null)));
        return payment;
    }

    /**
     * Calls a BigDecimal setter by name with zero; a missing setter fails the test with its name
     * in the error.
     */
    private static void set(Object target, String setter) {
        try {
            target.getClass().getMethod(setter, BigDecimal.class).invoke(target, BigDecimal.ZERO);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(setter, e);
        }
    }
}
