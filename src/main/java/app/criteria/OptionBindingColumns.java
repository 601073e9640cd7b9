/*
 * Declares key constants that pair IDCATEGORY and IDITEM with ...NULL variants, as
 * CategoryItemBindingColumns does, and adds BINDINGTYPE. Clock filtering here is keyed by
 * ISCLOCKNULL and CLOCK.
 */
package app.criteria;

public interface OptionBindingColumns {
    String ID = "id";
    String IDOPTION = "idOption";
    String IDCATEGORYNULL = "idCategoryNull";
    String IDCATEGORY = "idCategory";
    String IDITEMNULL = "idItemNull";
    String IDITEM = "idItem";
    String BINDINGTYPE = "bindingType";
    String IDCATEGORYIDITEMORFILTER = "idCategoryIdItemOrFilter";
    String LOCAL = "local";
    String ISCLOCKNULL = "isClockNull";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
