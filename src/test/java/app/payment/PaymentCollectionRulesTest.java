/*
 * Checks the Kotlin top-level functions in PaymentUtilsKt that classify a Payment as collected, to
 * be collected, uncollected goods or services, or cash, and that build the key payments are merged
 * by. No database or Android runtime is involved, and payments are plain PaymentImpl objects built
 * with chained setters. For the CUSTOM payments tested, the result follows the attached custom
 * payment's CollectableType. For the other types tested, PaymentType alone decides.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvifen.cassanova.bl.payment.entity.CollectableType;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentImpl;
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl;

import org.junit.Test;

import payment.PaymentType;

/**
 * How a payment counts on the receipt: collected now, to be collected, or an uncollected voucher
 * for goods or services; and the key payments are merged by.
 */
public class PaymentCollectionRulesTest {

    /**
     * Every payment built here has type CUSTOM and custom payment id cp1. A null type leaves the
     * custom payment itself null rather than giving it a null collectable type.
     */
    private static Payment custom(CollectableType type) {
        return new PaymentImpl().setPaymentType(PaymentType.CUSTOM).setIdCustomPayment("cp1")
                .setCustomPayment(type == null ? null : new CustomPaymentImpl().setCollectableType(type));
    }

    @Test
    public void aCustomPaymentIsCollectedOrToBeCollectedByItsCollectableType() {
        // COLLECTED counts as collected and not as to be collected. The uncollected kinds count as
        // to be collected and also flag goods or services.
        assertTrue(PaymentUtilsKt.isCollected(custom(CollectableType.COLLECTED)));
        assertFalse(PaymentUtilsKt.isToBeCollected(custom(CollectableType.COLLECTED)));
        assertTrue(PaymentUtilsKt.isToBeCollected(custom(CollectableType.UNCOLLECTED_GOODS)));
        assertTrue(PaymentUtilsKt.isUncollectedGoods(custom(CollectableType.UNCOLLECTED_GOODS)));
        assertTrue(PaymentUtilsKt.isUncollectedServices(custom(CollectableType.UNCOLLECTED_SERVICES)));
        // Without its custom payment it is to be collected, never collected.
        assertFalse(PaymentUtilsKt.isCollected(custom(null)));
        assertTrue(PaymentUtilsKt.isToBeCollected(custom(null)));
    }

    @Test
    public void fixedTypes() {
        // These payments have no custom payment attached, so PaymentType alone is classified.
        Payment card = new PaymentImpl().setPaymentType(PaymentType.CREDITCARD);
        Payment voucher = new PaymentImpl().setPaymentType(PaymentType.VOUCHER);
        Payment cash = new PaymentImpl().setPaymentType(PaymentType.CASH);
        assertTrue(PaymentUtilsKt.isCollected(card));
        assertTrue(PaymentUtilsKt.isToBeCollected(voucher));
        // VOUCHER counts as an uncollected service, and VOUCHER_GOODS as uncollected goods.
        assertTrue(PaymentUtilsKt.isUncollectedServices(voucher));
        assertTrue(PaymentUtilsKt.isUncollectedGoods(new PaymentImpl().setPaymentType(PaymentType.VOUCHER_GOODS)));
        // Cash is neither collected (electronically) nor to be collected.
        assertFalse(PaymentUtilsKt.isCollected(cash));
        assertFalse(PaymentUtilsKt.isToBeCollected(cash));
        assertTrue(PaymentUtilsKt.isCashOrBankCheck(cash));
    }

    @Test
    public void paymentsAreMergedByTypeAndCustomPayment() {
        // Worked: the type name CUSTOM followed by the id cp1 gives "CUSTOMcp1", while a CASH
        // payment with no custom id gives just "CASH". Two CUSTOM payments therefore share a key
        // only when their ids match.
        assertEquals("CUSTOMcp1", PaymentUtilsKt.getKey(custom(CollectableType.COLLECTED)));
        assertEquals("CASH", PaymentUtilsKt.getKey(new PaymentImpl().setPaymentType(PaymentType.CASH)));
    }
}
