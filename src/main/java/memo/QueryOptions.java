package memo;

import java.util.Date;

/**
 * Filter of settings rows. A null field leaves its column free; an empty array matches nothing.
 * SettingWriter and SettingsRetriever read it.
 */
public class QueryOptions {
    public String[] ids;
    public String[] keys;
    public String[] values;
    public Boolean device;
    public Boolean local;
    public Boolean live;
    public Date timestamp;
    public Long clockFrom;
    public Long clockFromExclusive;
    public Long clockAfter;
    public Long clockUntil;
    public Long clockEquals;

    public final boolean isEmpty() {
        return ids == null && keys == null && values == null && device == null && local == null && live == null
                && timestamp == null && clockFrom == null && clockFromExclusive == null && clockAfter == null
                && clockUntil == null && clockEquals == null;
    }
}
