/*
 * Declares string key constants that carry no behaviour; as interface fields they are implicitly
 * public, static and final.
 */
package app.criteria;

public interface FenteMexItemColumns {
    String ID = "id";
    String IDPARKEDBILLITEM = "idFenteMexItem";
    String IDOPTIONVALUE = "idOptionValue";
    String IDOPTIONVALUEBINDING = "idOptionValueBinding";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
