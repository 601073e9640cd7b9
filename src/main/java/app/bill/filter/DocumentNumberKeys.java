/*
 * Declares two string key constants: zNumber and documentNumber.
 */
package app.bill.filter;

public interface DocumentNumberKeys {
   String ZNUMBER = "zNumber";
   String DOCUMENTNUMBER = "documentNumber";
}
