package app.di;

import app.criteria.Criteria3;

/**
 * Simple pair.
 */
public final class Holder implements Criteria3 {

    /**
     * Both slots are untyped; ActivityModule.a() puts the app component first.
     */
    public Object first;
    public Object second;
}
