/*
 * Declares key constants in which each ...NULL key sits beside a plain counterpart, such as
 * IDCATEGORYNULL next to IDCATEGORY, as a separate string, so a caller can name either one.
 */
package app.criteria;

public interface CategoryItemBindingColumns {
    String ID = "id";
    String IDOPTIONVALUE = "idOptionValue";
    String IDCATEGORYNULL = "idCategoryNull";
    String IDCATEGORY = "idCategory";
    String IDITEMNULL = "idItemNull";
    String IDITEM = "idItem";
    String IDCATEGORYIDITEMORFILTER = "idCategoryIdItemOrFilter";
    String LOCAL = "local";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
