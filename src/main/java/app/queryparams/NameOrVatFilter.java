package app.queryparams;

/**
 * A LIKE pattern on a supplier's name and one on its VAT number; either may be null.
 */
public final class NameOrVatFilter {
    public String name;
    public String vatNumber;
}
