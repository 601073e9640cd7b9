/*
 * Holds optional query criteria for custom payments, and isEmpty tells whether any is set.
 */
package app.filter3;

import xmlnames.IdFields;

public final class CustomPaymentQuery implements IdFields {

    public String[] ids;

    public String[] externalIds;

    public Long clock;

    public String description;

    public Integer priority;

    public Boolean live;

    public final boolean isEmpty() {

        // A false live counts as unset, the same as null.
        return ids == null && externalIds == null && clock == null && description == null && priority == null &&
                !(live != null && live);
    }
}
