/*
 * Builds rows with BillItemImpl and checks the static BillingUtils and BillCalculator methods at
 * two decimals. Each test derives its expected amounts by hand from the row prices, variations and
 * tax rates.
 */
package app.bill.totals;

import static org.junit.Assert.assertEquals;

import com.torvifen.cassanova.app.bl.billutils.entity.BillSumUp;
import com.torvifen.cassanova.app.bl.billutils.entity.TaxSumUp;
import com.torvifen.cassanova.app.bl.billutils.entity.TmpAmountData;
import com.torvifen.cassanova.app.bl.billutils.entity.impl.TaxTmpAmountDataImpl;
import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The bill rules the selling screens rest on: row and bill totals, discounts and surcharges on a
 * row and on a subtotal, rounding, the order of the rows, and the tax summary.
 */
public class BillRulesTest {

    /**
     * The rates are built from strings, so 22 and 10 are exact BigDecimals.
     */
    private static final Department VAT22 = department("d22", "t22", "22");
    private static final Department VAT10 = department("d10", "t10", "10");

    private static Department department(String id, String taxId, String rate) {
        Tax tax = new TaxImpl().setRate(new BigDecimal(rate));
        tax.setId(taxId);
        Department department = new DepartmentImpl().setTax(tax);
        department.setId(id);
        return department;
    }

    private static BillItem row(int rowNumber, String price, String quantity, Department department) {
        return new BillItemImpl().setRowNumber(rowNumber).setPrice(new BigDecimal(price)).setQuantity(new BigDecimal(quantity))
                .setSubtotal(false).setRefund(false).setMenu(false).setComposition(false).setDepartment(department);
    }

    /**
     * A subtotal row has no price, quantity or department; what it adds comes from its variation
     * applied to the rows before it.
     */
    private static BillItem subtotal(int rowNumber) {
        return new BillItemImpl().setRowNumber(rowNumber).setSubtotal(true).setRefund(false).setMenu(false).setComposition(false);
    }

    private static List<BillItem> rows(BillItem... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        // setScale(2) without a rounding mode throws ArithmeticException when actual has nonzero
        // digits past the cents, so such a result fails rather than being rounded away.
        assertEquals(expected, actual.setScale(2).toPlainString());
    }

    @Test
    public void theTotalAddsTheRowsAndTakesRefundsOff() {
        // 10 × 1 + 2.50 × 2 = 15.00, and the refunded 3.00 is taken off, leaving 12.00.
        List<BillItem> items = rows(row(1, "10", "1", VAT22), row(2, "2.50", "2", VAT22), row(3, "3", "1", VAT22).setRefund(true));
        assertAmount("12.00", BillingUtils.getItemsTotal(items));
        // A price is rounded half up before it is multiplied.
        assertAmount("2.02", BillCalculator.getItemBaseAmount(row(1, "1.005", "2", VAT22), 2));
    }

    @Test
    public void rowDiscountsAndSurcharges() {
        // A positive variation is a discount, a negative one a surcharge; a percentage applies to the row.
        assertAmount("8.50", BillCalculator.getItemNetAmount(row(1, "10", "1", VAT22).setVariation(new BigDecimal("1.50")), 2));
        // A variation of -2 adds 2.00: 10.00 + 2.00 = 12.00.
        assertAmount("12.00", BillCalculator.getItemNetAmount(row(1, "10", "1", VAT22).setVariation(new BigDecimal("-2")), 2));
        // 15% of 19.99 is 2.9985, and 19.99 - 2.9985 = 16.9915, which is 16.99 at two decimals.
        assertAmount("16.99", BillCalculator.getItemNetAmount(row(1, "19.99", "1", VAT22).setPercentageVariation(new BigDecimal("15")), 2));
    }

    @Test
    public void aSubtotalDiscountsTheRowsBeforeIt() {
        // As row 3, it falls between rows 2 and 4, so its 1.50 comes off the first two rows only.
        BillItem sub = subtotal(3).setVariation(new BigDecimal("1.50"));
        // (10.00 + 5.00 - 1.50) + 3.00
        assertAmount("16.50", BillingUtils.getItemsTotal(rows(row(1, "10", "1", VAT22), row(2, "5", "1", VAT22), sub, row(4, "3", "1", VAT22))));
    }

    @Test
    public void rowsCountInTheirRowNumberOrder() {
        // Given out of order, the 10% subtotal (row 2) still covers only row 1: (10.00 - 1.00) + 3.00.
        List<BillItem> items = rows(row(3, "3", "1", VAT22), row(1, "10", "1", VAT22), subtotal(2).setPercentageVariation(new BigDecimal("10")));
        // The list arrives as rows 3, 1, 2 and is not sorted first, so getItemsTotal itself must
        // follow the row numbers.
        assertAmount("12.00", BillingUtils.getItemsTotal(items));
        // sortItems reorders the list in place by ascending row number.
        BillingUtils.sortItems(items);
        assertEquals(Integer.valueOf(1), items.get(0).getRowNumber());
        assertEquals(Integer.valueOf(3), items.get(2).getRowNumber());
    }

    @Test
    public void taxIsTakenOutOfTheGrossAndSumsUpPerRate() {
        // 10.00 / 1.22 = 8.1967…, which is 8.20 at two decimals, and 8.20 + 1.80 = 10.00.
        assertAmount("8.20", BillCalculator.getNetOfTax(new BigDecimal("10.00"), new BigDecimal("22"), 2));
        assertAmount("1.80", BillCalculator.getTaxAmount(new BigDecimal("10.00"), new BigDecimal("22"), 2));
        // 11.00 at 10% and 12.20 at 22% are each 10.00 net.
        Bill bill = new BillImpl().setItems(rows(row(1, "11", "1", VAT10), row(2, "12.20", "1", VAT22)));
        BillSumUp sumUp = BillCalculator.sumUp(null, bill, 2, false);
        List<TaxSumUp> taxes = sumUp.getTaxesSumUp();
        assertEquals(2, taxes.size());
        // Highest rate first, labelled A, B, ...
        assertEquals("A", taxes.get(0).getLabel());
        // Label A is the 22% rate: 12.20 / 1.22 = 10.00 net.
        assertAmount("12.20", taxes.get(0).getGrossAmount());
        assertAmount("10.00", taxes.get(0).getNetAmount());
        // For the 10% rate, 11.00 - 10.00 = 1.00 of tax.
        assertAmount("1.00", taxes.get(1).getTaxAmount());
        // Net 10.00 + 10.00 = 20.00; gross 11.00 + 12.20 = 23.20.
        assertAmount("20.00", sumUp.getNetTotal());
        assertAmount("23.20", sumUp.getTotal());
    }

    @Test
    public void aDiscountIsSpreadToTheCentOverTheRates() {
        List<TmpAmountData> shares = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            shares.add(new TaxTmpAmountDataImpl(new BigDecimal("10.00")));
        }
        // 1.00 over three equal shares is 0.333… each; the first share takes 0.34 and the second
        // 0.33, so the shares can add back up to exactly 1.00.
        BillCalculator.distributeAmount(2, new BigDecimal("1.00"), shares);
        assertAmount("0.34", shares.get(0).getDistributed());
        assertAmount("0.33", shares.get(1).getDistributed());
        // The first share's amount is lowered by what it took: 10.00 - 0.34 = 9.66.
        assertAmount("9.66", shares.get(0).getAmount());
    }
}
