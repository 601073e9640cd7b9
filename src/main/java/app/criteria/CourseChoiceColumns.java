/*
 * Declares key constants for course choice criteria, in which item, SKU, sales mode and option
 * value binding each have both an id key and a ...NULL key. The values are literal camel-case
 * strings, so renaming a constant leaves the key text unchanged.
 */
package app.criteria;

public interface CourseChoiceColumns {
    String ID = "id";
    String IDITEMNULL = "idItemNull";
    String IDITEM = "idItem";
    String IDSKUNULL = "idSkuNull";
    String IDSKU = "idSku";
    String IDSALESMODENULL = "idSalesModeNull";
    String IDSALESMODE = "idSalesMode";
    String IDOPTIONVALUEBINDINGNULL = "idOptionValueBindingNull";
    String IDOPTIONVALUEBINDING = "idOptionValueBinding";
    String IDCOURSECHOICE = "idCourseChoice";
    String LOCAL = "local";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
	String RISTOENABLED = "ristoEnabled";
}
