package app.builtins;

import app.bill.filter.IdKeys;

/**
 * Id filter of the quotation reader and writer: ids holds a String[]; an empty array matches no
 * row, null adds no condition.
 */
public final class IdFilter implements IdKeys {

    public Object ids;
}
