/*
 * Rounds currency amounts to a multiple of a configured unit, using the setting's mode.
 */
package app.util5;

import com.torvifen.cassanova.app.db.settings.entity.CurrencyRoundingSettingValue;
import com.torvifen.cassanova.app.db.settings.entity.impl.CurrencyRoundingSettingValueImpl;

import java.math.BigDecimal;
import java.math.RoundingMode;

import settings.CurrencyRoundingMode;

public final class CurrencyRounding {

	/**
	 * A null amount gives zero, and a null or disabled setting returns the amount unchanged.
	 * Otherwise the amount is divided by the unit, rounded to an integer and multiplied back: 1.23
	 * with unit 0.05 gives 24.6, which HALF_UP makes 25 and then 1.25, while DOWN gives 1.20.
	 * Because divide is exact, a zero unit or a non-terminating quotient throws
	 * ArithmeticException.
	 */
	public static BigDecimal round(final BigDecimal amount, final CurrencyRoundingSettingValue currencyRounding) {
		BigDecimal res = amount;
		if (amount == null) {
			return BigDecimal.ZERO;
		} else {
			if (currencyRounding != null && currencyRounding.getEnabled()) {
				final BigDecimal unit = currencyRounding.getValue();
				CurrencyRoundingMode mode = currencyRounding.getMode();
				RoundingMode roundingMode = RoundingMode.HALF_UP;
				// Modes are matched by name; any name other than DOWN or UP falls back to HALF_UP.
				if (mode.toString().equals(RoundingMode.DOWN.toString())) {
					roundingMode = RoundingMode.DOWN;
				} else if (mode.toString().equals(RoundingMode.UP.toString())) {
					roundingMode = RoundingMode.UP;
				}
				res = amount.divide(unit).setScale(0, roundingMode).multiply(unit);
			}
		}
		return res;
	}
	
	public static CurrencyRoundingSettingValueImpl defaultSetting;
}
