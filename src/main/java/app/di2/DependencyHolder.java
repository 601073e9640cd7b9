/*
 * Creates one FactoryLocator when the class loads and fills its registry, mapper and resolver
 * fields before outside code can reach the instance.
 */
package app.di2;

import bn.n_2;

import app.callbacks.j0_2;

public final class DependencyHolder {

    public static final FactoryLocator instance = new FactoryLocator();

    static {
        n_2 armadaWrapper = new n_2();
        instance.registry = armadaWrapper;
        e8.a_2 armadaMapper = new e8.a_2();
        instance.mapper = armadaMapper;
        j0_2 factoryResolver = new j0_2();
        instance.resolver = factoryResolver;
    }
}
