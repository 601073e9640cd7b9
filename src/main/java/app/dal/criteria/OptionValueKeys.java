/*
 * String keys for option value criteria. IDPARKEDBILLITEMCOURSESKU holds the text
 * "idFenteMexItemCourseSku", so the constant name and the key text differ.
 */
package app.dal.criteria;

public interface OptionValueKeys {
    String ID = "id";
    String IDPARKEDBILLITEMCOURSESKU = "idFenteMexItemCourseSku";
    String IDOPTIONVALUE = "idOptionValue";
    String LIVE = "live";
    String CLOCK = "clock";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String VALRATEC = "valraTec";
    String LOCAL = "local";
}
