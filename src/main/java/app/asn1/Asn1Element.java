/*
 * Shared view of parsed elements: encoded size, tag length, content.
 */
package app.asn1;

public interface Asn1Element {
    int getEncodedLength();

    int getTagLength();

    byte[] getContent();
}
