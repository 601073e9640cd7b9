package app.di;

import app.ui.activity.ActivityInjector;

/**
 * Abstract and memberless; ActivityComponent extends it and supplies the implementations.
 */
public abstract class BaseComponent implements
        ActivityInjector,
        jg.a_2,
        jg.e,
        kg.e.a_2,
        ng.a_2 {
}
