/*
 * Declares string key constants that tie a fidelity record to an organization, bill, customer
 * device, promo, fidelity account and communication, plus order and fidelitySystem.
 */
package app.bill.filter;

public interface FidelityKeys {
   String ID = "id";
   String IDORGANIZATION = "idOrganization";
   String IDBILL = "idBill";
   String IDCUSTOMERDEVICE = "idCustomerDevice";
   String IDPROMO = "idPromo";
   String ORDER = "order";
   String FIDELITYSYSTEM = "fidelitySystem";
   String IDFIDELITYACCOUNT = "idFidelityAccount";
   String IDCOMMUNICATION = "idCommunication";
}
