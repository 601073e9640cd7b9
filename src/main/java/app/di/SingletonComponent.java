package app.di;

import javax.inject.Singleton;

/**
 * Marked with the javax.inject Singleton scope; also declares injectApp through AppInjector.
 */
@Singleton
public abstract class SingletonComponent implements
        AppInjector,
        gg.a_2.a_3,
        kg.c.a_2,
        kg.g.a_2,
        ng.a_2 {
}
