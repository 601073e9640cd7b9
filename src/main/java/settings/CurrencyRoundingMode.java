package settings;

/**
 * How the currency rounding setting rounds a total to a multiple of its unit. CurrencyRounding
 * matches the constants to java.math.RoundingMode by name: DOWN and UP by their own name, any
 * other constant rounds half up.
 */
public enum CurrencyRoundingMode {
    DOWN, UP, HALF_UP
}
