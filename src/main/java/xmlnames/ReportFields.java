package xmlnames;

/**
 * String constants naming report fields: clock, document type, id, live, prefix, suffix and their
 * null flags.
 */
public interface ReportFields {
    String CLOCK = "clock";
    String DOCUMENTTYPE = "documentType";
    String ID = "id";
    String ISNULLPREFIX = "isNullPrefix";
    String ISNULLSUFFIX = "isNullSuffix";
    String LIVE = "live";
    String PREFIX = "prefix";
    String SUFFIX = "suffix";
}
