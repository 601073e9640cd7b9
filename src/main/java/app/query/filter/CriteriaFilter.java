/*
 * Public query criteria: id and authenticator-id lists, two flags, an exact clock and a
 * last-update range.
 */
package app.query.filter;

import querykeys.QueryKeys;

public final class CriteriaFilter implements QueryKeys
{
    public String[] ids;
    public String[] idAuthenticators;

    public Boolean administrator;
    public Boolean active;

    public Long clock;
    public FilterOperand lastUpdateRange;
}
