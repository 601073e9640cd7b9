package app.di;

/**
 * Abstract with no members; it only combines the two listed interfaces.
 */
public abstract class ScopedComponent implements jg.c.d, ng.a_2 {
}
