package app.di;

/**
 * Simple pair.
 */
public final class Holder {

    /**
     * Both slots are untyped; ActivityModule.build() puts the app component first.
     */
    public Object first;
    public Object second;
}
