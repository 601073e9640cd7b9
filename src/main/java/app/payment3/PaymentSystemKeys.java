/*
 * Declares string key constants for payment systems: gateway, system, externalId, description,
 * live, clock and local.
 */
package app.payment3;

public interface PaymentSystemKeys {
   String ID = "id";
   String PAYMENTGATEWAY = "paymentGateway";
   String PAYMENTSYSTEM = "paymentSystem";
   String EXTERNALID = "externalId";
   String DESCRIPTION = "description";
   String LIVE = "live";
   String CLOCK = "clock";
   String LOCAL = "local";
}
