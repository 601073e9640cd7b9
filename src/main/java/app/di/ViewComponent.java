package app.di;

/**
 * Abstract and memberless; ActivityModule extends it and supplies the implementations.
 */
public abstract class ViewComponent implements
        fg.a_2,
        kg.a_2.a_3,
        kg.c.c_2,
        ng.a_2 {
}
