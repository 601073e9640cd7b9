package app.filter;

import app.bill.filter.DocumentNumberKeys;

/**
 * A document number (and, for receipts, its Z number) that the bill queries of app/db/query add to
 * their selection. A null field adds no condition.
 */
public final class NumberFilter implements DocumentNumberKeys {
    public final Integer number;
    public final Integer zNumber;

    public NumberFilter(Integer number, Integer zNumber) {
        this.number = number;
        this.zNumber = zNumber;
    }

    public NumberFilter(Integer number) {
        this(number, null);
    }
}
