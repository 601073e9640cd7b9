/*
 * Gathers the string keys of item fields as interface constants, so callers refer to one shared
 * spelling of each name.
 */
package app.item.fields;

public interface ItemFields {

	String ID = "id";
	String IDCATEGORY = "idCategory";
	String IDCATEGORYNULL = "idCategoryNull";
	String IDDEPARTMENT = "idDepartment";
	String POSITION = "position";
	String LIVE = "live";
	String CLOCK = "clock";
	String VALRATEC = "valraTec";
	String CLOCKFROM = "clockFrom";
	String CLOCKTO = "clockTo";
	String IDITEM = "idItem";
	String IDITEMNULL = "idItemNull";
}
