/*
 * Constant XML names for year and month fields.
 */
package xmlnames;

public interface DateFields {
    String YEAR = "year";
    String MONTH = "month";
}
