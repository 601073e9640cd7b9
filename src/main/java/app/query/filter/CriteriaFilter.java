package app.query.filter;

import filters.CriteriaKeys;

/**
 * Filter criteria held as public fields. The boxed types allow null.
 */
public final class CriteriaFilter implements CriteriaKeys
{
    public String[] ids;
    public String[] idAuthenticators;

    public Boolean administrator;
    public Boolean active;

    public Long clock;
    public FilterOperand lastUpdateRange;
}
