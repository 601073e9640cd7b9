package sdi;

/**
 * Delivery state of a document at the e-invoicing exchange, stored by its name in the sdiStatus
 * column. The first commit names no constant.
 */
public enum SdiStatus {
}
