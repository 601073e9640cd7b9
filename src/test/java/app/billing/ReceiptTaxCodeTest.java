// it compiles against sources.txt already, javac-checked 12:22; the emit click runs it through app.callbacks.UiCallbackHandler kind 2)
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl;
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel;
import com.torvifen.cassanova.lite.viewmodel.TaxCodeResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The receipt screen's emit: the codes typed in the receipt model go onto the bill only when the tax code, if
 * any, has 16 characters (DeleteClickListener kind 0, which BillPaymentsReceiptFragment's emit click runs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiptTaxCodeTest {
    private BillPaymentsReceiptViewModel viewModel;

    @Before
    public void setUp() {
        viewModel = new BillPaymentsReceiptViewModel((Application) ApplicationProvider.getApplicationContext());
    }

    private Object emit(String lotteryCode, String taxCode, BillImpl bill) {
        viewModel.getReceiptSubject().onNext(new BillPaymentsReceiptModel(lotteryCode, taxCode));
        return new DeleteClickListener(viewModel, bill, 0).call();
    }

    @Test
    public void aSixteenCharacterTaxCodeAndTheLotteryCodeGoOntoTheBill() {
        BillImpl bill = new BillImpl();
        assertEquals(new TaxCodeResult.Success(bill), emit("ABCD1234", "RSSMRA80A01H501U", bill));
        assertEquals("RSSMRA80A01H501U", bill.getTaxCode());
        assertEquals("ABCD1234", bill.getLotteryCode());
    }

    @Test
    public void aTaxCodeOfAnotherLengthIsRefusedAndLeavesTheBillAsItWas() {
        BillImpl bill = new BillImpl();
        assertEquals(TaxCodeResult.InvalidTaxCode.INSTANCE, emit("ABCD1234", "RSSMRA80A01H501", bill));
        assertNull(bill.getTaxCode());
        assertNull(bill.getLotteryCode());
    }

    @Test
    public void withoutATaxCodeTheLotteryCodeStillGoesOntoTheBill() {
        BillImpl bill = new BillImpl();
        assertEquals(new TaxCodeResult.Success(bill), emit("ABCD1234", null, bill));
        assertNull(bill.getTaxCode());
        assertEquals("ABCD1234", bill.getLotteryCode());
    }
}
