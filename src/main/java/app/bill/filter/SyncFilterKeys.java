/*
 * Declares nineteen string key constants, all implicitly public static final. They cover id keys
 * for organization, device, user app, work shift and order summary. They also give From/To bound
 * pairs for clock, lastUpdate, date and datetime, and single keys such as clock, live, billType
 * and document.
 */
package app.bill.filter;

public interface SyncFilterKeys {
   String ID = "id";
   String IDORGANIZATION = "idOrganization";
   String IDDEVICE = "idDevice";
   String IDUSERAPP = "idUserApp";
   String CLOCK = "clock";
   String CLOCKFROM = "clockFrom";
   String CLOCKTO = "clockTo";
   String LASTUPDATEFROM = "lastUpdateFrom";
   String LASTUPDATETO = "lastUpdateTo";
   String DATEFROM = "dateFrom";
   String DATETO = "dateTo";
   String DATETIMEFROM = "datetimeFrom";
   String DATETIMETO = "datetimeTo";
   /**
    * The value is spelled valraTec, with a capital T that the constant name does not show, so code
    * matching raw keys must use the value.
    */
   String VALRATEC = "valraTec";
   String LIVE = "live";
   String IDWORKSHIFT = "idWorkShift";
   String BILLTYPE = "billType";
   String DOCUMENT = "document";
   String IDORDERSUMMARY = "idOrderSummary";
}
