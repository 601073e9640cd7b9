/*
 * Code page names as enum constants, where declaration order fixes each constant's ordinal.
 */
package app.fiscal;

public enum CodePage {
    Standard,
    Est_Europe,
    CP866,
    CP1250,
    CP1252,
    CP1253,
    CP9999
}
