/*
 * Holds optional connection filter criteria as public arrays of ids, item ids, clocks, positions
 * and connection types, with no behaviour of its own.
 */
package app.model.connectionfilter;

import app.receipt.fields.ReceiptFields;

public final class ConnectionFilter implements ReceiptFields {

    public String[] ids;
    public String[] idItems;
    public Long[] clocks;
    public Long[] positions;
    public String[] connectionTypes;

}
