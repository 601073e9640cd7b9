package app.barcode.model;

/**
 * Model of a barcode scanner, stored by constant name in barcode_scanner.model and synced by name.
 * The first commit names no model, so none is declared here.
 */
public enum BarcodeScannerModel {
}
