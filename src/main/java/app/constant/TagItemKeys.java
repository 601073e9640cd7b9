/*
 * Key names for a record that pairs a tag with an item, plus its clock range and live flags.
 */
package app.constant;

public interface TagItemKeys {
    String ID = "id";
    String IDTAG = "idTag";
    String IDITEM = "idItem";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
