/*
 * Checks that CurrencyRounding.round moves an amount to a multiple of the setting's unit in the
 * setting's mode. It also checks that the amount is left alone without an enabled setting, and
 * that round fails when the unit cannot divide the amount exactly.
 */
package app.util5;

import static org.junit.Assert.assertEquals;

import com.torvifen.cassanova.app.db.settings.entity.impl.CurrencyRoundingSettingValueImpl;

import java.math.BigDecimal;

import org.junit.Test;

import settings.CurrencyRoundingMode;

public class CurrencyRoundingTest {

    private static CurrencyRoundingSettingValueImpl setting(String unit, CurrencyRoundingMode mode) {
        // The first argument is the enabled flag, which the second test turns off.
        return new CurrencyRoundingSettingValueImpl(true, new BigDecimal(unit), mode);
    }

    @Test
    public void roundsTotalsToTheUnitInTheSettingsDirection() {
        BigDecimal total = new BigDecimal("1.23");
        // Counted in units of 0.05, 1.23 is 24.6, so HALF_UP gives 25 units (1.25) and DOWN gives
        // 24 (1.20). 1.21 is 24.2 units, and UP gives 25. 10.149 is 101.49 tenths, so HALF_UP
        // gives 10.10, not 10.15. -1.23 is -24.6 units, which goes to -25 (-1.25). compareTo
        // ignores scale.
        assertEquals(0, new BigDecimal("1.25").compareTo(CurrencyRounding.round(total, setting("0.05", CurrencyRoundingMode.HALF_UP))));
        assertEquals(0, new BigDecimal("1.20").compareTo(CurrencyRounding.round(total, setting("0.05", CurrencyRoundingMode.DOWN))));
        assertEquals(0, new BigDecimal("1.25").compareTo(CurrencyRounding.round(new BigDecimal("1.21"), setting("0.05", CurrencyRoundingMode.UP))));
        assertEquals(0, new BigDecimal("10.10").compareTo(CurrencyRounding.round(new BigDecimal("10.149"), setting("0.10", CurrencyRoundingMode.HALF_UP))));
        assertEquals(0, new BigDecimal("-1.25").compareTo(CurrencyRounding.round(new BigDecimal("-1.23"), setting("0.05", CurrencyRoundingMode.HALF_UP))));
    }

    @Test
    public void withoutAnEnabledSettingTheAmountStays() {
        BigDecimal total = new BigDecimal("1.23");
        assertEquals(total, CurrencyRounding.round(total, null));
        CurrencyRoundingSettingValueImpl disabled = setting("0.05", CurrencyRoundingMode.HALF_UP).setEnabled(false);
        assertEquals(total, CurrencyRounding.round(total, disabled));
        // A null amount must come back equal to BigDecimal.ZERO, and equals also compares scale,
        // so the result must have scale 0.
        assertEquals(BigDecimal.ZERO, CurrencyRounding.round(null, setting("0.05", CurrencyRoundingMode.HALF_UP)));
    }

    @Test(expected = ArithmeticException.class)
    public void aUnitThatDoesNotDivideExactlyFails() {
        // 1 / 0.03 has no exact decimal quotient, and the test expects an ArithmeticException.
        CurrencyRounding.round(new BigDecimal("1"), setting("0.03", CurrencyRoundingMode.HALF_UP));
    }
}
