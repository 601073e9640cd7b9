package app.cursor;

import app.keys.EntityKeys;

/**
 * The additional_currency rows' filter that AdditionalCurrencyRetriever and AdditionalCurrencyManager read: ids
 * matches the "id" column, live the "live" column. A null field does not restrict; an empty ids array matches nothing.
 */
public final class AdditionalCurrencyFilter implements EntityKeys {
    public String[] ids;
    public Boolean live;
}
