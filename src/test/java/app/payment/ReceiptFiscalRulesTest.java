/*
 * Checks ReceiptHelper's rules on plain Bill entities: whether every row is non-fiscal, whether
 * any row is non-fiscal, which rows stay on the fiscal part, and the lottery code, fiscal
 * identifier and split payment checks. The helpers below build each row from a row number, a
 * row-level noFiscalPrint flag that may be null, and an optional tax reached through the row's
 * department. The tests pin down when the row flag wins and when a tax flag decides.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl;
import com.torvifen.cassanova.bl.invoice.entity.impl.InvoiceImpl;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Which rows of a bill go on the fiscal receipt, and the bill's fiscal identifiers.
 */
public class ReceiptFiscalRulesTest {

    /**
     * A null tax leaves the row without a department, so no tax flag can be read from it.
     */
    private static BillItem row(int rowNumber, Boolean noFiscalPrint, Tax tax) {
        BillItem item = new BillItemImpl().setRowNumber(rowNumber).setNoFiscalPrint(noFiscalPrint);
        if (tax != null) {
            item.setDepartment(new DepartmentImpl().setTax(tax));
        }
        return item;
    }

    /**
     * The second argument is stored as noFiscalPrintOnMixedReceipt.
     */
    private static Tax tax(Boolean noFiscalPrint, Boolean onMixedReceipt) {
        return new TaxImpl().setNoFiscalPrint(noFiscalPrint).setNoFiscalPrintOnMixedReceipt(onMixedReceipt);
    }

    /**
     * The rows are copied into a mutable ArrayList, because Arrays.asList alone gives a fixed-size
     * list.
     */
    private static Bill bill(BillItem... items) {
        return new BillImpl().setItems(new ArrayList<>(Arrays.asList(items)));
    }

    @Test
    public void theRowFlagDecidesBeforeTheTaxOfItsDepartment() {
        Tax fiscalTax = tax(false, false);
        // First bill: both rows are flagged true and row 1's fiscal tax is ignored, so the bill is
        // all non-fiscal. Second bill: row 2 has a null flag and falls back to its tax, which is
        // fiscal, so not all rows are non-fiscal.
        assertTrue(ReceiptHelper.allItemsNoFiscal(bill(row(1, true, fiscalTax), row(2, true, null))));
        assertFalse(ReceiptHelper.allItemsNoFiscal(bill(row(1, true, null), row(2, null, fiscalTax))));
        // A row without department (or tax) does not make the bill fiscal.
        assertTrue(ReceiptHelper.allItemsNoFiscal(bill(row(1, null, tax(true, false)), row(2, null, null))));
        // A bill with no rows set counts as all non-fiscal.
        assertTrue(ReceiptHelper.allItemsNoFiscal(new BillImpl()));
    }

    @Test
    public void aMixedReceiptReadsTheTaxsMixedReceiptFlag() {
        // Rows not all non-fiscal: the tax's noFiscalPrintOnMixedReceipt decides.
        Tax mixedOnly = tax(false, true);
        // Row 2 is flagged fiscal, so the receipt is mixed. Row 1's tax has only the mixed-receipt
        // flag set, which makes the result true. With only the plain flag set, as on the next
        // line, the result is false.
        assertTrue(ReceiptHelper.hasNoFiscalPrintItems(bill(row(1, null, mixedOnly), row(2, false, null))));
        assertFalse(ReceiptHelper.hasNoFiscalPrintItems(bill(row(1, null, tax(true, false)), row(2, false, null))));
        // Every row non-fiscal: the tax's noFiscalPrint decides.
        assertTrue(ReceiptHelper.hasNoFiscalPrintItems(bill(row(1, null, tax(true, false)))));
        // A false row flag makes the row fiscal even though both tax flags are true.
        assertFalse(ReceiptHelper.hasNoFiscalPrintItems(bill(row(1, false, tax(true, true)))));
    }

    @Test
    public void theFiscalPartKeepsOnlyRowsMarkedFiscal() {
        // Rows 1 and 4 are flagged false. Row 2 has a null flag and a fiscal tax, and row 3 is
        // flagged true.
        List<BillItem> rows = Arrays.asList(row(1, false, null), row(2, null, tax(false, false)), row(3, true, null), row(4, false, null));
        List<BillItem> fiscal = ReceiptHelper.filterFiscalItems(rows);
        // Only rows with an explicit false flag are kept, in input order. Row 2 is dropped even
        // though its tax is fiscal.
        assertEquals(2, fiscal.size());
        assertEquals(Integer.valueOf(1), fiscal.get(0).getRowNumber());
        assertEquals(Integer.valueOf(4), fiscal.get(1).getRowNumber());
    }

    @Test
    public void lotteryCodeFiscalIdentifierAndSplitPayment() {
        // Surrounding spaces do not count against the code: a padded ABCD1234 passes, while the
        // seven-character ABCD123 fails, and so does a bill with no code.
        assertTrue(ReceiptHelper.hasValidLotteryCode(new BillImpl().setLotteryCode(" ABCD1234 ")));
        assertFalse(ReceiptHelper.hasValidLotteryCode(new BillImpl().setLotteryCode("ABCD123")));
        assertFalse(ReceiptHelper.hasValidLotteryCode(new BillImpl()));
        // A tax code alone is enough, while a VAT number of only blank space does not count.
        assertTrue(ReceiptHelper.hasFiscalIdentifier(new BillImpl().setTaxCode("RSSMRA80A01H501U")));
        assertFalse(ReceiptHelper.hasFiscalIdentifier(new BillImpl().setVatNumber(" ")));
        // The bill's own flag wins over its invoice's, even when false.
        assertTrue(ReceiptHelper.isSplitPayment(new BillImpl().setInvoice(new InvoiceImpl().setSplitPayment(true))));
        assertFalse(ReceiptHelper.isSplitPayment(new BillImpl().setSplitPayment(false).setInvoice(new InvoiceImpl().setSplitPayment(true))));
    }
}
