/*
 * A ProxyConfigurer subclass that forwards four strings upward and has a static instance field,
 * which starts out null.
 */
package app.records;

import proxy.ProxyConfigurer;

public final class NullRecord extends ProxyConfigurer {

    public static NullRecord instance;

    public NullRecord(String param1, String param2, String param3, String param4) {
        super(param1, param2, param3, param4);
    }

}
