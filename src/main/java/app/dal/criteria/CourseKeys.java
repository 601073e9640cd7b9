/*
 * String keys for course criteria fields. The Null-suffixed keys are separate criteria names
 * beside idCategory and idItem, next to the live, clock, range, valraTec and local keys.
 */
package app.dal.criteria;

public interface CourseKeys {
    String ID = "id";
    String IDCATEGORY = "idCategory";
    String IDCATEGORYNULL = "idCategoryNull";
    String IDITEM = "idItem";
    String IDITEMNULL = "idItemNull";
    String IDCOURSE = "idCourse";
    String LIVE = "live";
    String CLOCK = "clock";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String VALRATEC = "valraTec";
    String LOCAL = "local";
}
