package app.ui;

/**
 * Injector of the documents screen (HiltBaseFragment's DocumentsFragment): the fragment component
 * (app.di.Host) implements it. DocumentsFragment takes no members, so it declares nothing.
 */
public interface UiCallbacks {}
