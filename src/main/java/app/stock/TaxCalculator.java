/*
 * Re-prices a tax-inclusive amount: it divides out the destination rate to a net value at four
 * decimals, then adds the origin rate and rounds half-down to two decimals.
 */
package app.stock;

import com.torvifen.cassanova.bl.items.entity.Tax;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class TaxCalculator {
    public static BigDecimal convertAmountTax(BigDecimal amount, Tax taxOrigin, Tax taxDestiny) {
        if (amount == null) return null;
        // Zero or equal rates return the amount unscaled. For example, 121 with destination 21 and
        // origin 10 gives 121 / 1.21 = 100.0000, then 110.00.
        if (amount.compareTo(BigDecimal.ZERO) == 0 || taxOrigin.getRate().compareTo(taxDestiny.getRate()) == 0)
            return amount;

        // net = (total * 100) / (100 + taxDestiny)
        BigDecimal nfactor = new BigDecimal(100);
        BigDecimal amountNet = (amount).divide((BigDecimal.ONE).add(taxDestiny.getRate().divide(nfactor, 4, RoundingMode.HALF_DOWN)), 4, RoundingMode.HALF_DOWN);
        // gross = (net * (100 + taxOrigin)) / 100
        return amountNet.add(amountNet.multiply((taxOrigin.getRate().divide(nfactor, 4, RoundingMode.HALF_DOWN)))).setScale(2, RoundingMode.HALF_DOWN);
    }
}
