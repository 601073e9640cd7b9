/*
 * Key names for a link between two items, idItem and idConnectedItem, with its position,
 * connection type, clock range and live flags.
 */
package app.constant;

public interface ItemConnectionKeys {
    String ID = "id";
    String POSITION = "position";
    String CONNECTIONTYPE = "connectionType";
    String IDITEM = "idItem";
    String IDCONNECTEDITEM = "idConnectedItem";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
