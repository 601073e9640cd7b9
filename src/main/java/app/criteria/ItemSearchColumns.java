/*
 * Declares key constants covering identifiers, text search, flags and clock filters. Several flags
 * come as positive and negated pairs, each a distinct string: COMPOSITION with NOTCOMPOSITION,
 * MENU with NOTMENU, and SOLDONLYINCOMPOSITION with NOTSOLDONLYINCOMPOSITION.
 */
package app.criteria;

public interface ItemSearchColumns {
    String ID = "id";
    String IDCATEGORY = "idCategory";
    String IDDEPARTMENT = "idDepartment";
    String QUERY = "query";
    String TAGS = "tags";
    String EXTERNALID = "externalId";
    /**
     * IDORCATEGORYORLOCAL is a single key with its own value, distinct from the ID, IDCATEGORY and
     * LOCAL constants.
     */
    String IDORCATEGORYORLOCAL = "idOrCategoryOrLocal";
    String INITEMLIST = "inItemList";
    String INITEMLISTCATEGORY = "inItemListCategory";
    String VISIBLEINITEMLIST = "visibleInItemList";
    String COMPOSITION = "composition";
    String NOTCOMPOSITION = "notComposition";
    String MENU = "menu";
    String NOTMENU = "notMenu";
    String MULTIVARIANT = "multivariant";
    String DESCRIPTION = "description";
    String SOLDONLYINCOMPOSITION = "soldOnlyInComposition";
    String NOTSOLDONLYINCOMPOSITION = "notSoldOnlyInComposition";
    String SALESHIDDEN = "salesHidden";
    String LOCAL = "local";
    String ENABLEFORSALE = "enableForSale";
    String ENABLEFORSELFORDERMENU = "enableForSelfOrderMenu";
    String ENABLEFORKIOSK = "enableForKiosk";
    String SALABLE = "salable";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
	String RISTOENABLED = "ristoEnabled";
    String STARRED = "starred";
}
