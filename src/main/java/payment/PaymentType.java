package payment;

/**
 * The kinds of payment; rows and printer maps store the constant's name.
 */
public enum PaymentType {
    CASH, CREDITCARD, CASHCARD, BANKCHECK, BANK_TRANSFER, TICKET, VOUCHER, VOUCHER_GOODS, FIDELITYCARD,
    DEFERRED, PAYPAL, POSTE_PAY, RIBA_30, RIBA_60, OTHER, CUSTOM
}
