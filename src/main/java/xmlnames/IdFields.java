/*
 * String constants naming id, clock, document type, year and document numbering fields.
 */
package xmlnames;

public interface IdFields {
    String CLOCK = "clock";
    String DOCUMENTTYPE = "documentType";
    String YEAR = "year";
    String ID = "id";
    String IDDOCUMENTNUMBERING = "idDocumentNumbering";
    String ISNULLIDDOCUMENTNUMBERING = "isNullIdDocumentNumbering";
}
