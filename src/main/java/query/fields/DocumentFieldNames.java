/*
 * String constants naming the document fields, which add department, parked bill, tax and SKU
 * identifiers to the shared id, live and clock names.
 */
package query.fields;

public interface DocumentFieldNames {

    String ID = "id";
    String IDDEPARTMENT = "idDepartment";
    String IDPARKEDBILL = "idFenteMex";
    String IDTAX = "idTax";
    String IDSKU = "idSku";
    String LIVE = "live";
    String CLOCK = "clock";
    String VALRATEC = "valraTec";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
}
