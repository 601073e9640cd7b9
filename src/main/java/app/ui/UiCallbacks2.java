package app.ui;

/**
 * Injector of the screens built on InjectableFragment: the fragment component (app.di.Host)
 * implements it. They take no members, so it declares nothing.
 */
public interface UiCallbacks2 {}
