/*
 * A non-final ProxyConfigurer subclass that only forwards its four constructor strings to the
 * parent.
 */
package app.records;

import proxy.ProxyConfigurer;

public class Record extends ProxyConfigurer {

    public Record(String param1, String param2, String param3, String param4) {
        super(param1, param2, param3, param4);
    }

}
