/*
 * Two deprecated constants: one format taking a single %s argument for String.format, one fixed
 * string.
 */
package metadata;

public final class ZrnFormats {
    @Deprecated
	public final static String CUSTOM_FIELD_ZRN_FORMAT = "zen:ticket_field:%s";

    @Deprecated
	public final static String TAGS_ZRN_FORMAT = "zen:ticket:tags";
}
